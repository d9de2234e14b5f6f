package unnamed;

/**
 * Holder shared by several users, told apart by kind: as a splitter it carries the split options
 * (omitEmptyStrings, limit); as a format holder it carries format; as a host it carries target;
 * as a PIN store (kind 12) it carries the preference store and the clock.
 */
public final class CharSequenceSource {
    public final byte kind;
    public boolean omitEmptyStrings;
    public int limit = Integer.MAX_VALUE;
    public Object format;
    /** As Ogg setup data: the codec's own OggSeeker, or null. */
    public Object seeker;
    public Object target;
    public Object store;
    public Object clock;

    public CharSequenceSource(byte kind) {
        this.kind = kind;
    }

    public CharSequenceSource(Object store, Object clock, byte kind) {
        this.kind = kind;
        this.store = store;
        this.clock = clock;
    }
}
