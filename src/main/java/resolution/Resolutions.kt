/*
 * Builds one two-stream fallback combination per dynamic range, each led by the same PRIV stream
 * at the first quality.
 */
package resolution

import builders.ProfileHelper
import quality.Qualities
import surface.DynamicRange
import surface.FallbackStrategies
import surface.QualityFallbackBuilder
import surface.VideoQuality

object Resolutions {
    /** One builder for each dynamic range r: PRIV first, then r second. */
    fun combinations(first: VideoQuality, second: VideoQuality): List<QualityFallbackBuilder> =
        DynamicRange.values().map { range ->
            QualityFallbackBuilder().apply {
                // For first = S720P_16_9 and second = UHD, this gives [PRIV 720p, PRIV UHD] and
                // then [PRIV 720p, YUV UHD], each entry with DEFAULT.
                ProfileHelper.addCandidates(
                    this,
                    Qualities.select(DynamicRange.PRIV, first, FallbackStrategies.DEFAULT),
                    range,
                    second,
                    FallbackStrategies.DEFAULT
                )
            }
        }
}
