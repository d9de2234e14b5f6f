/*
 * Mutable parse progress: an offset, an end flag, time and size bounds, and the head and tail of a
 * node list.
 */
package unnamed;

public final class ParserState {
    public int offset;
    public boolean reachedEnd;
    public int startTime;
    public int endTime;
    public int minSize;
    public int maxSize;
    public ParserNode headNode;
    public ParserNode tailNode;
}
