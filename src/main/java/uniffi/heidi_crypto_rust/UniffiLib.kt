/*
 * Binds the heidi_crypto_rust native library through JNA: each abstract method is matched by name
 * to an exported C symbol, and the companion object loads the library once, on the first use of
 * INSTANCE. Object types cross the boundary as opaque Pointer handles with clone and free entry
 * points, while strings, byte arrays and records cross as RustBufferStruct values. The calls that
 * take a trailing UniffiRustCallStatusStruct by reference let the native side write an error
 * status beside the return value. The loader runs the contract-version check, then the checksum
 * check, then hands the proxy to the SignatureCreator callback registration, all before INSTANCE
 * is published.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.create

/**
 * JNA builds a proxy for this interface in Native.load and looks up each symbol by the method's
 * exact name on its first call, so renaming a method surfaces as an UnsatisfiedLinkError at run
 * time, not at compile time. JNA does not check parameter types or order against the C signature,
 * so an edit that changes them compiles cleanly but passes wrong values across the boundary.
 */
internal interface UniffiLib : Library {
    /**
     * Holds the two process-wide singletons; both are lazy, so neither is created until first
     * accessed.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load the library
         * only once. lazy caches only a successful result: if loading, either check or
         * registration throws, the exception reaches that caller, INSTANCE stays unset, and the
         * whole block runs again on the next access.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // findLibraryName turns this base name into the name handed to Native.load.
            val componentName = "heidi_crypto_rust"
            // Load the library using JNA
            Native.load(findLibraryName(componentName), UniffiLib::class.java).also {
                // Runs first, on the freshly loaded proxy, so it can call
                // ffi_heidi_crypto_rust_uniffi_contract_version before any other symbol is relied
                // on; a throw here stops the checksum check and the registration below.
                uniffiCheckContractApiVersion(it)
                // Gets the same proxy and can call the checksum_* functions declared at the end of
                // this interface; it runs before callback registration, so a throw here means the
                // proxy never reaches the registration step.
                uniffiCheckApiChecksums(it)
                // Register callback interfaces
                uniffiCallbackInterfaceSignatureCreator.register(it)
            }
        }
        
        /**
         * A separate lazy singleton from INSTANCE, initialized on its own first access and shared
         * by everything that uses the companion.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            // create is the uniffi.runtime extension imported above, called on the UniffiCleaner
            // companion.
            UniffiCleaner.create()
        }
    }

    // FFI for object EddsaPublicKey
    fun uniffi_heidi_crypto_rust_fn_clone_eddsapublickey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_eddsapublickey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * Constructors return a new object handle as Pointer?, which is nullable because JNA maps a
     * null C pointer to Kotlin null; when the call status reports an error, the handle is not to
     * be used. Under UniFFI's convention the caller owns the returned handle and releases it with
     * the matching free function, and clone yields a second handle that needs its own free.
     */
    fun uniffi_heidi_crypto_rust_fn_constructor_eddsapublickey_from_multibase(`str`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_eddsapublickey_verify(`ptr`: Pointer?,`message`: RustBufferStruct.ByValue,`signature`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    
    // FFI for object EphemeralKey
    fun uniffi_heidi_crypto_rust_fn_clone_ephemeralkey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_ephemeralkey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * role is a RustBuffer, so it carries a serialized value rather than a primitive; the same
     * role argument also appears in the epoch encrypt/decrypt and HKDF functions below.
     */
    fun uniffi_heidi_crypto_rust_fn_constructor_ephemeralkey_new(`role`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_ephemeralkey_get_session_cipher(`ptr`: Pointer?,`sessionTranscript`: RustBufferStruct.ByValue,`peerPublicKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * Object methods take the handle as their first argument, ptr. Results come back as
     * RustBuffers, which under UniFFI's convention the caller reads and then releases with
     * ffi_heidi_crypto_rust_rustbuffer_free.
     */
    fun uniffi_heidi_crypto_rust_fn_method_ephemeralkey_public_key(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // FFI for object Multihash
    fun uniffi_heidi_crypto_rust_fn_clone_multihash(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_multihash(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * code goes as a Kotlin Long, which is signed 64-bit; if the native side treats it as
     * unsigned, a code of 2^63 or above shows up here as negative, e.g. 2^63 reads as
     * -9223372036854775808. The accessor method_multihash_code returns the same Long type.
     */
    fun uniffi_heidi_crypto_rust_fn_constructor_multihash_create(`code`: Long,`hash`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_constructor_multihash_from_base58btc(`str`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_constructor_multihash_from_bytes(`bytes`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_multihash_code(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Long
    fun uniffi_heidi_crypto_rust_fn_method_multihash_hash(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_multihash_to_base58btc(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_multihash_to_bytes(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // FFI for object SessionCipher
    fun uniffi_heidi_crypto_rust_fn_clone_sessioncipher(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_sessioncipher(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * The three decrypt variants have identical signatures (handle plus a ciphertext buffer,
     * returning a buffer) and differ only in symbol name, so swapping two names here would
     * silently call the other variant; the same holds for the three encrypt variants below.
     */
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt(`ptr`: Pointer?,`ciphertext`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_device(`ptr`: Pointer?,`ciphertext`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_reader(`ptr`: Pointer?,`ciphertext`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * Plaintext and ciphertext each travel as one whole RustBuffer, so the full message sits in
     * native memory for the duration of the call.
     */
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt(`ptr`: Pointer?,`data`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_device(`ptr`: Pointer?,`data`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_reader(`ptr`: Pointer?,`data`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // FFI for object SignatureCreator
    fun uniffi_heidi_crypto_rust_fn_clone_signaturecreator(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_signaturecreator(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * Unlike its neighbours, this takes no call status and returns Unit, so it cannot report
     * failure. The vtable type is a plain JNA Structure with no ByValue marker, which JNA passes
     * as a pointer to the struct's native memory rather than as a copy.
     */
    fun uniffi_heidi_crypto_rust_fn_init_callback_vtable_signaturecreator(`vtable`: UniffiVTableCallbackInterfaceSignatureCreatorStruct
    ): Unit
    /**
     * alg and sign use the same ptr handle that the clone and free entry points above manage;
     * sign's bytes argument and its result are both RustBuffers.
     */
    fun uniffi_heidi_crypto_rust_fn_method_signaturecreator_alg(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_signaturecreator_sign(`ptr`: Pointer?,`bytes`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // FFI for object SoftwareKeyPair
    fun uniffi_heidi_crypto_rust_fn_clone_softwarekeypair(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_softwarekeypair(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * SoftwareKeyPair has three constructors: one from a JWK string buffer, one from a private-key
     * buffer, and new, which takes only the call status.
     */
    fun uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(`jwkString`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_private_key(`privateKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_new(
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_as_signature_creator(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_jwk_string(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * The private JWK string and the private key bytes come back in ordinary RustBuffers, read and
     * released like any other result.
     */
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_private_jwk_string(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_private_key_bytes(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_public_key_sec1(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * sign_with_key signs a message buffer directly on the key pair's handle, whereas
     * as_signature_creator returns a separate handle of SignatureCreator type.
     */
    fun uniffi_heidi_crypto_rust_fn_method_softwarekeypair_sign_with_key(`ptr`: Pointer?,`message`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // FFI for object VerificationKey
    fun uniffi_heidi_crypto_rust_fn_clone_verificationkey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_free_verificationkey(`ptr`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * The coordinates are two separate buffers. verify on this key takes signature before data,
     * the reverse of eddsapublickey_verify (message, then signature), so callers must follow each
     * declared order exactly.
     */
    fun uniffi_heidi_crypto_rust_fn_constructor_verificationkey_from_coords(`x`: RustBufferStruct.ByValue,`y`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Pointer?
    fun uniffi_heidi_crypto_rust_fn_method_verificationkey_verify(`ptr`: Pointer?,`signature`: RustBufferStruct.ByValue,`data`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    
    // FFI functions for standalone functions
    fun uniffi_heidi_crypto_rust_fn_func_base58btc_decode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * The base58btc and base64url functions each map one buffer to one buffer; the _pad variants
     * are separate symbols with the same signature as their unpadded counterparts, so only the
     * name selects the behaviour.
     */
    fun uniffi_heidi_crypto_rust_fn_func_base58btc_encode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_base64_url_decode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_base64_url_decode_pad(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_base64_url_encode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_base64_url_encode_pad(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * blake3_hash and sha256_rs both take a single input buffer and return the result in a new
     * buffer.
     */
    fun uniffi_heidi_crypto_rust_fn_func_blake3_hash(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * signer takes an object handle, the same Pointer? type returned by
     * softwarekeypair_as_signature_creator and by signaturecreator clone, so such a handle can be
     * passed straight in; certificateData and pubkey are buffers.
     */
    fun uniffi_heidi_crypto_rust_fn_func_create_cert(`certificateData`: RustBufferStruct.ByValue,`pubkey`: RustBufferStruct.ByValue,`signer`: Pointer?,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * epoch is a 32-bit Int passed by value. The encrypt and decrypt functions take key, role and
     * epoch in the same order, with ciphertext or data first.
     */
    fun uniffi_heidi_crypto_rust_fn_func_decrypt_epoch_iso_180135(`ciphertext`: RustBufferStruct.ByValue,`key`: RustBufferStruct.ByValue,`role`: RustBufferStruct.ByValue,`epoch`: Int,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_encrypt_epoch_iso_180135(`data`: RustBufferStruct.ByValue,`key`: RustBufferStruct.ByValue,`role`: RustBufferStruct.ByValue,`epoch`: Int,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * extract_certs returns a buffer; verify_chain, at the end of this group, takes a certs buffer
     * and returns a Byte flag.
     */
    fun uniffi_heidi_crypto_rust_fn_func_extract_certs(`buf`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_get_kid_from_jwt(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_get_x509_from_jwt(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * The HKDF function takes three buffers (key material, session transcript, role), the same
     * transcript-and-role kind of input as ephemeralkey_get_session_cipher and ephemeralkey_new.
     */
    fun uniffi_heidi_crypto_rust_fn_func_hkdf_iso_180135(`keyMaterial`: RustBufferStruct.ByValue,`sessionTranscript`: RustBufferStruct.ByValue,`role`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_parse_did_verification_document(`doc`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_header(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_parse_encoded_jwt_payload(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    fun uniffi_heidi_crypto_rust_fn_func_sha256_rs(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * length travels as a signed 64-bit Long beside the input buffer.
     */
    fun uniffi_heidi_crypto_rust_fn_func_truncated_hash(`input`: RustBufferStruct.ByValue,`length`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * The validate_* functions and verify_chain return Byte, which is how UniFFI lowers a Rust
     * bool: 0 is false and 1 is true. A failure reported through the call status is separate from
     * a false result.
     */
    fun uniffi_heidi_crypto_rust_fn_func_validate_detached_jws_with_jwk(`headerB64`: RustBufferStruct.ByValue,`signatureB64`: RustBufferStruct.ByValue,`payload`: RustBufferStruct.ByValue,`jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_jwt_signature(`jwt`: RustBufferStruct.ByValue,`jwtType`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did(`jwt`: RustBufferStruct.ByValue,`did`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    /**
     * validateAud is a bool going the other way, lowered to Byte, so true goes as 1 and false as
     * 0.
     */
    fun uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_did_document(`jwt`: RustBufferStruct.ByValue,`doc`: RustBufferStruct.ByValue,`validateAud`: Byte,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_jwk(`jwt`: RustBufferStruct.ByValue,`jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_jwt_with_pub_key(`jwt`: RustBufferStruct.ByValue,`pubKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_kb_jwt_with_jwk(`kbJwt`: RustBufferStruct.ByValue,`jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_validate_sd_jwt_with_did_document(`sdJwtOriginalJwt`: RustBufferStruct.ByValue,`doc`: RustBufferStruct.ByValue,`vcType`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    fun uniffi_heidi_crypto_rust_fn_func_verify_chain(`certs`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Byte
    
    // RustBuffer management functions
    fun ffi_heidi_crypto_rust_rustbuffer_alloc(`size`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * from_bytes copies the foreign bytes described by ForeignBytesStruct into a new Rust-owned
     * buffer, and alloc creates an empty buffer with capacity for size bytes.
     */
    fun ffi_heidi_crypto_rust_rustbuffer_from_bytes(`bytes`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    /**
     * Releases a buffer's native memory; freeing the same buffer twice is a double free.
     */
    fun ffi_heidi_crypto_rust_rustbuffer_free(`buf`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): Unit
    /**
     * reserve grows a buffer by additional bytes and returns the buffer to keep using, since the
     * growth can move the data; the old value passed in is not used afterwards.
     */
    fun ffi_heidi_crypto_rust_rustbuffer_reserve(`buf`: RustBufferStruct.ByValue,`additional`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, 
    ): RustBufferStruct.ByValue
    
    // RustFuture management functions
    fun ffi_heidi_crypto_rust_rust_future_poll_u8(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    /**
     * Each result type has the same four-call group: poll with a continuation callback until it
     * signals ready, then complete exactly once with a call status to take the value, then free
     * the handle; cancel asks the future to stop early. callback is typed Any, so the compiler
     * accepts any object, but JNA needs a Callback instance at call time.
     */
    fun ffi_heidi_crypto_rust_rust_future_cancel_u8(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_u8(`handle`: Long): Unit
    /**
     * Both the u8 and i8 variants return Kotlin Byte, which is signed, so an unsigned 200 arrives
     * as -56 (200 - 256) and is recovered with toInt() and 0xFF.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_u8(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Byte
    
    fun ffi_heidi_crypto_rust_rust_future_poll_i8(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_i8(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_i8(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_i8(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Byte
    
    fun ffi_heidi_crypto_rust_rust_future_poll_u16(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_u16(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_u16(`handle`: Long): Unit
    /**
     * u16 arrives as a signed Short, so 40000 reads as -25536 (40000 - 65536) until it is masked
     * with 0xFFFF.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_u16(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Short
    
    fun ffi_heidi_crypto_rust_rust_future_poll_i16(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_i16(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_i16(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_i16(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Short
    
    fun ffi_heidi_crypto_rust_rust_future_poll_u32(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_u32(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_u32(`handle`: Long): Unit
    /**
     * u32 arrives as a signed Int, so 3000000000 reads as -1294967296 (3000000000 - 2^32).
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_u32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Int
    
    fun ffi_heidi_crypto_rust_rust_future_poll_i32(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_i32(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_i32(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_i32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Int
    
    fun ffi_heidi_crypto_rust_rust_future_poll_u64(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_u64(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_u64(`handle`: Long): Unit
    /**
     * u64 arrives as a signed Long; values of 2^63 and above read as negative.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_u64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Long
    
    fun ffi_heidi_crypto_rust_rust_future_poll_i64(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_i64(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_i64(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_i64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Long
    
    fun ffi_heidi_crypto_rust_rust_future_poll_f32(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_f32(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_f32(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_f32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Float
    
    fun ffi_heidi_crypto_rust_rust_future_poll_f64(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_f64(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_f64(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_complete_f64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Double
    
    fun ffi_heidi_crypto_rust_rust_future_poll_pointer(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_pointer(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_pointer(`handle`: Long): Unit
    /**
     * Returns an object handle that follows the same nullable-Pointer rules as the constructors.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_pointer(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    
    fun ffi_heidi_crypto_rust_rust_future_poll_rust_buffer(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_rust_buffer(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_rust_buffer(`handle`: Long): Unit
    /**
     * Returns the result buffer by value; the caller reads it and then frees it, as with the
     * synchronous calls.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_rust_buffer(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    
    fun ffi_heidi_crypto_rust_rust_future_poll_void(`handle`: Long, `callback`: Any, `callbackData`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_cancel_void(`handle`: Long): Unit
    fun ffi_heidi_crypto_rust_rust_future_free_void(`handle`: Long): Unit
    /**
     * Returns Unit, so the call status alone carries the outcome.
     */
    fun ffi_heidi_crypto_rust_rust_future_complete_void(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    
    // Checksum functions
    fun uniffi_heidi_crypto_rust_checksum_func_base58btc_decode(): Short
    /**
     * Each checksum function takes no arguments and no call status and returns a 16-bit value for
     * one exported function; uniffiCheckApiChecksums receives the proxy that exposes them.
     */
    fun uniffi_heidi_crypto_rust_checksum_func_base58btc_encode(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_base64_url_decode(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_base64_url_decode_pad(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_base64_url_encode(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_base64_url_encode_pad(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_blake3_hash(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_create_cert(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_decrypt_epoch_iso_180135(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_encrypt_epoch_iso_180135(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_extract_certs(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_get_kid_from_jwt(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_get_x509_from_jwt(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_hkdf_iso_180135(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_parse_did_verification_document(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_header(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_payload(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_sha256_rs(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_truncated_hash(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_detached_jws_with_jwk(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_jwt_signature(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did_document(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_jwk(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_pub_key(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_kb_jwt_with_jwk(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_validate_sd_jwt_with_did_document(): Short
    fun uniffi_heidi_crypto_rust_checksum_func_verify_chain(): Short
    /**
     * Method checksums have the same no-argument Short form, named by object and then method.
     */
    fun uniffi_heidi_crypto_rust_checksum_method_eddsapublickey_verify(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_get_session_cipher(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_public_key(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_multihash_code(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_multihash_hash(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_multihash_to_base58btc(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_multihash_to_bytes(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_device(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_reader(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_device(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_reader(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_signaturecreator_alg(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_signaturecreator_sign(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_as_signature_creator(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_jwk_string(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_jwk_string(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_key_bytes(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_public_key_sec1(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_sign_with_key(): Short
    fun uniffi_heidi_crypto_rust_checksum_method_verificationkey_verify(): Short
    /**
     * Constructor checksums follow the same pattern, named by object and then constructor.
     */
    fun uniffi_heidi_crypto_rust_checksum_constructor_eddsapublickey_from_multibase(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_ephemeralkey_new(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_multihash_create(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_base58btc(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_bytes(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_private_key(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_new(): Short
    fun uniffi_heidi_crypto_rust_checksum_constructor_verificationkey_from_coords(): Short
    
    // API version check
    fun ffi_heidi_crypto_rust_uniffi_contract_version(): Int
}
