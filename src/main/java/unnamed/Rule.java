package unnamed;

/** Base of the ID3 frames (like media3's Id3Frame): a metadata entry named by its four-character frame id. */
public abstract class Rule implements TrackGroupKey {
    public final String name;

    public Rule(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
