/*
 * Cursor over a byte array, with position shared by every read. It appends bytes into a growing
 * buffer, reads CR/LF-terminated ASCII lines, skips and reads big-endian fields in DNS wire
 * format, and parses a line-based rule list. The rule list becomes a RuleSet of line offsets into
 * the same array plus an open-addressing hash table.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import kotlin.text.Charsets;

public final class DnsMessageReader {
    public int position;
    public byte[] data;

    public DnsMessageReader(int size) {
        this.data = new byte[size];
    }

    public DnsMessageReader(byte[] data) {
        this.data = data;
    }

    public final void append(byte value) {
        int position = this.position;
        byte[] data = this.data;
        if (position == data.length) {
            // Capacity doubles when full, so a 4-byte array holding 4 bytes grows to 8 before the
            // fifth byte is stored.
            data = Arrays.copyOf(data, position << 1);
            this.data = data;
        }

        data[this.position++] = value;
    }

    /**
     * Returns null once position is at or past the end. Otherwise the line runs to the next LF
     * (10), or to the end of the data if there is none, and a trailing CR (13) is dropped. For
     * "ab\r\ncd" it returns "ab" with position 4, then "cd" with position 7, then null.
     */
    public final String readLine() {
        int end = this.position;
        byte[] data = this.data;
        Integer lineEnd;
        if (end >= data.length) {
            lineEnd = null;
        } else {
            while(end < data.length && data[end] != 10) {
                ++end;
            }

            lineEnd = end;
        }

        if (lineEnd != null) {
            int newline = lineEnd;
            int start = this.position;
            int stop = newline;
            if (newline > start) {
                if (data[newline - 1] == 13) {
                    stop = newline - 1;
                }
            }

            String line = new String(data, start, stop - start, Charsets.US_ASCII);
            this.position = newline + 1;
            return line;
        } else {
            return null;
        }
    }

    public final void skipBytes(int count) throws IOException {
        // A negative count, or one that runs past the data, leaves position unchanged and reports
        // a truncated message.
        if (count >= 0) {
            int end = this.position + count;
            if (end <= this.data.length) {
                this.position = end;
                return;
            }
        }

        AppLogger.throwIOException("Truncated DNS message");
    }

    /**
     * Skips a DNS name as a series of length-prefixed labels that ends at a zero length. For bytes
     * 3,'w','w','w',0 it reads 3, skips 3 bytes, then reads 0 and stops.
     */
    public final void skipName() throws IOException {
        while(true) {
            int length = this.readUnsignedByte();
            if (length == 0) {
                return;
            }

            int labelType = length & 0xc0;
            // Both top bits set marks a two-byte pointer. The first byte is already consumed, so
            // one more byte is skipped, and the name ends there because a pointer is always last.
            if (labelType == 192) {
                this.skipBytes(1);
                return;
            }

            // Labels whose top bits are 01 or 10 are rejected.
            if (labelType != 0) {
                AppLogger.throwIOException("Bad label in DNS message");
                return;
            }

            this.skipBytes(length);
        }
    }

    /**
     * The first line is a decimal rule count, followed by that many lines. Each rule is stored
     * only as start and end offsets into data, with a trailing CR excluded, so the bytes are not
     * copied.
     */
    public final RuleSet parseRules() {
        byte[] data = this.data;
        String countLine = this.readLine();
        if (countLine != null) {
            Integer count = NumberParser.parseInt(10, countLine);
            if (count != null) {
                int ruleCount = count;
                int[] starts = new int[ruleCount];
                int[] ends = new int[ruleCount];
                int rule = 0;

                for(int line = 0; line < ruleCount; ++line) {
                    int end = this.position;
                    Integer lineEnd;
                    if (end >= data.length) {
                        lineEnd = null;
                    } else {
                        while(end < data.length && data[end] != 10) {
                            ++end;
                        }

                        lineEnd = end;
                    }

                    // Only a line that starts at or past the end counts as truncated; a final line
                    // without an LF still ends at data.length.
                    if (lineEnd == null) {
                        Failures.fail("truncated");
                        return null;
                    }

                    int newline = lineEnd;
                    int stop = newline;
                    starts[line] = this.position;
                    if (newline > starts[line] && data[newline - 1] == 13) {
                        stop = newline - 1;
                    }

                    ends[line] = stop;
                    this.position = newline + 1;
                }

                RuleSet ruleSet = new RuleSet();
                ruleSet.bytes = data;
                ruleSet.starts = starts;
                ruleSet.ends = ends;
                // The table size is a power of two larger than twice the rule count, with a
                // minimum of 16: 5 rules give max 5, shifted to 10, highest bit 8, doubled to 16.
                // Load stays under one half, so probing always finds a free slot.
                int tableSize = Integer.highestOneBit(Math.max(4, starts.length) << 1) << 1;
                ruleSet.table = new int[tableSize];
                ruleSet.mask = tableSize - 1;
                int length = starts.length;
                // Index each rule by the FNV-1a hash of its bytes, with linear probing on collisions.
                while(rule < length) {
                    int from = ((int[]) ruleSet.starts)[rule];
                    int to = ((int[]) ruleSet.ends)[rule];
                    int hash = -2128831035;
                    for(; from < to; ++from) {
                        hash = (hash ^ (((byte[]) ruleSet.bytes)[from] & 0xff)) * 16777619;
                    }

                    int slot = hash ^ hash >>> 16;
                    int mask = ruleSet.mask;
                    int[] table;
                    while(true) {
                        slot &= mask;
                        table = (int[]) ruleSet.table;
                        if (table[slot] == 0) {
                            break;
                        }

                        ++slot;
                        mask = ruleSet.mask;
                    }

                    ++rule;
                    // Slots hold the rule index plus one, so zero can mean empty; duplicate rules
                    // each take their own slot.
                    table[slot] = rule;
                }

                return ruleSet;
            }
        }

        Failures.fail("no rule count");
        return null;
    }

    public final int readUnsignedShort() throws IOException {
        // Java evaluates the left operand first, so the first byte is the high one: bytes
        // 0x01,0x02 give 258.
        return this.readUnsignedByte() << 8 | this.readUnsignedByte();
    }

    public final int readUnsignedByte() throws IOException {
        int position = this.position;
        byte[] data = this.data;
        if (position < data.length) {
            this.position = position + 1;
            // Masking with 255 turns a signed byte such as -1 into 255.
            return data[position] & 255;
        } else {
            AppLogger.throwIOException("Truncated DNS message");
            return 0;
        }
    }
}
