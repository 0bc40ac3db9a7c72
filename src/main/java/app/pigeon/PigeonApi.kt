/*
 * Holds the messenger for a Pigeon API and a shared codec built once, on first access, from
 * ValueProvider(1).
 */
package app.pigeon

import app.factory.ValueProvider
import messaging.BinaryMessenger

class PigeonApi(
    @JvmField val binaryMessenger: BinaryMessenger,
) {
    @JvmField
    val channelSuffix: String = ""

    companion object {
        @JvmField
        val codec: Lazy<Any?> = lazy(ValueProvider(1))
    }
}
