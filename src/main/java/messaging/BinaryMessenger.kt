package messaging

/** The messenger that PigeonApi's caller hands in. */
interface BinaryMessenger
