package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * What every object held by the native library shares. Each call passes a cloned pointer, since
 * the native side consumes the pointer it is given; the object's own pointer is freed once it is
 * destroyed and no call is running, or by the cleaner once the object is unreachable. A null
 * pointer (the NoPointer constructors) has nothing to free.
 */
abstract class UniffiObject internal constructor(
    internal val pointer: Pointer?,
    free: (Pointer, UniffiRustCallStatusStruct.ByReference) -> Any?,
) : Disposable, AutoCloseable {
    private val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer, free))
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object itself, and each running call adds 1. destroy removes that
     * initial 1. Example: destroy during one call takes 2 to 1, and the call's end takes 1 to 0
     * and frees.
     */
    private val callCounter = AtomicLong(1)

    abstract fun uniffiClonePointer(): Pointer

    /**
     * The class name that the messages of a refused call give.
     */
    protected open fun uniffiClassName(destroyed: Boolean): String? = this::class.simpleName

    override fun destroy() {
        // compareAndSet makes repeated destroy calls no-ops, so the initial 1 is removed only
        // once.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // This lets Kotlin's `use` free the object when the block ends.
        this.destroy()
    }

    internal fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Retries if another thread changed the count between get and compareAndSet.
        do {
            val c = this.callCounter.get()
            // Zero means destroy already ran and the pointer was freed.
            if (c == 0L) {
                throw IllegalStateException("${uniffiClassName(true)} object has already been destroyed")
            }
            // Refuses the call instead of letting the count wrap to negative.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${uniffiClassName(false)} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The clone is taken only after the count went up, so destroy cannot free the own
            // pointer while it is being cloned.
            return block(this.uniffiClonePointer())
        } finally {
            // If destroy ran during this call, the last call to finish frees the pointer.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    private class UniffiCleanAction(
        private val pointer: Pointer?,
        private val free: (Pointer, UniffiRustCallStatusStruct.ByReference) -> Any?,
    ) : Runnable {
        override fun run() {
            // NoPointer objects have a null pointer, so there is nothing to free.
            pointer?.let { ptr ->
                UniffiRustCallStatusHelper.withReference { status ->
                    free(ptr, status)
                    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                }
            }
        }
    }
}
