/*
 * Declares a signer that reports its algorithm name and signs raw bytes, and may throw
 * SigningException.
 */
package uniffi.heidi_crypto_rust

public interface SignatureCreator {
    
    fun `alg`(): kotlin.String
    
    @Throws(SigningException::class)
    fun `sign`(`bytes`: kotlin.ByteArray): kotlin.ByteArray
    
    companion object
}
