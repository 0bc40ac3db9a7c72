/*
 * Wraps Kotlin's process-wide Random.Default behind one shared instance.
 */
package randomness

import kotlin.random.Random

class Randoms {
    fun random(): Random = Random.Default

    companion object {
        @JvmField
        val shared = Randoms()
    }
}
