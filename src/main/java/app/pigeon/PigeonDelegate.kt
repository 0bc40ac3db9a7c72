package app.pigeon

/** The message codec that PigeonApi.codec and ValueProvider build; kind tells them apart. */
class PigeonDelegate(@JvmField val kind: Int)
