package uniffi.heidi_crypto_rust

    /**
     * This always destroys the receiver after block. A null receiver is skipped and destroy errors
     * are dropped.
     */
    inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
        try {
            block(this)
        } finally {
            try {
                // N.B. our implementation is on the nullable type `Disposable?`.
                this?.destroy()
            } catch (e: Throwable) {
                // swallow
            }
    }
