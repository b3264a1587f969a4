/*
 * Two serializable roles, written by kotlinx serialization as their constant names.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
enum class Role {
    SK_READER,
    SK_DEVICE;
}
