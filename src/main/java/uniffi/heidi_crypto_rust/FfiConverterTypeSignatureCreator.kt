/*
 * Passes SignatureCreator across the FFI: Kotlin implementations go out as handles registered in
 * handleMap, while pointers coming in are wrapped in SignatureCreatorImpl; buffer read and write
 * reuse lift and lower as 8-byte values.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeSignatureCreator: FfiConverter<SignatureCreator, Pointer> {
    internal val handleMap = UniffiHandleMap<SignatureCreator>()

    override fun lower(value: SignatureCreator): Pointer {
        // Callback objects are passed to Rust as handles into the map.
        return handleMap.insert(value).toPointer()
    }

    override fun lift(value: Pointer): SignatureCreator {
        // lift does not look the pointer up in handleMap, so every incoming pointer becomes a new
        // SignatureCreatorImpl.
        return SignatureCreatorImpl(value)
    }

    override fun read(buf: ByteBuffer): SignatureCreator {
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: SignatureCreator) = 8UL

    override fun write(value: SignatureCreator, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
