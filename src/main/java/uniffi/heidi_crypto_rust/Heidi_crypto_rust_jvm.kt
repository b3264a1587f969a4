/*
 * Binds Kotlin to a native library through JNA. The library name comes from a system-property
 * override or a fixed default. The loaded handle can be checked for a matching contract version
 * and for one checksum per exported function, method and constructor. Every public top-level
 * function follows the same path: it lowers its Kotlin arguments with FfiConverter objects, calls
 * the matching entry point on UniffiLib.INSTANCE with a call-status reference, checks that status,
 * and lifts the raw return into a Kotlin value. The extension members at the top read and copy the
 * alg, sign and uniffiFree slots of the SignatureCreator callback vtable struct, exposing them as
 * Any? and casting back on assignment.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt
import uniffi.runtime.FfiConverterULong
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * Exposes the struct's alg slot as Any?. The getter reads the member field of the same name,
 * because a member always wins over an extension inside this scope.
 */
@set:Suppress("MISSING_DEPENDENCY_CLASS_IN_LAMBDA_PARAMETER")
internal var UniffiVTableCallbackInterfaceSignatureCreatorStruct.alg: Any?
    get() = this.alg
    set(value) {
        // The cast accepts null. Any non-null value that is not a
        // UniffiCallbackInterfaceSignatureCreatorMethod0 throws ClassCastException before the
        // field is written, so the slot keeps its old value on a bad assignment.
        this.alg = value as UniffiCallbackInterfaceSignatureCreatorMethod0?
    }

/**
 * Same pattern as alg, for the sign slot. Values must be
 * UniffiCallbackInterfaceSignatureCreatorMethod1 or null.
 */
@set:Suppress("MISSING_DEPENDENCY_CLASS_IN_LAMBDA_PARAMETER")
internal var UniffiVTableCallbackInterfaceSignatureCreatorStruct.sign: Any?
    get() = this.sign
    set(value) {
        // A wrong type throws here and leaves sign unchanged.
        this.sign = value as UniffiCallbackInterfaceSignatureCreatorMethod1?
    }

/**
 * Same pattern for the free slot. It takes the shared UniffiCallbackInterfaceFree type from the
 * runtime package, not a SignatureCreator-specific type.
 */
@set:Suppress("MISSING_DEPENDENCY_CLASS_IN_LAMBDA_PARAMETER")
internal var UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) {
        this.uniffiFree = value as UniffiCallbackInterfaceFree?
    }

/**
 * Copies all three slots from other into this struct, so both end up pointing at the same
 * callbacks. The source struct is only read, never changed.
 */
internal fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct) {
    this.alg = other.alg
    this.sign = other.sign
    this.uniffiFree = other.uniffiFree
}

/**
 * Overload for a by-value source. The copy is identical, so either struct form can seed this one.
 * Each assignment is independent, so the order of the three lines does not matter.
 */
internal fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue) {
    this.alg = other.alg
    this.sign = other.sign
    this.uniffiFree = other.uniffiFree
}

/**
 * Read-only view of the by-value struct's alg slot, typed Any?. This lets uniffiSetValue above
 * read it without naming the callback type.
 */
@Suppress("MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE")
internal val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.alg: Any?
    get() = this.alg

/**
 * Read-only Any? view of the by-value sign slot.
 */
@Suppress("MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE")
internal val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.sign: Any?
    get() = this.sign

/**
 * Read-only Any? view of the by-value free slot.
 */
@Suppress("MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE")
internal val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

// Uses the library override from the system properties if set, otherwise the default library name.
@Suppress("UNUSED_PARAMETER")
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The property key embeds componentName. For example, "heidi_crypto_rust" gives
    // "uniffi.component.heidi_crypto_rust.libraryOverride".
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // Any value set for that key is returned as is. It is not checked, so a wrong name only
    // surfaces when JNA tries to load it.
    if (libOverride != null) {
        return libOverride
    }
    // Fallback name used for every componentName. JNA maps a bare name like this to the platform
    // file form, for example libheidi_crypto_rust.so on Linux.
    return "heidi_crypto_rust"
}

/**
 * reified lets Lib::class.java be passed to JNA without a Class argument. If the library cannot be
 * found, the JNA load error propagates out of this function.
 */
private inline fun <reified Lib : Library> loadIndirect(componentName: String): Lib {
    // Native.load binds the Lib interface's methods to native symbols of the same names in the
    // resolved library.
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

// Magic number for the Rust proxy to call using the same mechanism as every other method,
// to free the callback once it's dropped by Rust.
public const val IDX_CALLBACK_FREE: Int = 0
/**
 * Status codes a callback implementation reports back to the native side. They share the value 0
 * with IDX_CALLBACK_FREE, but that constant is a method index, not a status, so the two must not
 * be mixed.
 */
public const val UNIFFI_CALLBACK_SUCCESS: Int = 0
/**
 * Signals an error the callback reports deliberately.
 */
public const val UNIFFI_CALLBACK_ERROR: Int = 1
/**
 * Signals any other failure inside a callback.
 */
public const val UNIFFI_CALLBACK_UNEXPECTED_ERROR: Int = 2

/**
 * Takes the library handle as a parameter instead of using UniffiLib.INSTANCE, so it works on
 * whatever handle the caller supplies.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 26
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_heidi_crypto_rust_uniffi_contract_version()
    // Only exact equality passes. Any other scaffolding version, higher or lower, throws
    // RuntimeException and nothing else is attempted.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Compares one stored constant per native symbol with the value the library reports for it. The
 * first mismatch throws, and later checksums are not read. The order runs: top-level functions,
 * then object methods, then constructors.
 */
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Each constant is an Int literal narrowed with toShort(), which keeps the low 16 bits. For
    // example, 54675.toShort() becomes 54675 - 65536 = -10861, and that is the value compared with
    // the returned Short.
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base58btc_decode() != 54675.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base58btc_encode() != 53168.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base64_url_decode() != 6666.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base64_url_decode_pad() != 18376.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base64_url_encode() != 3583.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_base64_url_encode_pad() != 61197.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_blake3_hash() != 26070.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // createCert's checksum covers the native signature that takes certificate data, a public key
    // and a signer.
    if (lib.uniffi_heidi_crypto_rust_checksum_func_create_cert() != 44805.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_decrypt_epoch_iso_180135() != 63405.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_encrypt_epoch_iso_180135() != 55653.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_extract_certs() != 26996.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_get_kid_from_jwt() != 65135.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_get_x509_from_jwt() != 19465.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_hkdf_iso_180135() != 60636.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload() != 59776.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_parse_did_verification_document() != 1288.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_header() != 8771.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_payload() != 63655.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_sha256_rs() != 7259.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_truncated_hash() != 34407.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_detached_jws_with_jwk() != 28679.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_jwt_signature() != 52911.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did() != 33901.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did_document() != 52816.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_jwk() != 34260.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_pub_key() != 14216.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_kb_jwt_with_jwk() != 7077.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_validate_sd_jwt_with_did_document() != 27315.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_func_verify_chain() != 43668.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here the checks cover methods on native objects, not free functions.
    if (lib.uniffi_heidi_crypto_rust_checksum_method_eddsapublickey_verify() != 11818.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_get_session_cipher() != 53828.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_public_key() != 28803.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_multihash_code() != 29095.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_multihash_hash() != 26991.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_multihash_to_base58btc() != 44419.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_multihash_to_bytes() != 26998.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt() != 44120.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_device() != 16273.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_reader() != 54818.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt() != 27809.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_device() != 37250.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_reader() != 8604.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The SignatureCreator's alg and sign methods are checksummed like any other method, alongside
    // the vtable slots of the same names at the top.
    if (lib.uniffi_heidi_crypto_rust_checksum_method_signaturecreator_alg() != 13730.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_signaturecreator_sign() != 54153.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_as_signature_creator() != 37307.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_jwk_string() != 37449.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_jwk_string() != 45646.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_key_bytes() != 59570.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_public_key_sec1() != 62091.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_sign_with_key() != 21378.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_method_verificationkey_verify() != 39034.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constructor checksums follow. A mismatch here also stops all later checks, because the
    // function throws at the first failure.
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_eddsapublickey_from_multibase() != 28900.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_ephemeralkey_new() != 27891.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_multihash_create() != 40849.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_base58btc() != 39101.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_bytes() != 55506.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string() != 29100.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_private_key() != 22063.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_new() != 62214.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_heidi_crypto_rust_checksum_constructor_verificationkey_from_coords() != 16126.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Lowers the string, calls the native decoder, checks the status and lifts the returned buffer
 * into a ByteArray. Kotlin does no validation of the input itself.
 */
public fun base58btcDecode(`input`: String): ByteArray {
    // The lambda's result is the raw native return. withReference hands that value back, and lift
    // converts it only after the lambda has finished.
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base58btc_decode(
                FfiConverterString.lower(`input`),
                _status,
            )
            // Runs before returnValue leaves the lambda. A failed native call is reported by
            // uniffiCheckCallStatus, not lifted. The null handler means there is no typed error
            // for this call.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            // The raw return is handed back unconverted. Lifting happens outside, in
            // FfiConverterByteArray.lift.
            returnValue
        },
    )
}

/**
 * Mirror of base58btcDecode: the ByteArray is lowered and the result is lifted as a String. An
 * empty input array is passed through like any other.
 */
public fun base58btcEncode(`input`: ByteArray): String {
    return FfiConverterString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base58btc_encode(
                FfiConverterByteArray.lower(`input`),
                _status,
            )
            // Same status check as above; a failure throws before the String is lifted.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Like base58btcDecode, but it calls the native base64_url_decode entry point. The result is a
 * non-null ByteArray, so every failure surfaces as an exception, never as null.
 */
public fun base64UrlDecode(`input`: String): ByteArray {
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base64_url_decode(
                FfiConverterString.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Calls the separate _pad entry point. Which padding form the input must use is decided natively,
 * not in Kotlin.
 */
public fun base64UrlDecodePad(`input`: String): ByteArray {
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base64_url_decode_pad(
                FfiConverterString.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Encoding counterpart of base64UrlDecode. It calls the native entry point without the _pad
 * suffix.
 */
public fun base64UrlEncode(`input`: ByteArray): String {
    return FfiConverterString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base64_url_encode(
                FfiConverterByteArray.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Encoding counterpart of base64UrlDecodePad, using the _pad entry point.
 */
public fun base64UrlEncodePad(`input`: ByteArray): String {
    return FfiConverterString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_base64_url_encode_pad(
                FfiConverterByteArray.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Lowers the bytes, calls the native blake3_hash entry point and lifts the returned buffer. Kotlin
 * fixes no output length here.
 */
public fun blake3Hash(`input`: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_blake3_hash(
                FfiConverterByteArray.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes three lowered inputs: a CertificateData record, an X509PublicKey and a SignatureCreator
 * signer. The signer goes through FfiConverterTypeSignatureCreator, the type whose vtable slots
 * the extensions at the top handle.
 */
public fun createCert(
    `certificateData`: CertificateData,
    `pubkey`: X509PublicKey,
    `signer`: SignatureCreator,
): ByteArray? {
    // The optional converter lifts an absent native value as null, so a null result is a
    // successful call. A failed status throws instead.
    return FfiConverterOptionalByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_create_cert(
                FfiConverterTypeCertificateData.lower(`certificateData`),
                FfiConverterTypeX509PublicKey.lower(`pubkey`),
                FfiConverterTypeSignatureCreator.lower(`signer`),
                _status,
            )
            // Errors raised during the native call, including any from the signer, surface here as
            // an exception.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The ciphertext, key, Role and UInt epoch are lowered in this order. Kotlin checks neither the
 * key length nor the epoch range, so any such rule lives natively.
 */
public fun decryptEpochIso180135(
    `ciphertext`: ByteArray,
    `key`: ByteArray,
    `role`: Role,
    `epoch`: UInt,
): ByteArray? {
    // Null means the native side returned no plaintext without failing the call. Callers must
    // handle null separately from an exception.
    return FfiConverterOptionalByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_decrypt_epoch_iso_180135(
                FfiConverterByteArray.lower(`ciphertext`),
                FfiConverterByteArray.lower(`key`),
                FfiConverterTypeRole.lower(`role`),
                FfiConverterUInt.lower(`epoch`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes the same argument shape as decryptEpochIso180135, with plaintext in place of ciphertext.
 * Pass the same key, role and epoch on both sides to pair the two calls.
 */
public fun encryptEpochIso180135(
    `data`: ByteArray,
    `key`: ByteArray,
    `role`: Role,
    `epoch`: UInt,
): ByteArray? {
    // A null result is a successful call with no ciphertext, distinct from a thrown failure.
    return FfiConverterOptionalByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_encrypt_epoch_iso_180135(
                FfiConverterByteArray.lower(`data`),
                FfiConverterByteArray.lower(`key`),
                FfiConverterTypeRole.lower(`role`),
                FfiConverterUInt.lower(`epoch`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Lowers the byte buffer and lifts a sequence of X509Certificate records. The return type is
 * non-null, so "nothing found" can only appear as an empty list or an exception.
 */
public fun extractCerts(`buf`: ByteArray): List<X509Certificate> {
    return FfiConverterSequenceTypeX509Certificate.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_extract_certs(
                FfiConverterByteArray.lower(`buf`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Lowers the JWT string and lifts an optional String. A null return comes from a successful call
 * that produced no value.
 */
public fun getKidFromJwt(`jwt`: String): String? {
    return FfiConverterOptionalString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_get_kid_from_jwt(
                FfiConverterString.lower(`jwt`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Unlike extractCerts, the result is nullable. A null list and an empty list are distinct results,
 * both from successful calls.
 */
public fun getX509FromJwt(`jwt`: String): List<X509Certificate>? {
    return FfiConverterOptionalSequenceTypeX509Certificate.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_get_x509_from_jwt(
                FfiConverterString.lower(`jwt`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes key material, a session transcript and a Role, and returns a non-null ByteArray. The
 * output length is set natively, not by any Kotlin argument.
 */
public fun hkdfIso180135(
    `keyMaterial`: ByteArray,
    `sessionTranscript`: ByteArray,
    `role`: Role,
): ByteArray {
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_hkdf_iso_180135(
                FfiConverterByteArray.lower(`keyMaterial`),
                FfiConverterByteArray.lower(`sessionTranscript`),
                FfiConverterTypeRole.lower(`role`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Same signature shape as parseEncodedJwtPayload, but it calls a different native entry point. A
 * null result comes from a successful call, so a failed status still throws rather than returning
 * null.
 */
public fun parseAndVerifyEncodedJwtPayload(`jwt`: String): String? {
    return FfiConverterOptionalString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(
                FfiConverterString.lower(`jwt`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The doc parameter is a Value from uniffi.heidi_util_rust, lowered with that package's converter.
 * The result is a nullable DidVerificationDocument, which validateJwtWithDidDocument and
 * validateSdJwtWithDidDocument below accept.
 */
public fun parseDidVerificationDocument(`doc`: Value): DidVerificationDocument? {
    return FfiConverterOptionalTypeDidVerificationDocument.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_parse_did_verification_document(
                FfiConverterTypeValue.lower(`doc`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Lowers the JWT and lifts an optional String from the header entry point. A null result comes
 * from a successful call.
 */
public fun parseEncodedJwtHeader(`jwt`: String): String? {
    return FfiConverterOptionalString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_header(
                FfiConverterString.lower(`jwt`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Payload counterpart of parseEncodedJwtHeader, with the same optional-String result.
 */
public fun parseEncodedJwtPayload(`jwt`: String): String? {
    return FfiConverterOptionalString.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_payload(
                FfiConverterString.lower(`jwt`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Same byte-in, byte-out path as blake3Hash, but through the native sha256_rs entry point.
 */
public fun sha256Rs(`input`: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_sha256_rs(
                FfiConverterByteArray.lower(`input`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The length is a ULong lowered through FfiConverterULong. The wrapper itself places no bound on
 * it, not even against the input size.
 */
public fun truncatedHash(
    `input`: ByteArray,
    `length`: ULong,
): ByteArray {
    // The result is a non-null ByteArray, so any rejection of length comes back as an exception.
    return FfiConverterByteArray.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_truncated_hash(
                FfiConverterByteArray.lower(`input`),
                FfiConverterULong.lower(`length`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes the header and signature strings, the payload and a Value key, lowered in that order. A
 * false result comes from a call that succeeded, while a failed status throws. Treat the two
 * outcomes separately.
 */
public fun validateDetachedJwsWithJwk(
    `headerB64`: String,
    `signatureB64`: String,
    `payload`: String,
    `jwk`: Value,
): Boolean {
    // FfiConverterBoolean.lift turns the native byte-sized return into a Kotlin Boolean.
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_detached_jws_with_jwk(
                FfiConverterString.lower(`headerB64`),
                FfiConverterString.lower(`signatureB64`),
                FfiConverterString.lower(`payload`),
                FfiConverterTypeValue.lower(`jwk`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes only the JWT and a type string, with no key argument. Any key used is chosen on the native
 * side.
 */
public fun validateJwtSignature(
    `jwt`: String,
    `jwtType`: String,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_jwt_signature(
                FfiConverterString.lower(`jwt`),
                FfiConverterString.lower(`jwtType`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The did argument is a Value, not a parsed DidVerificationDocument. Use
 * validateJwtWithDidDocument when a parsed document is already at hand.
 */
public fun validateJwtWithDid(
    `jwt`: String,
    `did`: Value,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did(
                FfiConverterString.lower(`jwt`),
                FfiConverterTypeValue.lower(`did`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * validateAud is lowered as a Boolean flag next to the JWT and the document. Its effect is decided
 * natively.
 */
public fun validateJwtWithDidDocument(
    `jwt`: String,
    `doc`: DidVerificationDocument,
    `validateAud`: Boolean,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did_document(
                FfiConverterString.lower(`jwt`),
                FfiConverterTypeDidVerificationDocument.lower(`doc`),
                FfiConverterBoolean.lower(`validateAud`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Same shape as validateJwtWithDid, but the Value argument is passed as jwk to a different entry
 * point.
 */
public fun validateJwtWithJwk(
    `jwt`: String,
    `jwk`: Value,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_jwk(
                FfiConverterString.lower(`jwt`),
                FfiConverterTypeValue.lower(`jwk`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Takes an X509PublicKey record instead of a Value, lowered with the same converter createCert
 * uses for its pubkey.
 */
public fun validateJwtWithPubKey(
    `jwt`: String,
    `pubKey`: X509PublicKey,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_pub_key(
                FfiConverterString.lower(`jwt`),
                FfiConverterTypeX509PublicKey.lower(`pubKey`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * Shares validateJwtWithJwk's argument shape but calls the separate kb_jwt entry point. The two
 * are not interchangeable from Kotlin's side.
 */
public fun validateKbJwtWithJwk(
    `kbJwt`: String,
    `jwk`: Value,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_kb_jwt_with_jwk(
                FfiConverterString.lower(`kbJwt`),
                FfiConverterTypeValue.lower(`jwk`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The vcType string is lowered after the document, matching the native parameter order. Swapping
 * the argument order would send the strings to the wrong native parameters.
 */
public fun validateSdJwtWithDidDocument(
    `sdJwtOriginalJwt`: String,
    `doc`: DidVerificationDocument,
    `vcType`: String,
): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_validate_sd_jwt_with_did_document(
                FfiConverterString.lower(`sdJwtOriginalJwt`),
                FfiConverterTypeDidVerificationDocument.lower(`doc`),
                FfiConverterString.lower(`vcType`),
                _status,
            )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}

/**
 * The list is lowered as one sequence, so element order is preserved across the call. An empty
 * list is passed through like any other, and its result is decided natively.
 */
public fun verifyChain(`certs`: List<X509Certificate>): Boolean {
    return FfiConverterBoolean.lift(
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_func_verify_chain(
                FfiConverterSequenceTypeX509Certificate.lower(`certs`),
                _status,
            )
            // As in every wrapper here, the status is checked before the Boolean is lifted, so
            // false is never the report of a failed call.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        },
    )
}
