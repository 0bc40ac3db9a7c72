/*
 * Collects video MIME type strings, two lazily built audio MIME values and a factory for empty
 * ProfileMaps.
 */
package media

import app.factory.ValueProvider

object MimeTypes {
    const val baseVideoMime = "video/hevc"
    const val commonVideoMime = "video/av01"
    const val extraVideoMime = "video/dolby-vision"
    const val wideVideoMime = "video/apv"
    const val secondaryVideoMime = "video/x-vnd.on2.vp9"
    const val extraAudioMime = "audio/opus"

    /** MP4's audio MIME types (ValueProvider kind 13), made on first access. */
    @JvmField
    val primaryAudioMimes: Lazy<Any?> = lazy(ValueProvider(13))

    /** WebM's audio MIME types (ValueProvider kind 14), made on first access. */
    @JvmField
    val secondaryAudioMimes: Lazy<Any?> = lazy(ValueProvider(14))

    /**
     * Each call wraps a new LinkedHashMap, so returned maps are never shared and keep insertion
     * order.
     */
    fun createDefaultMap(): ProfileMap = ProfileMap(LinkedHashMap())
}
