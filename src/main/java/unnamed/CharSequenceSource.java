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

    /**
     * As a PIN store: how long the lockout after the recorded wrong PINs still runs, in
     * milliseconds; 0 when there is none.
     */
    public final long lockoutRemainingMs() {
        android.content.SharedPreferences prefs =
                (android.content.SharedPreferences) ((FocusRestorer) this.store).preferences;
        String fails = prefs.getString("pin_fails", null);
        String lastFail = prefs.getString("pin_last_fail", null);
        Integer failCount = fails == null ? null : StringParsing.toIntOrNull(10, fails);
        if (failCount == null || lastFail == null) {
            return 0L;
        }
        long last;
        try {
            last = Long.parseLong(lastFail);
        } catch (NumberFormatException e) {
            return 0L;
        }
        long now = ((Number) ((Action) this.clock).invoke()).longValue();
        long remaining = last + PinCrypto.delayForFails(failCount) - now;
        return Math.max(remaining, 0L);
    }
}
