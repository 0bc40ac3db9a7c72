package media

/** Group number (MediaMuxer's output format) to a map from video MIME type to its audio MIME types. */
class ProfileMap(@JvmField val groups: Map<Int, MutableMap<Any?, Any?>>)
