/*
 * Pairs two TrackInfo objects with a track index; isSame records whether both are the same
 * instance, not merely equal ones.
 */
package unnamed;

public final class TrackPair {
    public final TrackInfo first;
    public final boolean isSame;
    public final TrackInfo second;
    public final int trackIndex;

    public TrackPair(TrackInfo trackInfo, TrackInfo trackInfo2, int trackIndex) {
        this.first = trackInfo;
        this.second = trackInfo2;
        this.trackIndex = trackIndex;
        this.isSame = trackInfo == trackInfo2;
    }
}
