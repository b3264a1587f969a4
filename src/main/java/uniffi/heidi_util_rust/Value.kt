package uniffi.heidi_util_rust

/**
 * A JSON value as the native library passes it: null, boolean, number, string, array or object.
 */
sealed class Value {
    object Null : Value()

    data class Bool(val `v1`: Boolean) : Value()

    /**
     * All numbers are Double, so integers above 2^53 lose precision.
     */
    data class Number(val `v1`: Double) : Value()

    data class String(val `v1`: kotlin.String) : Value()

    data class Array(val `v1`: List<Value>) : Value()

    data class Object(val `v1`: Map<kotlin.String, Value>) : Value()
}
