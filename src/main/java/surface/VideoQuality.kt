/*
 * Eight video quality levels, named by resolution and aspect ratio; each is the second element of
 * a stream Triple.
 */
package surface

enum class VideoQuality { S1080P_16_9, S720P_16_9, MAXIMUM_16_9, UHD, S1440P_16_9, X_VGA, MAXIMUM_4_3, S1080P_4_3 }
