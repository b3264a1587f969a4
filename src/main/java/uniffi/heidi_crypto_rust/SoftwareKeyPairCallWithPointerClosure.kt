/*
 * When invoked, returns the simple name of the stored Kotlin class. The result is null if the
 * class has none, as with an anonymous class.
 */
package uniffi.heidi_crypto_rust

class SoftwareKeyPairCallWithPointerClosure(
    private val receiver: kotlin.reflect.KClass<*>,
) : () -> kotlin.String? {
    override fun invoke(): kotlin.String? =
        receiver
            .let {
                it.simpleName
            }
}
