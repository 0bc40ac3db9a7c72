/*
 * Pins down what ValueProvider(kind)() returns for each kind: constants, a bounded random number,
 * reflected SQLiteSession methods, Build and system-property checks, codec profile maps and
 * quality fallback lists. Robolectric supplies the Android classes and lets tests change
 * Build.BRAND and system properties.
 */
package app.factory

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import codec.CodecType
import fixes.Fixes
import java.lang.reflect.Method
import media.ProfileMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import placeholder.Placeholder
import surface.DynamicRange.PRIV
import surface.DynamicRange.YUV
import surface.FallbackStrategies.DEFAULT
import surface.QualityFallbackBuilder
import surface.VideoQuality.S1080P_16_9
import surface.VideoQuality.S1440P_16_9
import surface.VideoQuality.S720P_16_9
import surface.VideoQuality.UHD

@RunWith(RobolectricTestRunner::class)
class ValueProviderTest {
    private fun value(kind: Int) = ValueProvider(kind)()

    @Test
    fun plainKinds() {
        assertTrue(value(0) is Fixes)
        assertEquals(33554432, value(3))
        assertEquals(Unit, value(4))
        assertEquals(true, value(5))
        assertTrue(value(-1) is Placeholder)
        assertTrue(value(22) is Placeholder)
    }

    @Test
    fun randomStaysInRange() {
        // One draw can't show a bound, so 1000 are made. Each must be at least 65536, and no upper
        // bound is checked.
        repeat(1000) { assertTrue(value(8) as Int >= 65536) }
    }

    @Test
    fun reflectsSessionMethods() {
        assertEquals("getThreadSession", (value(10) as Method).name)
        val begin = value(11) as Method
        assertEquals("SQLiteSession", begin.declaringClass.simpleName)
        // Comparing the whole parameter list in order fixes which overload kind 11 returns: int,
        // SQLiteTransactionListener, int, then CancellationSignal.
        assertEquals(
            listOf(Integer.TYPE, SQLiteTransactionListener::class.java, Integer.TYPE, CancellationSignal::class.java),
            begin.parameterTypes.toList()
        )
    }

    @Test
    fun brandMatchesExactly() {
        // The brand is read again on each invocation, since the result follows setBrand. The match
        // is case-sensitive: "google" gives true and "Google" gives false.
        ShadowBuild.setBrand("google")
        assertEquals(true, value(20))
        ShadowBuild.setBrand("Google")
        assertEquals(false, value(20))
    }

    @Test
    fun backportedFixes() {
        assertEquals(emptySet<Int>(), value(21))
        val key = "ro.build.backported_fixes.alias_bitset.long_list"
        // Each entry is a 64-bit word, and its bits are offset by 64 per position. "5,1" gives 5
        // (bits 0 and 2), then 1 (bit 64). "3,x,5" stops at x and keeps only {0, 1}. "x,5" gives
        // an empty set.
        for ((list, bits) in listOf("5,1" to setOf(0, 2, 64), "3,x,5" to setOf(0, 1), "x,5" to emptySet())) {
            ShadowSystemProperties.override(key, list)
            assertEquals(list, bits, value(21))
        }
    }

    @Test
    fun profileMaps() {
        val maps = value(12) as Map<*, *>
        val wide = (maps[CodecType.WIDE] as ProfileMap).groups
        val mp4Video = listOf(
            "video/avc", "video/mp4v-es", "video/3gpp", "video/hevc", "video/apv", "video/av01", "video/dolby-vision"
        )
        // Every MP4 video type must map to a value equal to kind 13's result, and every WebM type
        // to kind 14's. Order is ignored because maps compare by entries.
        assertEquals(mp4Video.associateWith { value(13) }, wide[0])
        assertEquals(listOf("video/x-vnd.on2.vp8", "video/x-vnd.on2.vp9").associateWith { value(14) }, wide[1])
        val limited = (maps[CodecType.LIMITED] as ProfileMap).groups
        assertEquals(setOf(0), limited.keys)
        assertEquals(setOf("video/hevc", "video/av01"), limited[0]!!.keys)
        val default = maps[CodecType.DEFAULT] as ProfileMap
        val other = maps[CodecType.OTHER] as ProfileMap
        assertTrue(default.groups.isEmpty() && other.groups.isEmpty())
        assertNotSame(default, other)
    }

    private fun qualities(kind: Int) = (value(kind) as List<*>).map { (it as QualityFallbackBuilder).qualities }

    @Test
    fun qualityFallbacks() {
        // Expected (range, quality) pairs are widened to triples with DEFAULT. Kind 19 gives four
        // builders: the first repeats one stream, and the last holds three.
        assertEquals(
            listOf(
                listOf(PRIV to S1080P_16_9, PRIV to S1080P_16_9),
                listOf(PRIV to S1080P_16_9, PRIV to S1440P_16_9),
                listOf(PRIV to S1080P_16_9, PRIV to UHD),
                listOf(PRIV to S1080P_16_9, YUV to S1080P_16_9, PRIV to S1080P_16_9),
            ).map { builder -> builder.map { Triple(it.first, it.second, DEFAULT) } },
            qualities(19)
        )
        val kind18 = qualities(18)
        assertEquals(20, kind18.size)
        assertEquals(listOf(Triple(PRIV, S1080P_16_9, DEFAULT)), kind18[0])
        assertEquals(listOf(Triple(PRIV, S720P_16_9, DEFAULT)), kind18[1])
        // Indices 12 and 13 have the shape that Resolutions.combinations(S720P_16_9, UHD) yields:
        // PRIV 720p first, then UHD in PRIV and then in YUV.
        assertEquals(
            listOf(PRIV, YUV).map { listOf(Triple(PRIV, S720P_16_9, DEFAULT), Triple(it, UHD, DEFAULT)) },
            kind18.subList(12, 14)
        )
    }
}
