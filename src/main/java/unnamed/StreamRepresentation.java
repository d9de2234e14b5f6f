package unnamed;

import java.util.List;

/** One representation of a DASH stream: the base addresses it is served from and its initialization data. */
public class StreamRepresentation {
    public final List<BaseAddress> baseAddresses;
    /** Where the initialization data is, or null when there is none. */
    public final RangedUri initializationUri;

    public StreamRepresentation(List<BaseAddress> baseAddresses, RangedUri initializationUri) {
        this.baseAddresses = baseAddresses;
        this.initializationUri = initializationUri;
    }

    /** A byte range of a resource given relative to a base address; length -1 runs to the end. */
    public static final class RangedUri {
        public final String reference;
        public final long start;
        public final long length;

        public RangedUri(String reference, long start, long length) {
            this.reference = reference;
            this.start = start;
            this.length = length;
        }
    }
}
