/*
 * Lays out a table of three native-callable callbacks as a JNA structure. Each constructor
 * argument is untyped and is cast to its callback interface. The no-argument constructor leaves
 * all three null, and UniffiByValue passes the table by value.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Structure

import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * JNA places the fields in memory in this order, so it must match the native layout.
 */
@Structure.FieldOrder("alg", "sign", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceSignatureCreatorStruct (
    `alg`: Any?,
    `sign`: Any?,
    `uniffiFree`: Any?,
): com.sun.jna.Structure() {
    @JvmField var `alg`: UniffiCallbackInterfaceSignatureCreatorMethod0? = null
    @JvmField var `sign`: UniffiCallbackInterfaceSignatureCreatorMethod1? = null
    @JvmField var `uniffiFree`: UniffiCallbackInterfaceFree? = null
    init {
        // If an argument is non-null and of another type, this cast throws ClassCastException.
        this.`alg`= `alg` as UniffiCallbackInterfaceSignatureCreatorMethod0?
        this.`sign`= `sign` as UniffiCallbackInterfaceSignatureCreatorMethod1?
        this.`uniffiFree`= `uniffiFree` as UniffiCallbackInterfaceFree?
    }
    constructor() : this(null, null, null)
    class UniffiByValue(
        `alg`: Any?,
        `sign`: Any?,
        `uniffiFree`: Any?,
    ):UniffiVTableCallbackInterfaceSignatureCreatorStruct(`alg`,`sign`,`uniffiFree`,), com.sun.jna.Structure.ByValue
}
