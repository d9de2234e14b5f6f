package unnamed;

/** One node of the singly linked chain a {@link ParserState} holds from head to tail. */
public final class ParserNode {
    public ParserNode next;
}
