/*
 * Moves Value trees across the boundary inside a buffer, each node a 4-byte tag followed by its
 * payload. read, allocationSize and write each recurse over the same six cases.
 * lowerIntoRustBuffer sizes the buffer that write fills from allocationSize, so the two must agree
 * byte for byte.
 */
package uniffi.heidi_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Tags start at 1: Null, Bool, Number, String, Array (count and values), Object (count and
 * key/value pairs, in order).
 */
public object FfiConverterTypeValue : FfiConverterRustBuffer<Value> {
    override fun read(buf: ByteBuffer): Value {
        return when (buf.getInt()) {
            1 -> Value.Null
            2 -> Value.Bool(FfiConverterBoolean.read(buf))
            3 -> Value.Number(buf.getDouble())
            4 -> Value.String(FfiConverterString.read(buf))
            5 -> Value.Array(List(buf.getInt()) { read(buf) })
            6 -> Value.Object(LinkedHashMap<String, Value>().apply {
                // LinkedHashMap keeps the key order from the buffer; a repeated key keeps its
                // first position but holds the last value put.
                repeat(buf.getInt()) { put(FfiConverterString.read(buf), read(buf)) }
            })
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: Array[Bool(true), String("ab")] needs 4 + 4 + (4 + 1) + (4 + 4 + 2) = 23 bytes, for
     * the two tags of the array, its count, the boolean's tag and byte, and the string's tag,
     * length and two bytes.
     */
    override fun allocationSize(value: Value): ULong = 4UL + when (value) {
        is Value.Null -> 0UL
        is Value.Bool -> 1UL
        is Value.Number -> 8UL
        is Value.String -> FfiConverterString.allocationSize(value.v1)
        is Value.Array -> 4UL + value.v1.map { allocationSize(it) }.sum()
        is Value.Object -> 4UL + value.v1.map {
            FfiConverterString.allocationSize(it.key) + allocationSize(it.value)
        }.sum()
    }

    /**
     * Writes in the same order read expects; an unknown tag can only come from the buffer, and
     * read rejects it with a RuntimeException.
     */
    override fun write(value: Value, buf: ByteBuffer) {
        when (value) {
            is Value.Null -> buf.putInt(1)
            is Value.Bool -> {
                buf.putInt(2)
                FfiConverterBoolean.write(value.v1, buf)
            }
            is Value.Number -> buf.putInt(3).putDouble(value.v1)
            is Value.String -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
            }
            is Value.Array -> {
                buf.putInt(5).putInt(value.v1.size)
                value.v1.forEach { write(it, buf) }
            }
            is Value.Object -> {
                buf.putInt(6).putInt(value.v1.size)
                value.v1.forEach {
                    FfiConverterString.write(it.key, buf)
                    write(it.value, buf)
                }
            }
        }
    }
}
