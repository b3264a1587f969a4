package uniffi.runtime

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder
import uniffi.heidi_crypto_rust.UniffiLib

/**
 * A buffer allocated by the native library; whoever owns it last hands it back through free.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStruct : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBufferStruct(), Structure.ByValue

    /**
     * The view covers len bytes, not capacity, and it is null when data is null. It is valid only
     * until the buffer is freed.
     */
    internal fun asByteBuffer(): ByteBuffer? =
        data?.getByteBuffer(0, len)?.order(ByteOrder.BIG_ENDIAN)

    companion object {
        // A failed allocation throws InternalException instead of returning an empty buffer.
        internal fun alloc(size: ULong): ByValue = UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.ffi_heidi_crypto_rust_rustbuffer_alloc(size.toLong(), status).also {
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }

        internal fun free(buf: ByValue) = UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.ffi_heidi_crypto_rust_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
}

/**
 * Copies a returned buffer into an out-parameter that a callback fills for the native caller.
 */
fun RustBufferStruct.setValue(other: RustBufferStruct.ByValue) {
    // Only the pointer is copied, not the bytes, so exactly one side may free them.
    this.capacity = other.capacity
    this.len = other.len
    this.data = other.data
}

/**
 * Bytes owned by the caller, lent to the native library for the length of one call.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytesStruct : Structure() {
    /**
     * A 32-bit length, unlike the 64-bit len of RustBufferStruct.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytesStruct(), Structure.ByValue
}
