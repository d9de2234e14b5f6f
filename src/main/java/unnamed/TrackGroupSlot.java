package unnamed;

import androidx.media3.common.Tracks;

/** One group of the current tracks (like media3's Tracks.Group): its tracks, which are supported and which play. */
public final class TrackGroupSlot {
    public final TrackType trackType;
    /** Number of tracks in the group. */
    public final int length;
    public final boolean[] supported;
    /** Whether each track is selected for playback. */
    public final boolean[] selected;
    public final Format[] formats;

    public TrackGroupSlot(Tracks.Group group) {
        this.trackType = new TrackType(group.getMediaTrackGroup());
        this.length = group.length;
        this.supported = new boolean[this.length];
        this.selected = new boolean[this.length];
        this.formats = new Format[this.length];
        for (int i = 0; i < this.length; i++) {
            this.supported[i] = group.isTrackSupported(i);
            this.selected[i] = group.isTrackSelected(i);
            this.formats[i] = toFormat(group.getTrackFormat(i));
        }
    }

    public boolean isSupported(int index) {
        return this.supported[index];
    }

    public Format getFormat(int index) {
        return this.formats[index];
    }

    /** Whether any track of the group is selected. */
    public boolean isSelected() {
        for (boolean trackSelected : this.selected) {
            if (trackSelected) {
                return true;
            }
        }
        return false;
    }

    private static Format toFormat(androidx.media3.common.Format format) {
        FormatBuilder builder = new FormatBuilder();
        builder.id = format.id;
        builder.label = format.label;
        builder.language = format.language;
        builder.containerMimeType = format.containerMimeType;
        builder.sampleMimeType = format.sampleMimeType;
        builder.bitrate = format.bitrate;
        builder.width = format.width;
        builder.height = format.height;
        builder.pixelRatio = format.pixelWidthHeightRatio;
        builder.channelCount = format.channelCount;
        builder.sampleRate = format.sampleRate;
        builder.initializationData = format.initializationData;
        builder.subsampleOffsetUs = format.subsampleOffsetUs;
        return new Format(builder);
    }
}
