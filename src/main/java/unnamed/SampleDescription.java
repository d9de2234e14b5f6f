package unnamed;

/** A leaf box of an MP4 file: its type and its payload (like media3's Atom.LeafAtom). */
public final class SampleDescription {
    public final int type;
    public final ByteArrayReader sampleData;

    public SampleDescription(int type, ByteArrayReader sampleData) {
        this.type = type;
        this.sampleData = sampleData;
    }
}
