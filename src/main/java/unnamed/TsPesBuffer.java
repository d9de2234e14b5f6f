/*
 * Gathers the bytes of one PID between a start and an end mark. Bytes 0 and 1 stay zero and byte 2
 * is 1, and every start resets length to 3, so collected data always follows that three-byte
 * prefix. append ignores data unless started, trimAndEnd closes a run, and reset clears both flags
 * without touching the data.
 */
package unnamed;

import java.util.Arrays;

public final class TsPesBuffer {
    public byte[] buffer = new byte[131];
    public boolean ended;
    public int length;
    public final short pid;
    public boolean started;

    public TsPesBuffer(int pid) {
        this.pid = (short) pid;
        this.buffer[2] = 1;
    }

    public final void append(byte[] data, int offset, int limit) {
        if (this.started) {
            int extraLength = limit - offset;
            byte[] buffer = this.buffer;
            if (buffer.length < this.length + extraLength) {
                // Grows to twice the needed size and keeps the prefix: with 131 bytes, length 120
                // and 20 more bytes, the new size is 280.
                this.buffer = Arrays.copyOf(buffer, (this.length + extraLength) * 2);
            }
            System.arraycopy(data, offset, this.buffer, this.length, extraLength);
            this.length += extraLength;
        }
    }

    public final boolean trimAndEnd(int limit) {
        if (!this.started) {
            return false;
        }
        // Drops limit trailing bytes from the collected data.
        this.length -= limit;
        this.started = false;
        this.ended = true;
        return true;
    }

    public final void reset() {
        this.started = false;
        this.ended = false;
    }

    public final void updateStarted(int pid) {
        // Must not be called while a run is open; only a matching PID starts one.
        AppGlobals.checkState(!this.started);
        this.started = pid == this.pid;
        if (this.started) {
            this.length = 3;
            this.ended = false;
        }
    }
}
