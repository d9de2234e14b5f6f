package unnamed;

/** A renderer of the player as its slot sees it: the track type it renders (media3's C.TrackType). */
public final class TrackRenderer {
    public final byte type;

    public TrackRenderer(byte type) {
        this.type = type;
    }
}
