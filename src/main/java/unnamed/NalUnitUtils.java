package unnamed;

/** Start code search and unescaping of NAL-unit style streams (like media3's NalUnitUtil). */
public final class NalUnitUtils {
    private NalUnitUtils() {
    }

    /** Forgets the start code prefix bytes seen at the end of the previous data. */
    public static void clearPrefixFlags(boolean[] prefixFlags) {
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }

    /**
     * The offset of the first 00 00 01 start code in data between startOffset and endOffset, or
     * endOffset when there is none. A start code may begin in earlier data: prefixFlags records
     * whether the data ended with 00 00, 00 or a lone 00 0x, and the returned offset is then
     * before startOffset (-1, -2 or -3 relative to it).
     */
    public static int findStartCode(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        int length = endOffset - startOffset;
        if (length < 0) {
            throw new IllegalStateException();
        }
        if (length == 0) {
            return endOffset;
        }
        if (prefixFlags[0]) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 3;
        } else if (length > 1 && prefixFlags[1] && data[startOffset] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 2;
        } else if (length > 2 && prefixFlags[2] && data[startOffset] == 0 && data[startOffset + 1] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 1;
        }
        int limit = endOffset - 1;
        // The third byte of a start code is 1; steps of three cannot jump over one.
        for (int i = startOffset + 2; i < limit; i += 3) {
            if ((data[i] & 0xFE) != 0) {
                // Neither 0 nor 1.
            } else if (data[i - 2] == 0 && data[i - 1] == 0 && data[i] == 1) {
                clearPrefixFlags(prefixFlags);
                return i - 2;
            } else {
                // data[i] is 0 or 1 but not the end of a start code; look again from i - 2.
                i -= 2;
            }
        }
        // No start code: record how the data ends for the next call.
        prefixFlags[0] = length > 2
                ? (data[endOffset - 3] == 0 && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                : length == 2 ? (prefixFlags[2] && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                : (prefixFlags[1] && data[endOffset - 1] == 1);
        prefixFlags[1] = length > 1 ? data[endOffset - 2] == 0 && data[endOffset - 1] == 0 : prefixFlags[2] && data[endOffset - 1] == 0;
        prefixFlags[2] = data[endOffset - 1] == 0;
        return endOffset;
    }

    /**
     * Removes the emulation prevention bytes (the 03 of 00 00 03) from the first limit bytes of
     * data in place; returns the new length.
     */
    public static int unescape(int limit, byte[] data) {
        int unescapedLength = 0;
        int position = 0;
        int zeroCount = 0;
        for (int i = 0; i < limit; i++) {
            byte value = data[i];
            if (zeroCount >= 2 && value == 3) {
                // Drop the emulation prevention byte.
                zeroCount = 0;
                continue;
            }
            data[position++] = value;
            unescapedLength++;
            zeroCount = value == 0 ? zeroCount + 1 : 0;
        }
        return unescapedLength;
    }
}
