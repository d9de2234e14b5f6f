package unnamed;

/** Makes the track infos of one renderer's track group (media3's track-info factory). */
public interface TrackInfoFactory {
    ItemList createTrackInfos(int rendererIndex, TrackGroupData group, int[] trackSupport);
}
