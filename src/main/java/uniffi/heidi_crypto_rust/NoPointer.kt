/*
 * Stateless singleton object with no members or behaviour of its own.
 */
package uniffi.heidi_crypto_rust

object NoPointer
