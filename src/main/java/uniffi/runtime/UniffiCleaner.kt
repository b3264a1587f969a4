package uniffi.runtime

/**
 * Runs a clean-up task once the object it was registered for is unreachable, or earlier through
 * the Cleanable it returns.
 */
class UniffiCleaner internal constructor(private val cleaner: java.lang.ref.Cleaner) {
    /**
     * The task must not reference value, or value never becomes unreachable.
     */
    fun register(value: Any, cleanUpTask: Runnable): java.lang.ref.Cleaner.Cleanable =
        cleaner.register(value, cleanUpTask)

    companion object
}

/**
 * Every call starts a separate cleaner thread.
 */
fun UniffiCleaner.Companion.create(): UniffiCleaner = UniffiCleaner(java.lang.ref.Cleaner.create())
