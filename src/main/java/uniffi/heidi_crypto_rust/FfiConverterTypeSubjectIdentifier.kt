/*
 * Serializes a SubjectIdentifier record into a buffer as its five fields back to back, four
 * optional strings and then the required common name, with no tag or length for the record itself.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeSubjectIdentifier : FfiConverterRustBuffer<SubjectIdentifier> {
    override fun read(buf: ByteBuffer): SubjectIdentifier {
        // Reads must follow write's order of country, state, organization, locality, commonName;
        // with no separators, a mismatch shifts every later field.
        return SubjectIdentifier(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the plain sum of each field's own size, so it must list the same fields that
     * write does.
     */
    override fun allocationSize(value: SubjectIdentifier) =
        (
            FfiConverterOptionalString.allocationSize(value.`country`)
            + FfiConverterOptionalString.allocationSize(value.`state`)
            + FfiConverterOptionalString.allocationSize(value.`organization`)
            + FfiConverterOptionalString.allocationSize(value.`locality`)
            + FfiConverterString.allocationSize(value.`commonName`)
        )

    override fun write(value: SubjectIdentifier, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`country`, buf)
        FfiConverterOptionalString.write(value.`state`, buf)
        FfiConverterOptionalString.write(value.`organization`, buf)
        FfiConverterOptionalString.write(value.`locality`, buf)
        FfiConverterString.write(value.`commonName`, buf)
    }
}
