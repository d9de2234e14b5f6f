/*
 * Immutable record of a start and an end value together with the SpanSource they belong to.
 */
package unnamed;

public final class SpanRecord {
    public final SpanSource owner;
    public final long start;
    public final long end;

    public SpanRecord(SpanSource owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
