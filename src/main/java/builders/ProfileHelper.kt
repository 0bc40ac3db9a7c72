/*
 * Fills QualityFallbackBuilder combinations. One builder gets a given stream and then a selected
 * one. A finished builder is filed into a list, and a fresh one is handed back for the next
 * combination.
 */
package builders

import quality.Qualities
import surface.DynamicRange
import surface.FallbackStrategies
import surface.QualityFallbackBuilder
import surface.VideoQuality

object ProfileHelper {
    /** Adds quality, then the stream that range, videoQuality and strategy select. */
    fun addCandidates(
        builder: QualityFallbackBuilder,
        quality: Any?,
        range: DynamicRange,
        videoQuality: VideoQuality,
        strategy: FallbackStrategies
    ) {
        builder.addQuality(quality)
        // This entry is added after quality, so the given stream always comes first in the
        // builder.
        builder.addQuality(Qualities.select(range, videoQuality, strategy))
    }

    /** Adds builder to list and returns a new builder for the next combination. */
    fun newBuilderIn(list: MutableList<QualityFallbackBuilder>, builder: QualityFallbackBuilder): QualityFallbackBuilder {
        list.add(builder)
        // The caller must switch to this new builder, because the one passed in now belongs to the
        // list.
        return QualityFallbackBuilder()
    }
}
