package unnamed;

import android.util.SparseArray;

/** Node of the emoji trie: children by code point, and the emoji that ends here, if any. */
public final class EmojiTrieNode {
    public final SparseArray<EmojiTrieNode> children;
    public EmojiMetadata metadata;

    public EmojiTrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }
}
