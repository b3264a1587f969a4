/*
 * Maps each Role to a 4-byte tag equal to its ordinal plus one, and back.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeRole : FfiConverterRustBuffer<Role> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one reverses write; a tag of 0 or one past the last constant falls outside
        // the array and reaches the catch below.
        Role.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Role) = 4UL

    override fun write(value: Role, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
