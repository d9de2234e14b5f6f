package unnamed;

/** A user of a BaseMediaSource (like media3's MediaSource.MediaSourceCaller): told each time the source publishes a timeline. */
public interface MediaSourceCaller {
    /** source is the BaseMediaSource that published timeline. */
    void onSourceInfoRefreshed(Object source, ThirdKeyType timeline);
}
