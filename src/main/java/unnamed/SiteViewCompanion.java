package unnamed;

import androidx.media3.common.C;

/** Small object whose role is picked by kind (a lock, an unseekable seeker, a text filter); subclasses refine accepts. */
public class SiteViewCompanion implements OggSeeker {
    public final byte kind;

    public SiteViewCompanion(byte kind) {
        this.kind = kind;
    }

    /** The base accepts no text. */
    public boolean accepts(CharSequence charSequence) {
        return false;
    }

    /** As the unseekable Ogg seeker (kind 11) there is never anything to do. */
    @Override
    public long read(ExtractorInput input) {
        return -1L;
    }

    /** As the unseekable Ogg seeker: a seek map of unknown duration that only seeks to the start. */
    @Override
    public ContinuationContext createSeekMap() {
        return new UnseekableSeekMap(C.TIME_UNSET);
    }

    @Override
    public void startSeek(long targetGranule) {
    }
}
