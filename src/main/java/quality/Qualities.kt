/*
 * Packs range, quality and strategy into a Triple in that order; equal inputs give equal triples.
 */
package quality

import surface.DynamicRange
import surface.FallbackStrategies
import surface.VideoQuality

object Qualities {
    fun select(range: DynamicRange, quality: VideoQuality, strategy: FallbackStrategies) =
        Triple(range, quality, strategy)
}
