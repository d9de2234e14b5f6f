package unnamed;

/**
 * Walk state over the emoji trie. state 1 means no match is open and 2 that a match is being
 * extended; flushNode is the node of the last complete match.
 */
public final class EmojiMatcher {
    public final EmojiTrieNode root;
    public EmojiTrieNode currentNode;
    public EmojiTrieNode flushNode;
    public int state = 1;
    public int depth;
    public int lastCodePoint;

    public EmojiMatcher(EmojiTrieNode root) {
        this.root = root;
        this.currentNode = root;
    }

    public void reset() {
        state = 1;
        currentNode = root;
        depth = 0;
    }

    /** True when the emoji is shown in emoji style by default or was followed by the emoji variation selector. */
    public boolean hasEmojiPresentation() {
        return currentNode.metadata.isDefaultEmoji() || lastCodePoint == 65039;
    }
}
