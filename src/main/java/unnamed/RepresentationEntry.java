package unnamed;

import java.util.List;

/** A DASH representation with the format it carries. */
public final class RepresentationEntry extends StreamRepresentation {
    public final TrackFormat format;

    public RepresentationEntry(TrackFormat format, List<BaseAddress> baseAddresses, RangedUri initializationUri) {
        super(baseAddresses, initializationUri);
        this.format = format;
    }
}
