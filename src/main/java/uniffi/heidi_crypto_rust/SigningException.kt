package uniffi.heidi_crypto_rust

/**
 * Errors of signing: the signer failed, or the secret it was given cannot be used.
 */
sealed class SigningException: kotlin.Exception() {
    /**
     * No message or cause is set, so the subclass alone tells the failures apart.
     */
    class FailedToSign : SigningException()

    class InvalidSecret : SigningException()
}
