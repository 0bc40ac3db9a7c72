/*
 * Appends stream entries to a public list; nulls and duplicates are kept as added.
 */
package surface

/** One combination of streams, each a Qualities.select triple, in the order added. */
class QualityFallbackBuilder {
    @JvmField
    val qualities = ArrayList<Any?>()

    fun addQuality(quality: Any?) {
        qualities.add(quality)
    }
}
