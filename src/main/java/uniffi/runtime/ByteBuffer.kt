package uniffi.runtime

/**
 * The buffer the converters read and write: big-endian, as every buffer crossing the boundary is.
 */
typealias ByteBuffer = java.nio.ByteBuffer
