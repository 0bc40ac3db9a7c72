/*
 * Two dynamic ranges; their declaration order, PRIV then YUV, sets the order of
 * Resolutions.combinations.
 */
package surface

enum class DynamicRange { PRIV, YUV }
