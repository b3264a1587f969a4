/*
 * Defines how values cross the native boundary. Each converter lifts a value from its native form
 * and lowers it back, reads or writes it inside a shared big-endian buffer, and reports how many
 * bytes writing needs. Buffer-backed types route lift and lower through liftFromRustBuffer and
 * lowerIntoRustBuffer, which handle allocating and freeing the native buffer. Fixed-width
 * converters reinterpret bits rather than check ranges. Strings cross as raw bytes at top level
 * but carry a length prefix inside buffers.
 */
package uniffi.runtime

/**
 * Moves a Kotlin value of type K across the boundary as F, and in and out of buffers.
 */
interface FfiConverter<K, F> {
    fun lift(value: F): K

    fun lower(value: K): F

    fun read(buf: ByteBuffer): K

    fun allocationSize(value: K): ULong

    fun write(value: K, buf: ByteBuffer)

    /**
     * The buffer is allocated at allocationSize and written from position 0, and len records the
     * bytes actually written. If write throws, the buffer is freed so that it is not left
     * allocated.
     */
    fun lowerIntoRustBuffer(value: K): RustBufferStruct.ByValue {
        val rbuf = RustBufferStruct.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).order(java.nio.ByteOrder.BIG_ENDIAN)
            write(value, bbuf)
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            RustBufferStruct.free(rbuf)
            throw e
        }
    }

    /**
     * Always frees the buffer, even when read throws; bytes left over after read are rejected with
     * a RuntimeException.
     */
    fun liftFromRustBuffer(rbuf: RustBufferStruct.ByValue): K {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBufferStruct.free(rbuf)
        }
    }
}

/**
 * A converter whose values cross the boundary inside a buffer.
 */
interface FfiConverterRustBuffer<K> : FfiConverter<K, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: K) = lowerIntoRustBuffer(value)
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte lifts to true, and lowering always writes 1 or 0.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0

    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())

    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value

    override fun read(buf: ByteBuffer): Long = buf.getLong()

    override fun lower(value: Long): Long = value

    override fun allocationSize(value: Long) = 8UL

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

object FfiConverterUInt : FfiConverter<UInt, Int> {
    /**
     * Bits are reinterpreted: UInt 4000000000 lowers to Int -294967296 and lifts back unchanged.
     */
    override fun lift(value: Int): UInt = value.toUInt()

    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())

    override fun lower(value: UInt): Int = value.toInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}

object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()

    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    override fun lower(value: ULong): Long = value.toLong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}

/**
 * A top-level string crosses as its raw UTF-8 bytes; inside a buffer it is a 4-byte length and
 * the bytes.
 */
object FfiConverterString : FfiConverter<String, RustBufferStruct.ByValue> {
    /**
     * A top-level string has no length prefix, so len gives the byte count; the buffer is freed
     * even if decoding fails.
     */
    override fun lift(value: RustBufferStruct.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBufferStruct.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBufferStruct.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBufferStruct.alloc(byteArr.size.toULong())
        rbuf.data!!.write(0, byteArr, 0, byteArr.size)
        rbuf.len = byteArr.size.toLong()
        return rbuf
    }

    /**
     * Counts UTF-8 bytes, not chars, so "é" needs 4 + 2 = 6.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}

object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr
    }

    /**
     * A length prefix plus the bytes, so three bytes need 7; read takes the 4-byte length before
     * copying.
     */
    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}
