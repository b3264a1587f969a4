/*
 * Declares the six byte-array operations of a session cipher: plain, device and reader variants of
 * encrypt and decrypt, each taking a byte array and returning a nullable byte array.
 */
package uniffi.heidi_crypto_rust

public interface SessionCipherInterface {
    
    fun `decrypt`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?
    
    fun `decryptDevice`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?
    
    fun `decryptReader`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?
    
    fun `encrypt`(`data`: kotlin.ByteArray): kotlin.ByteArray?
    
    fun `encryptDevice`(`data`: kotlin.ByteArray): kotlin.ByteArray?
    
    fun `encryptReader`(`data`: kotlin.ByteArray): kotlin.ByteArray?
    
    companion object
}
