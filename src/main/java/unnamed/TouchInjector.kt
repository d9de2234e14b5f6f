package unnamed

import android.os.SystemClock
import android.view.MotionEvent

/**
 * The role depends on kind and the constructor used. Each method casts delegate to the type its
 * role needs, so calling a method of another role throws ClassCastException.
 */
class TouchInjector : ByteSource, TrackSource, SourceController {
    // Selects the role of this instance; 0 is a chained bit bucket
    val kind: Byte
    /**
     * Holds bits for kind 0, a position offset for kinds 5 and 7 style inputs, and the touch down
     * time once dispatchTouch has seen ACTION_DOWN.
     */
    var bitmask: Long = 0
    var delegate: Any? = null

    constructor(kind: Byte) {
        this.kind = kind
        if (kind == 2.toByte()) {
            // Only kind 2 holds a map, which pickEntry reads.
            delegate = HashMap<Any?, Any?>()
        } else {
            bitmask = 0L
        }
    }

    constructor(source: Any?, mask: Long, kind: Byte) {
        this.kind = kind
        this.delegate = source
        this.bitmask = mask
    }

    constructor(buffer: Callback) {
        kind = 7
        this.delegate = buffer
    }

    constructor(input: ExtractorInput, position: Long) {
        kind = 5
        this.delegate = input
        // Example: input at position 100 with position 40 gives getPosition 60, never negative at
        // construction.
        require(input.position >= position)
        this.bitmask = position
    }

    constructor(mask: Long, source: Any?, kind: Byte) {
        this.kind = kind
        this.bitmask = mask
        this.delegate = source
    }

    /**
     * Bits from 64 upward live in a chained kind-0 child, created lazily. This requires delegate
     * to be null or a TouchInjector.
     */
    fun ensureChild() {
        if (delegate == null) {
            delegate = TouchInjector(0.toByte())
        }
    }

    fun getPeekPosition(): Long = 0

    fun isSet(bit: Int): Boolean {
        // Example: bit 130 maps to bit 66 of the child and then bit 2 of the grandchild. Reading
        // creates children as a side effect.
        if (bit >= 64) {
            ensureChild()
            return (delegate as TouchInjector).isSet(bit - 64)
        }
        return (bitmask and (1L shl bit)) != 0L
    }

    fun peekFully(bs: ByteArray, off: Int, len: Int, canReadMore: Boolean): Boolean =
        (delegate as ExtractorInput).peekFully(bs, off, len, canReadMore)

    fun getSeekOffset(time: Long): Long = (delegate as PositionHolder).position

    fun getSeekOffsetAt(time: Long, timeScale: Long): Long = (delegate as PositionHolder).position

    fun getBytesRemaining(): Long = (delegate as ExtractorInput).peekPosition - bitmask

    fun shiftIn(bit: Int, value: Boolean) {
        if (bit >= 64) {
            ensureChild()
            (delegate as TouchInjector).shiftIn(bit - 64, value)
            return
        }
        // The top bit is pushed out by the shift and carried into bit 0 of the child.
        val overflow = (bitmask and 0x8000000000000000uL.toLong()) != 0L
        // Bits below `bit` stay put and bits at or above it move up one. Example: 0b1011 with
        // shiftIn(1, false) becomes 0b10101.
        val lowMask = (1L shl bit) - 1
        val high = (bitmask and lowMask.inv()) shl 1
        bitmask = (bitmask and lowMask) or high
        if (value) setBit(bit) else clearBit(bit)
        // A child is created only when a set bit overflows. An existing child always takes the
        // carry so its bits shift too.
        if (!overflow && delegate == null) return
        ensureChild()
        (delegate as TouchInjector).shiftIn(0, overflow)
    }

    fun popBit(bit: Int): Boolean {
        if (bit >= 64) {
            ensureChild()
            return (delegate as TouchInjector).popBit(bit - 64)
        }
        val mask = 1L shl bit
        val value = (bitmask and mask) != 0L
        val lowBitsMask = bitmask and mask.inv()
        bitmask = lowBitsMask
        val laneMask = mask - 1
        // Bits above the removed one move down one, and bit 63 is left clear. Example: 0b10110
        // with popBit(1) returns true and leaves 0b1010.
        bitmask = (lowBitsMask and laneMask) or (lowBitsMask and laneMask.inv()).rotateRight(1)
        val child = delegate as TouchInjector? ?: return value
        // Refills bit 63 from the child's bit 0, then pops that bit so the child shifts down as
        // well.
        if (child.isSet(0)) setBit(63)
        (delegate as TouchInjector).popBit(0)
        return value
    }

    fun clearAll() {
        bitmask = 0
        (delegate as TouchInjector?)?.clearAll()
    }

    fun fillBuffer(bs: ByteArray, off: Int, len: Int) {
        (delegate as ExtractorInput).peekFully(bs, off, len, false)
    }

    fun skipPeekFully(amount: Int) {
        (delegate as ExtractorInput).advancePeekPosition(amount, false)
    }

    fun setBit(bit: Int) {
        if (bit >= 64) {
            ensureChild()
            (delegate as TouchInjector).setBit(bit - 64)
            return
        }
        bitmask = bitmask or (1L shl bit)
    }

    // Prefers active entries, then available ones, then any entry
    fun pickEntry(): Map.Entry<*, EntryState>? {
        @Suppress("UNCHECKED_CAST")
        val map = delegate as HashMap<*, EntryState>
        // Returns null only for an empty map.
        return map.entries.filter { it.value.status.isActive }.maxByOrNull { it.value.lastUsed }
            ?: map.entries.filter { it.value.status.isAvailable }.maxByOrNull { it.value.weight }
            ?: map.entries.maxByOrNull { it.value.lastUsed }
    }

    fun getIndexOffset(index: Long): Long = (delegate as PositionHolder).offsets[index.toInt()] - bitmask

    fun findFloorIndex(index: Long, target: Long): Long {
        val holder = delegate as PositionHolder
        // Adds bitmask back to turn the relative index into a raw position before the floor
        // search.
        val rawPosition = index + bitmask
        val offsets = holder.offsets
        return MathUtils.binarySearchFloor(offsets, rawPosition, true).toLong()
    }

    fun reset() {
        // no-op
    }

    fun onRawTouch(x: Float, y: Float, pressure: Float, size: Float): Boolean = false

    override fun endTracks() {
        (delegate as SourceController).endTracks()
    }

    fun pressCancel(x: Float, y: Float) {
        dispatchTouch(x, y, MotionEvent.ACTION_CANCEL)
    }

    fun getIndexLength(index: Long, longCount: Long): Long = (delegate as PositionHolder).lengths[index.toInt()]

    fun getLength(): Long = (delegate as ExtractorInput).length - bitmask

    fun getPosition(): Long = (delegate as ExtractorInput).position - bitmask

    fun peek(bs: ByteArray, off: Int, len: Int, allowEof: Boolean): Boolean =
        (delegate as ExtractorInput).peekFully(bs, 0, len, allowEof)

    fun pressDown(x: Float, y: Float) {
        dispatchTouch(x, y, MotionEvent.ACTION_DOWN)
    }

    override suspend fun collect(collector: ValueCollector) {
        (delegate as ByteSource).collect(OffsetValueCollector(collector, bitmask))
    }

    fun pressMove(x: Float, y: Float, z: Boolean) {
        // Moves are dispatched only when z is true.
        if (z) dispatchTouch(x, y, MotionEvent.ACTION_MOVE)
    }

    fun pressUp(x: Float, y: Float) {
        dispatchTouch(x, y, MotionEvent.ACTION_UP)
    }

    fun clearBit(bit: Int) {
        if (bit >= 64) {
            (delegate as TouchInjector?)?.clearBit(bit - 64)
            return
        }
        bitmask = bitmask and (1L shl bit).inv()
    }

    fun getPositionAt(timeUs: Long, timeScale: Long): Long = 0

    override fun track(id: Int, type: Int): ParsingContext = (delegate as SourceController).track(id, type)

    fun getUnsetPosition(positionUs: Long, timeUs: Long): Long = Long.MIN_VALUE + 1

    fun read(bs: ByteArray, off: Int, len: Int): Int =
        (delegate as ExtractorInput).read(bs, off, len)

    fun readFully(bs: ByteArray, off: Int, len: Int) {
        (delegate as ExtractorInput).peekFully(bs, off, len, false)
    }

    fun getSeekPoints(time: Long): StreamRepresentation.RangedUri {
        val holder = delegate as PositionHolder
        return StreamRepresentation.RangedUri(null, holder.startOffsets[time.toInt()], holder.sizes[time.toInt()])
    }

    /**
     * Counts set bits below `bit` across the chain. Example: 0b1101 with bit 3 gives 2. For bit 64
     * and up, the whole word is counted plus the child's part.
     */
    fun countSetBitsBefore(bit: Int): Int {
        val delegate = delegate as TouchInjector?
        if (delegate == null) {
            return if (bit >= 64) {
                java.lang.Long.bitCount(bitmask)
            } else {
                java.lang.Long.bitCount(bitmask and ((1L shl bit) - 1))
            }
        }
        if (bit >= 64) {
            return delegate.countSetBitsBefore(bit - 64) + java.lang.Long.bitCount(bitmask)
        }
        return java.lang.Long.bitCount(bitmask and ((1L shl bit) - 1))
    }

    override fun toString(): String = when (kind.toInt()) {
        // Higher words print first, separated by "xx". Leading zeros of each word are dropped.
        0 -> if (delegate == null) {
            java.lang.Long.toBinaryString(bitmask)
        } else {
            "" + delegate.toString() + "xx" + java.lang.Long.toBinaryString(bitmask)
        }
        else -> super.toString()
    }

    fun resetPeekBuffer() {
        (delegate as ExtractorInput).resetPeekPosition()
    }

    fun skipFully(amount: Int) {
        (delegate as ExtractorInput).skip(amount, false)
    }

    fun isSeekable(): Boolean = true

    override fun seekMap(listener: ContinuationContext) {
        (delegate as SourceController).seekMap(CallbackController(this, listener, listener))
    }

    fun dispatchTouch(x: Float, y: Float, action: Int) {
        // Later MOVE and UP events reuse this down time so they belong to the same gesture.
        if (action == MotionEvent.ACTION_DOWN) bitmask = SystemClock.uptimeMillis()
        val properties = arrayOf(MotionEvent.PointerProperties().apply {
            id = 0
            // TOOL_TYPE_FINGER.
            toolType = 1
        })
        val pointerCoords = arrayOf(MotionEvent.PointerCoords().apply {
            this.x = x
            this.y = y
            pressure = 1f
            size = 1f
        })
        val event = MotionEvent.obtain(
            bitmask,
            SystemClock.uptimeMillis(),
            action,
            1,
            properties,
            pointerCoords,
            0,
            0,
            1f,
            1f,
            0,
            0,
            0,
            0
        )
        try {
            (delegate as Callback).handle(event)
        } finally {
            // Recycled even if handle throws, so the handler must not keep the event.
            event.recycle()
        }
    }
}
