package unnamed;

/** What a load was for: its data type (media, manifest...). */
public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
