/*
 * Immutable chapter record holding start and end times in milliseconds, a hidden flag and an
 * optional localized title. Equality and hashing are by value over all four fields, and the text
 * form names unset times or leaves them out.
 */
package unnamed;

import androidx.media3.common.C;
import java.util.Objects;

public final class Chapter implements TrackGroupKey {
    public final long endTimeMs;
    public final boolean hidden;
    public final LocaleString title;
    public final long startTimeMs;

    public Chapter(long startTimeMs, long endTimeMs, boolean hidden, LocaleString title) {
        // C.TIME_UNSET (Long.MIN_VALUE + 1) marks an unset time. Order is checked only
        // when both ends are set, so start 5000 with an unset end is accepted.
        Checks.requireTrue(startTimeMs == C.TIME_UNSET || endTimeMs == C.TIME_UNSET || startTimeMs <= endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.hidden = hidden;
        this.title = title;
    }

    /**
     * Compares the four fields directly; Objects.equals lets both titles be null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Chapter.class != obj.getClass()) {
            return false;
        }
        Chapter other = (Chapter) obj;
        return this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.hidden == other.hidden && Objects.equals(this.title, other.title);
    }

    /**
     * Folds end, start, hidden and title with multiplier 31, starting from 17*31 = 527, over the
     * same fields equals compares; a null title adds 0.
     */
    public final int hashCode() {
        int hash = (CoroutineRunner.hashLong(this.endTimeMs) + ((CoroutineRunner.hashLong(this.startTimeMs) + 527) * 31)) * 31;
        boolean isHidden = this.hidden;
        int i = (hash + (isHidden ? 1 : 0)) * 31;
        LocaleString localeString = this.title;
        return i + (localeString != null ? localeString.hashCode() : 0);
    }

    /**
     * An unset start prints as UNSET, while an unset end and a null title are left out, giving for
     * example "Chapter: startTimeMs=5000, hidden".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Chapter: startTimeMs=");
        long start = this.startTimeMs;
        StringBuilder append = sb.append(start == C.TIME_UNSET ? "UNSET" : Long.valueOf(start)).append(this.endTimeMs == C.TIME_UNSET ? "" : PathUtils.concat(", endTimeMs=", this.endTimeMs)).append(this.hidden ? ", hidden" : "");
        LocaleString localeString = this.title;
        return append.append(localeString != null ? ", title=" + localeString : "").toString();
    }
}
