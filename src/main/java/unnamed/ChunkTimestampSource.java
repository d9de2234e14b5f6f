/*
 * Time source that reports the ad source's length as its duration and leaves all other behaviour
 * to the delegating base.
 */
package unnamed;

public final class ChunkTimestampSource extends DelegatingTimeSource {
    public final AdSource adSource;

    public ChunkTimestampSource(AdSource adSource, ContinuationContext continuationContext) {
        super(continuationContext);
        this.adSource = adSource;
    }

    @Override
    public final long getDurationUs() {
        return this.adSource.length;
    }
}
