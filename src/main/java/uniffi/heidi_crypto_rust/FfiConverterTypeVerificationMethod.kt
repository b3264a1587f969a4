/*
 * Serializes VerificationMethod records into byte buffers and back as four fields in a fixed
 * order: three strings, then a value handled by the heidi_util_rust converter.
 */
package uniffi.heidi_crypto_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeVerificationMethod: FfiConverterRustBuffer<VerificationMethod> {
    override fun read(buf: ByteBuffer): VerificationMethod {
        // Arguments are read in constructor order, so this sequence must match write: id,
        // controller, ty, then publicKeyJwk.
        return VerificationMethod(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeValue.read(buf),
        )
    }

    /**
     * Sum of the four field sizes; any field added to or dropped from write must be mirrored here.
     */
    override fun allocationSize(value: VerificationMethod): ULong = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.controller) +
            FfiConverterString.allocationSize(value.ty) +
            FfiConverterTypeValue.allocationSize(value.publicKeyJwk)
    )

    override fun write(value: VerificationMethod, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.controller, buf)
        FfiConverterString.write(value.ty, buf)
        FfiConverterTypeValue.write(value.publicKeyJwk, buf)
    }
}
