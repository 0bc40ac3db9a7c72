/*
 * Maps each given video MIME type in target to one audioMimes value, replacing any earlier entry.
 */
package builders

class ProfileMapBuilder(@JvmField val group: Int, private val target: MutableMap<Any?, Any?>) {
    fun register(mimes: List<String>, audioMimes: Any?) {
        for (mime in mimes) {
            target[mime] = audioMimes
        }
    }
}
