/*
 * Lists the operations a software key pair offers: public and private JWK strings, raw private key
 * bytes, SEC1 public key bytes, signing, and conversion to a signature creator.
 */
package uniffi.heidi_crypto_rust

interface SoftwareKeyPairInterface {
    fun asSignatureCreator(): SignatureCreator;
    fun jwkString(): String;
    fun privateJwkString(): String;
    fun privateKeyBytes(): kotlin.ByteArray;
    fun publicKeySec1(): kotlin.ByteArray;
    // Throwing variant
    

    @Throws(SigningException::class)
    fun signWithKey(message: kotlin.ByteArray): kotlin.ByteArray;
    
    companion object {
        
    }
}
