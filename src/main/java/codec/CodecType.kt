/*
 * Six codec categories, used as keys of the ProfileMap table that ValueProvider kind 12 builds.
 */
package codec

enum class CodecType { WIDE, STANDARD, MIXED, LIMITED, DEFAULT, OTHER }
