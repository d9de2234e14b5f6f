package unnamed;

/** A key and its value, as handed to StdlibKt.mapOf. */
public final class PreferenceEntry {
    public final Object first;
    public final Object second;

    public PreferenceEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
