package unnamed;

/** Builds the ClippingSettings of a media entry; by default nothing is clipped. */
public final class ClippingBuilder {
    public long startPositionUs;
    /** Long.MIN_VALUE (C.TIME_END_OF_SOURCE): up to the end of the media. */
    public long endPositionUs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;
}
