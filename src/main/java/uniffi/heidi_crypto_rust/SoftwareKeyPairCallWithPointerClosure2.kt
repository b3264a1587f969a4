/*
 * Builds a callable that gives the stored class's simple name on demand. The result is null for
 * classes without one, such as anonymous classes.
 */
package uniffi.heidi_crypto_rust

class SoftwareKeyPairCallWithPointerClosure2(
    private val receiver: kotlin.reflect.KClass<*>,
) : () -> kotlin.String? {
    /**
     * The name is read on each call, not when the object is built.
     */
    override fun invoke(): kotlin.String? =
        receiver
            .let {
                it.simpleName
            }
}
