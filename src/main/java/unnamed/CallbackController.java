package unnamed;

/**
 * The seek map of a stream that starts at the owner's offset (TouchInjector's start offset): the
 * seek positions it gives are moved into the whole stream.
 */
public final class CallbackController extends DelegatingTimeSource {
    public final TouchInjector owner;
    public final ContinuationContext seekMap;

    public CallbackController(TouchInjector owner, ContinuationContext delegate, ContinuationContext seekMap) {
        super(delegate);
        this.owner = owner;
        this.seekMap = seekMap;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        SeekPoints points = this.seekMap.getSeekPoints(timeUs);
        long offset = this.owner.getBitmask();
        return new SeekPoints(new SeekPoint(points.first.timeUs, points.first.position + offset),
                new SeekPoint(points.second.timeUs, points.second.position + offset));
    }
}
