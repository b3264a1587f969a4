package uniffi.runtime

import com.sun.jna.Callback
import com.sun.jna.Pointer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the Kotlin objects handed to the native library, which holds only their handles.
 * Handles start at 1, so no handle reads as a null pointer.
 */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    val size: Int
        get() = map.size

    fun insert(obj: T): Long {
        // The atomic increment gives concurrent inserts distinct handles, and handles are never
        // reused.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    /**
     * An unknown handle throws rather than returning null.
     */
    fun get(handle: Long): T = map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    /**
     * Removing the same handle a second time throws.
     */
    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}

/**
 * Called by the native library when it drops the handle of a Kotlin object.
 */
interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

fun getPointerNativeValue(ptr: Pointer): Long = Pointer.nativeValue(ptr)

/**
 * The Long is used as the pointer's address, the inverse of getPointerNativeValue.
 */
fun Long.toPointer(): Pointer = Pointer(this)
