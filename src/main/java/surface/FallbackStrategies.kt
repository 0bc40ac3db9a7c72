/*
 * A single strategy, used as the third element of every Qualities.select triple in this code.
 */
package surface

enum class FallbackStrategies { DEFAULT }
