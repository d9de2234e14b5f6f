/*
 * Open-addressing hash map that keeps one control byte per slot and scans eight control bytes at
 * once as a long. A key's scrambled hash is split into a 7-bit tag, which is stored in the control
 * byte, and a probe start. A lookup compares the tag against a group of eight bytes, checks each
 * candidate slot with areEqual, and stops at a group that contains an empty byte. Keys and values
 * sit in parallel arrays at the same index. equals, hashCode and toString find full slots by
 * walking the control words.
 */
package unnamed;

import java.util.Arrays;

public final class ScatterMap {
    /**
     * Control bytes packed eight to a long: 0x80 marks an empty slot, a byte below 128 marks a
     * full slot, and a 0xFF byte follows the last slot.
     */
    public long[] control;
    /**
     * Set by allocate to the load limit minus size; for capacity 15 that is 15 - 15/8 = 14 minus
     * size.
     */
    public int growthLeft;
    /**
     * Capacity, which is 0 or 2^k - 1 with k of at least 3, so "& mask" wraps any probe index into
     * the table.
     */
    public int mask;
    public Object[] slots;
    public int size;
    public Object[] values;

    /**
     * Turns a wanted entry count into room under the 7/8 load limit: 10 becomes 10 + 9/7 = 11,
     * which allocate rounds up to 15. A count of 7 is raised to 8 because capacity 7 allows only 6
     * entries. A negative count throws.
     */
    public ScatterMap(int i) {
        this.control = HashConstants.SEEDS;
        Object[] objArr = ArrayConstants.EMPTY_OBJECTS;
        this.slots = objArr;
        this.values = objArr;
        if (i >= 0) {
            allocate(i == 7 ? 8 : i + ((i - 1) / 7));
        } else {
            Preconditions.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
    }

    public final boolean containsKey(Object obj) {
        // Null keys hash as 0. After multiplying by a constant and folding the low half into the
        // high half, the low 7 bits become the tag and the remaining bits give the probe start.
        int hash = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int i = hash ^ (hash << 16);
        int i2 = i & 127;
        int i4 = (i >>> 7) & this.mask;
        int i5 = 0;
        while (true) {
            long[] jArr = this.control;
            int i6 = i4 >> 3;
            // i6 is the long that holds byte i4, and i7 is that byte's bit offset within the long.
            int i7 = (i4 & 7) << 3;
            // eight control bytes starting at the probe position
            long j2 = (jArr[i6] >>> i7) | ((jArr[i6 + 1] << (64 - i7)) & (-(long) i7 >> 63));
            // XOR with the tag copied into every byte turns each control byte equal to the tag
            // into zero.
            long j3 = j2 ^ (i2 * 72340172838076673L);
            // Sets the high bit of each zero byte; this can flag false hits, which is why each
            // candidate is still checked with areEqual.
            long j4 = ((~j3) & (j3 - 72340172838076673L)) & (-9187201950435737472L);
            while (true) {
                int i3;
                if (j4 != 0) {
                    // Trailing zeros / 8 gives the byte within the group; for example, with mask
                    // 15, probe start 13 and a hit in byte 3, the slot is (13 + 3) & 15 = 0.
                    i3 = (i4 + (Long.numberOfTrailingZeros(j4) >> 3)) & this.mask;
                    if (!Equality.areEqual(this.slots[i3], obj)) {
                        // Clears the lowest flagged bit so the next candidate in the same group is
                        // tried.
                        j4 &= j4 - 1;
                        continue;
                    }
                } else {
                    // an empty slot in the group ends the probe sequence
                    if ((j2 & ((~j2) << 6) & (-9187201950435737472L)) == 0) {
                        // No empty byte in this group, so the search goes on with growing steps:
                        // group starts move by 8, then 16, then 24, which is 8, 24 and 48 from the
                        // first start.
                        i5 += 8;
                        i4 = (i4 + i5) & this.mask;
                        break;
                    }
                    i3 = -1;
                }
                return i3 >= 0;
            }
        }
    }

    /**
     * Uses the same probe steps as the lookups and returns the first slot whose control byte has
     * the high bit set and bit 0 clear. An empty 0x80 byte qualifies; full bytes and the 0xFF
     * sentinel do not. It loops until it finds such a slot.
     */
    public final int findFreeSlot(int i) {
        int i4 = i & this.mask;
        int i5 = 0;
        while (true) {
            long[] jArr = this.control;
            int i6 = i4 >> 3;
            int i7 = (i4 & 7) << 3;
            // The next long is shifted left by 64 - offset; Java masks shift counts to six bits,
            // so at offset 0 that would be a shift by 0, and the trailing term zeroes it in that
            // case.
            long j2 = (jArr[i6] >>> i7) | ((jArr[i6 + 1] << (64 - i7)) & (-(long) i7 >> 63));
            long j3 = j2 & ((~j2) << 7) & (-9187201950435737472L);
            if (j3 != 0) {
                return (i4 + (Long.numberOfTrailingZeros(j3) >> 3)) & this.mask;
            }
            i5 += 8;
            i4 = (i4 + i5) & this.mask;
        }
    }

    /**
     * Rounds i up to 2^k - 1 with a minimum of 7, so 11 gives 15. The slots and values arrays are
     * replaced with new ones, so entries held before the call are not carried over.
     */
    public final void allocate(int i) {
        int length;
        Object[] objArr = ArrayConstants.EMPTY_OBJECTS;
        if (i > 0) {
            long[] seeds = HashConstants.SEEDS;
            length = Math.max(7, i <= 0 ? 0 : (-1) >>> Integer.numberOfLeadingZeros(i));
        } else {
            length = 0;
        }
        this.mask = length;
        long[] jArr;
        if (length == 0) {
            jArr = HashConstants.SEEDS;
        } else {
            // Control needs capacity + 1 bytes plus one more group, rounded up to whole longs:
            // capacity 7 needs 2 longs and 15 needs 3. The extra bytes keep a group read that
            // starts near the end inside the array.
            int groups = ((length + 15) & (-8)) >> 3;
            jArr = new long[groups];
            Arrays.fill(jArr, 0, groups, -9187201950435737472L);
            int i2 = length >> 3;
            long j = jArr[i2];
            // sentinel byte after the last slot
            long j2 = 255L << ((length & 7) << 3);
            // Clears the old bits of that byte and writes 0xFF; for capacity 7 this is byte 7 of
            // word 0.
            jArr[i2] = (j & (j2 ^ (-1))) | j2;
        }
        this.control = jArr;
        int mask = this.mask;
        long[] seeds2 = HashConstants.SEEDS;
        // Capacity 7 allows 6 entries and larger tables allow capacity - capacity/8, minus the
        // entries already counted in size.
        this.growthLeft = (mask == 7 ? 6 : mask - (mask / 8)) - this.size;
        this.slots = length == 0 ? objArr : new Object[length];
        this.values = length != 0 ? new Object[length] : objArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScatterMap)) {
            return false;
        }
        ScatterMap scatterMap = (ScatterMap) obj;
        // With equal sizes a one-way check is enough: every entry here must be found, with an
        // equal value, in the other map.
        if (scatterMap.size != this.size) {
            return false;
        }
        Object[] objArr = this.slots;
        Object[] objArr2 = this.values;
        long[] jArr = this.control;
        // length is the index of the last control word scanned; the final long of the array is
        // never read here.
        int length = jArr.length - 2;
        if (length < 0) {
            return true;
        }
        for (int i = 0; i < length + 1; i++) {
            long j = jArr[i];
            // Skips a word when all eight of its bytes have the high bit set and bit 0 clear,
            // meaning it holds no full slot.
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                // Gives 8 bytes for each word before the last one scanned and 7 for the last, so
                // the sentinel byte is never read as a slot.
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    // A control byte below 128 marks a full slot, found at index word * 8 + byte.
                    if ((255 & j) < 128) {
                        int i4 = (i << 3) + i3;
                        Object obj2 = objArr[i4];
                        Object obj3 = objArr2[i4];
                        if (obj3 == null) {
                            // A null value matches only when the other map holds the key mapped to
                            // null, not when the key is absent.
                            if (scatterMap.get(obj2) != null || !scatterMap.containsKey(obj2)) {
                                return false;
                            }
                        } else if (!obj3.equals(scatterMap.get(obj2))) {
                            return false;
                        }
                    }
                    j >>= 8;
                }
                if (i2 != 8) {
                    return true;
                }
            }
            if (i == length) {
                return true;
            }
        }
        return true;
    }

    public final Object get(Object obj) {
        int hash = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int b = hash ^ (hash << 16);
        int i2 = b & 127;
        int i3 = b >>> 7;
        int i4 = 0;
        while (true) {
            int i5 = i3 & this.mask;
            long[] jArr = this.control;
            int i6 = i5 >> 3;
            int i7 = (i5 & 7) << 3;
            long j2 = (jArr[i6] >>> i7) | ((jArr[i6 + 1] << (64 - i7)) & (-(long) i7 >> 63));
            long j3 = j2 ^ (i2 * 72340172838076673L);
            long j4 = ((~j3) & (j3 - 72340172838076673L)) & (-9187201950435737472L);
            while (true) {
                int i;
                if (j4 != 0) {
                    i = (i5 + (Long.numberOfTrailingZeros(j4) >> 3)) & this.mask;
                    if (!Equality.areEqual(this.slots[i], obj)) {
                        j4 &= j4 - 1;
                        continue;
                    }
                } else {
                    if ((j2 & ((~j2) << 6) & (-9187201950435737472L)) == 0) {
                        i4 += 8;
                        i3 = i5 + i4;
                        break;
                    }
                    i = -1;
                }
                if (i >= 0) {
                    return this.values[i];
                }
                return null;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sums key hash XOR value hash over full slots, with null counting as 0, so the result
        // does not depend on slot order or capacity and agrees with equals.
        Object[] objArr = this.slots;
        Object[] objArr2 = this.values;
        long[] jArr = this.control;
        int length = jArr.length - 2;
        if (length < 0) {
            return 0;
        }
        int hash = 0;
        int i = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    if ((255 & j) < 128) {
                        int i4 = (i << 3) + i3;
                        Object obj = objArr[i4];
                        Object obj2 = objArr2[i4];
                        hash += (obj != null ? obj.hashCode() : 0) ^ (obj2 != null ? obj2.hashCode() : 0);
                    }
                    j >>= 8;
                }
                if (i2 != 8) {
                    return hash;
                }
            }
            if (i == length) {
                return hash;
            }
            i++;
        }
    }

    @Override
    public final String toString() {
        // Prints entries in slot order as {k=v, ...}; a key or value that is this map itself
        // prints as (this) so the call does not recurse into itself.
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        Object[] objArr = this.slots;
        Object[] objArr2 = this.values;
        long[] jArr = this.control;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            int i2 = 0;
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i3 = 8 - ((~(i - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        if ((255 & j) < 128) {
                            int i5 = (i << 3) + i4;
                            Object obj = objArr[i5];
                            Object obj2 = objArr2[i5];
                            if (obj == this) {
                                obj = "(this)";
                            }
                            sb.append(obj);
                            sb.append("=");
                            if (obj2 == this) {
                                obj2 = "(this)";
                            }
                            sb.append(obj2);
                            i2++;
                            // The separator is added only while fewer than size entries have been
                            // printed, so no comma follows the last entry.
                            if (i2 < this.size) {
                                sb.append(", ");
                            }
                        }
                        j >>= 8;
                    }
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
