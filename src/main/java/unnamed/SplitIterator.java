package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the pieces of toSplit between occurrences of the strategy's separator, honouring
 * the splitter's omitEmptyStrings and limit.
 */
public final class SplitIterator implements Iterator {
    public final CodecJoiner strategy;
    public final CharSequence toSplit;
    public final boolean omitEmptyStrings;
    public final byte kind;
    public int offset;
    public int limit;
    private String next;
    // 0 not computed, 1 next ready, 2 done.
    private int state;

    public SplitIterator(CodecJoiner strategy, CharSequenceSource splitter, CharSequence toSplit, byte kind) {
        this.strategy = strategy;
        this.toSplit = toSplit;
        this.kind = kind;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
    }

    /** Start of the next separator at or after start, or -1. */
    public final int separatorStart(int start) {
        String separator = this.strategy.separator;
        int separatorLength = separator.length();
        positions:
        for (int p = start, last = this.toSplit.length() - separatorLength; p <= last; p++) {
            for (int i = 0; i < separatorLength; i++) {
                if (this.toSplit.charAt(i + p) != separator.charAt(i)) {
                    continue positions;
                }
            }
            return p;
        }
        return -1;
    }

    public final int separatorEnd(int separatorPosition) {
        return separatorPosition + this.strategy.separator.length();
    }

    private String computeNext() {
        int nextStart = this.offset;
        while (this.offset != -1) {
            int start = nextStart;
            int end;
            int separatorPosition = separatorStart(this.offset);
            if (separatorPosition == -1) {
                end = this.toSplit.length();
                this.offset = -1;
            } else {
                end = separatorPosition;
                this.offset = separatorEnd(separatorPosition);
            }
            if (this.offset == nextStart) {
                // An empty separator match: step past one character so the loop advances.
                this.offset++;
                if (this.offset > this.toSplit.length()) {
                    this.offset = -1;
                }
                continue;
            }
            if (this.omitEmptyStrings && start == end) {
                nextStart = this.offset;
                continue;
            }
            if (this.limit == 1) {
                // The last allowed piece takes the rest of the input.
                end = this.toSplit.length();
                this.offset = -1;
            } else {
                this.limit--;
            }
            return this.toSplit.subSequence(start, end).toString();
        }
        this.state = 2;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == 0) {
            this.next = computeNext();
            if (this.state != 2) {
                this.state = 1;
            }
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        String result = this.next;
        this.next = null;
        return result;
    }
}
