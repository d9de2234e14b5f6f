package unnamed;

/** ID3 "PRIV" frame: private data identified by its owner. */
public final class PrivateDataFrame implements MetadataEntry {
    public final String owner;
    public final byte[] privateData;

    public PrivateDataFrame(String owner, byte[] privateData) {
        this.owner = owner;
        this.privateData = privateData;
    }
}
