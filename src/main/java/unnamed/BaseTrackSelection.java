package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A selection of tracks of one group, ordered by decreasing bitrate, of which one is selected at
 * a time (like media3's BaseTrackSelection); tracks can be excluded for a while.
 */
public abstract class BaseTrackSelection {
    public final int type;
    public final Scatter group;
    public final int length;
    /** Indices in the group of the selected tracks, by decreasing bitrate. */
    public final int[] tracks;
    public final Format[] formats;
    /** Per track, the elapsed realtime until which it is excluded. */
    public final long[] excludeUntilTimes;

    public BaseTrackSelection(int type, Scatter group, int[] tracks) {
        if (tracks.length == 0) {
            throw new IllegalStateException();
        }
        this.type = type;
        this.group = group;
        this.length = tracks.length;
        Format[] formats = new Format[this.length];
        for (int i = 0; i < tracks.length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);
        this.formats = formats;
        this.tracks = new int[this.length];
        for (int i = 0; i < this.length; i++) {
            this.tracks[i] = group.indexOf(formats[i]);
        }
        this.excludeUntilTimes = new long[this.length];
    }

    /** Picks the track to play next from the playback state and the chunks ahead. */
    public abstract void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, RangeCursor[] mediaChunkIterators);

    /** Why the selected track was chosen (0 unknown, 1 initial, 2 manual, 3 adaptive, ...). */
    public abstract int getSelectionReason();

    /** Index in this selection of the selected track. */
    public abstract int getSelectedIndex();

    public abstract Object getSelectionData();

    /** Excludes the track at index until nowMs + exclusionDurationMs; false when that would exclude every track. */
    public boolean excludeTrack(int index, long exclusionDurationMs, long nowMs) {
        boolean canExclude = false;
        for (int i = 0; i < this.length && !canExclude; i++) {
            canExclude = i != index && !isExcluded(i, nowMs);
        }
        if (!canExclude) {
            return false;
        }
        long until = nowMs + exclusionDurationMs;
        // Saturates instead of overflowing.
        if (((nowMs ^ until) & (exclusionDurationMs ^ until)) < 0) {
            until = Long.MAX_VALUE;
        }
        this.excludeUntilTimes[index] = Math.max(this.excludeUntilTimes[index], until);
        return true;
    }

    public boolean isExcluded(int index, long nowMs) {
        return this.excludeUntilTimes[index] > nowMs;
    }
}
