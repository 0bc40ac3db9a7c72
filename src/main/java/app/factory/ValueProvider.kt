/*
 * Supplies values chosen by an integer kind. Each ValueProvider is a no-argument function whose
 * invoke switches on kind and runs that branch again on every call, so callers wrap it in lazy()
 * to compute the value once. The results include delegates and constants, reflective SQLite method
 * lookups, codec-to-MIME profile maps, lists of quality fallback builders, a brand check and the
 * set of backported-fix indices read from a system property. Any kind outside 0..21 yields a
 * Placeholder.
 */
package app.factory

import app.pigeon.PigeonDelegate
import builders.ProfileHelper
import builders.ProfileMapBuilder
import codec.CodecType
import fixes.Fixes
import media.MimeTypes
import media.ProfileMap
import placeholder.Placeholder
import quality.Qualities
import randomness.Randoms
import reflection.Reflection
import resolution.Resolutions
import surface.DynamicRange
import surface.FallbackStrategies
import surface.QualityFallbackBuilder
import surface.VideoQuality
import dev.fluttercommunity.workmanager.pigeon.WorkmanagerFlutterApi
import dev.fluttercommunity.workmanager.pigeon.WorkmanagerHostApi
import io.flutter.plugins.localauth.LocalAuthApi
import java.util.BitSet
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
import android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM
import android.os.Build
import android.os.CancellationSignal

/**
 * Implements () -> Any? so an instance can be passed straight to lazy(), as PigeonApi does with
 * kind 1. The kind is fixed at construction and selects the branch.
 */
class ValueProvider(@JvmField val kind: Int) : () -> Any? {

    // Alternate constructor; the first argument is ignored.
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(): Any? = when (kind) {
        0 -> Fixes()
        1 -> PigeonDelegate(0)
        2 -> PigeonDelegate(0)
        // Folded to the Int 33554432.
        3 -> 32 * 1024 * 1024
        4 -> Unit
        5 -> true
        6 -> WorkmanagerFlutterApi.a()
        7 -> WorkmanagerHostApi.k()
        // Random value in the range [65536, Int.MAX_VALUE].
        8 -> Randoms.shared.random().nextInt(2147418112) + 65536
        9 -> LocalAuthApi.e()
        // Looks up the hidden getThreadSession method and makes it accessible. Any reflective
        // failure, such as the method being absent, is caught by runCatching, and the branch
        // yields null.
        10 -> runCatching {
            SQLiteDatabase::class.java
                .getDeclaredMethod("getThreadSession")
                .apply { isAccessible = true }
        }.getOrNull()
        11 -> runCatching {
            // Depends on Reflection.methodHolder, because the lookup runs on the return type of
            // the held method. A null holder value or return type short-circuits to null through
            // the safe calls, and exceptions also become null through runCatching.
            Reflection.methodHolder.value?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Integer.TYPE, SQLiteTransactionListener::class.java, Integer.TYPE, CancellationSignal::class.java
            )
        }.getOrNull()
        // Supported video MIME types and their audio MIME types for each codec category.
        12 -> {
            // Each group map is keyed by muxer output format. getOrPut creates the inner map for a
            // format on first use and hands it to ProfileMapBuilder, which fills it. LinkedHashMap
            // keeps insertion order, so the MPEG-4 entry comes before WebM.
            val wideGroups = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
            ProfileMapBuilder(MUXER_OUTPUT_MPEG_4, wideGroups.getOrPut(MUXER_OUTPUT_MPEG_4) { LinkedHashMap() }).register(
                listOf(
                    "video/avc",
                    "video/mp4v-es",
                    "video/3gpp",
                    MimeTypes.baseVideoMime,
                    MimeTypes.wideVideoMime,
                    MimeTypes.commonVideoMime,
                    MimeTypes.extraVideoMime
                ),
                MimeTypes.primaryAudioMimes.value
            )
            ProfileMapBuilder(MUXER_OUTPUT_WEBM, wideGroups.getOrPut(MUXER_OUTPUT_WEBM) { LinkedHashMap() }).register(
                listOf("video/x-vnd.on2.vp8", MimeTypes.secondaryVideoMime),
                MimeTypes.secondaryAudioMimes.value
            )

            // The standard group has only an MPEG-4 entry, holding three of the wide group's video
            // types.
            val standardGroups = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
            ProfileMapBuilder(MUXER_OUTPUT_MPEG_4, standardGroups.getOrPut(MUXER_OUTPUT_MPEG_4) { LinkedHashMap() }).register(
                listOf(MimeTypes.baseVideoMime, MimeTypes.commonVideoMime, MimeTypes.extraVideoMime),
                MimeTypes.primaryAudioMimes.value
            )

            val mixedGroups = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
            ProfileMapBuilder(MUXER_OUTPUT_MPEG_4, mixedGroups.getOrPut(MUXER_OUTPUT_MPEG_4) { LinkedHashMap() }).register(
                listOf(MimeTypes.baseVideoMime, MimeTypes.commonVideoMime, MimeTypes.extraVideoMime),
                MimeTypes.primaryAudioMimes.value
            )
            // listOfNotNull drops secondaryVideoMime when it is null, which leaves an empty video
            // list instead of a null element.
            ProfileMapBuilder(MUXER_OUTPUT_WEBM, mixedGroups.getOrPut(MUXER_OUTPUT_WEBM) { LinkedHashMap() }).register(
                listOfNotNull(MimeTypes.secondaryVideoMime),
                MimeTypes.secondaryAudioMimes.value
            )

            // The limited group is the narrowest: two MPEG-4 video types and no WebM entry.
            val limitedGroups = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
            ProfileMapBuilder(MUXER_OUTPUT_MPEG_4, limitedGroups.getOrPut(MUXER_OUTPUT_MPEG_4) { LinkedHashMap() }).register(
                listOf(MimeTypes.baseVideoMime, MimeTypes.commonVideoMime),
                MimeTypes.primaryAudioMimes.value
            )

            // DEFAULT and OTHER each take the result of their own createDefaultMap call.
            mapOf(
                CodecType.WIDE to ProfileMap(wideGroups),
                CodecType.STANDARD to ProfileMap(standardGroups),
                CodecType.MIXED to ProfileMap(mixedGroups),
                CodecType.LIMITED to ProfileMap(limitedGroups),
                CodecType.DEFAULT to MimeTypes.createDefaultMap(),
                CodecType.OTHER to MimeTypes.createDefaultMap()
            )
        }
        13 -> listOf(
            "audio/mp4a-latm",
            "audio/3gpp",
            "audio/amr-wb"
        )
        14 -> listOf(
            "audio/vorbis",
            MimeTypes.extraAudioMime
        )
        15 -> PigeonDelegate(1)
        16 -> PigeonDelegate(2)
        17 -> PigeonDelegate(3)
        // Starts with two single-quality builders for PRIV at 1080p and at 720p. It then appends
        // the builders returned by Resolutions.combinations for each pair, in the order listed, so
        // consumers of the list see that order.
        18 -> ArrayList<QualityFallbackBuilder>().apply {
            val priv = DynamicRange.PRIV
            val s1080p = VideoQuality.S1080P_16_9
            val defaultStrategy = FallbackStrategies.DEFAULT
            add(QualityFallbackBuilder().apply { addQuality(Qualities.select(priv, s1080p, defaultStrategy)) })
            val s720p = VideoQuality.S720P_16_9
            add(QualityFallbackBuilder().apply { addQuality(Qualities.select(priv, s720p, defaultStrategy)) })
            addAll(Resolutions.combinations(s1080p, VideoQuality.MAXIMUM_16_9))
            addAll(Resolutions.combinations(s1080p, VideoQuality.UHD))
            addAll(Resolutions.combinations(s1080p, VideoQuality.S1440P_16_9))
            addAll(Resolutions.combinations(s1080p, s1080p))
            addAll(Resolutions.combinations(s720p, VideoQuality.MAXIMUM_16_9))
            addAll(Resolutions.combinations(s720p, VideoQuality.UHD))
            addAll(Resolutions.combinations(s720p, s1080p))
            val maximum4x3 = VideoQuality.MAXIMUM_4_3
            addAll(Resolutions.combinations(VideoQuality.X_VGA, maximum4x3))
            addAll(Resolutions.combinations(VideoQuality.S1080P_4_3, maximum4x3))
        }
        // first gets candidates through ProfileHelper.addCandidates. second comes from
        // ProfileHelper.newBuilderIn with this list and first, then gets 1080p and 1440p. third
        // pairs 1080p with UHD. fourth adds a PRIV 1080p quality before candidates built from a
        // YUV 1080p selection.
        19 -> ArrayList<QualityFallbackBuilder>().apply {
            val priv = DynamicRange.PRIV
            val s1080p = VideoQuality.S1080P_16_9
            val defaultStrategy = FallbackStrategies.DEFAULT
            val first = QualityFallbackBuilder()
            ProfileHelper.addCandidates(
                first,
                Qualities.select(priv, s1080p, defaultStrategy),
                priv,
                s1080p,
                defaultStrategy
            )
            val second = ProfileHelper.newBuilderIn(this, first)
            second.addQuality(Qualities.select(priv, s1080p, defaultStrategy))
            second.addQuality(Qualities.select(priv, VideoQuality.S1440P_16_9, defaultStrategy))
            add(second)
            val third = QualityFallbackBuilder()
            third.addQuality(Qualities.select(priv, s1080p, defaultStrategy))
            third.addQuality(Qualities.select(priv, VideoQuality.UHD, defaultStrategy))
            add(third)
            val fourth = QualityFallbackBuilder()
            fourth.addQuality(Qualities.select(priv, s1080p, defaultStrategy))
            ProfileHelper.addCandidates(
                fourth,
                Qualities.select(DynamicRange.YUV, s1080p, defaultStrategy),
                priv,
                s1080p,
                defaultStrategy
            )
            add(fourth)
        }
        // Exact, case-sensitive comparison of the device brand string.
        20 -> Build.BRAND == "google"
        // Reads the backported fixes bitset from system properties and returns the set bit indices.
        21 -> {
            // Calls SystemProperties.get(key, default) reflectively. Any exception, such as the
            // class being missing or the result not being a String, falls back to the same value
            // as the default.
            val aliasBitsetList = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                systemProperties
                    .getMethod("get", String::class.java, String::class.java)
                    .invoke(systemProperties, "ro.build.backported_fixes.alias_bitset.long_list", "") as String
            } catch (e: Exception) {
                ""
            }
            val words = buildList {
                // Parses comma-separated longs in order and stops at the first part that fails to
                // parse, keeping only the words before it. An empty string splits into a single
                // empty part, so it yields no words.
                for (part in aliasBitsetList.split(',')) {
                    try {
                        add(part.toLong())
                    } catch (e: NumberFormatException) {
                        break
                    }
                }
            }
            // Each long is a 64-bit word, lowest bit first. For example, the list "5" gives the
            // word 5, which sets bits 0 and 2, so the result is {0, 2}.
            val bitSet = BitSet.valueOf(words.toLongArray())
            val size = bitSet.size()
            // size() is the allocated bit count, 64 per word kept after trailing zero words are
            // trimmed. It serves only as a capacity hint, and zero means no nonzero word was
            // parsed.
            if (size != 0) {
                buildSet(size) {
                    var index = 0
                    // Checks index 0 directly, then jumps ahead with nextSetBit. nextSetBit
                    // returns -1 when no further bit is set, which ends the loop.
                    while (index >= 0) {
                        if (bitSet.get(index)) {
                            add(index)
                        }
                        // Stops before index + 1 would overflow to Int.MIN_VALUE.
                        if (index == Int.MAX_VALUE) {
                            break
                        }
                        index = bitSet.nextSetBit(index + 1)
                    }
                }
            } else {
                emptySet<Int>()
            }
        }
        else -> Placeholder()
    }
}
