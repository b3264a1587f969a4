/*
 * Makes close run destroy, so these objects work with use-style cleanup.
 */
package uniffi.heidi_crypto_rust

interface Disposable : AutoCloseable {
    fun destroy()
    override fun close() = destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            // Null and non-Disposable arguments are skipped.
            args.filterIsInstance<Disposable>().forEach(Disposable::destroy)
        }
    }
}
