package unnamed;

/** A DVB subtitle object: the pixel data of its top and bottom (interlaced) fields. */
public final class ObjectData {
    public final int id;
    public final boolean nonModifyingColor;
    public final byte[] topFieldData;
    public final byte[] bottomFieldData;

    public ObjectData(int id, boolean nonModifyingColor, byte[] topFieldData, byte[] bottomFieldData) {
        this.id = id;
        this.nonModifyingColor = nonModifyingColor;
        this.topFieldData = topFieldData;
        this.bottomFieldData = bottomFieldData;
    }
}
