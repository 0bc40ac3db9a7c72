/*
 * The loop covers kinds 0 to 22, and 22 gives a Placeholder. Each result passes through show, so
 * project types print as their contents instead of default object text.
 */
package app

import app.factory.ValueProvider
import app.pigeon.PigeonApi
import app.pigeon.PigeonDelegate
import media.ProfileMap
import messaging.BinaryMessenger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import surface.QualityFallbackBuilder

/** Prints what each ValueProvider kind builds, then the PigeonApi codec read twice. Not a test. */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * Map values are unwrapped recursively, but keys print as they are. A ProfileMap's groups are
     * returned without further unwrapping.
     */
    private fun show(value: Any?): Any? = when (value) {
        is ProfileMap -> value.groups
        is QualityFallbackBuilder -> value.qualities
        is PigeonDelegate -> "PigeonDelegate(${value.kind})"
        is Map<*, *> -> value.mapValues { show(it.value) }
        is List<*> -> value.map(::show)
        else -> value
    }

    @Test
    fun run() {
        for (kind in 0..22) {
            println("kind $kind: ${show(ValueProvider(kind)())}")
        }
        val api = PigeonApi(object : BinaryMessenger {})
        // The codec lives on PigeonApi's companion, so api only supplies the messenger text; ===
        // tests identity.
        println("codec of ${api.binaryMessenger}: ${show(PigeonApi.codec.value)}, again the same: ${PigeonApi.codec.value === PigeonApi.codec.value}")
    }
}
