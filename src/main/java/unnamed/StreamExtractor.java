package unnamed;

import java.io.IOException;
import java.util.List;

/** Reads one container format. */
public interface StreamExtractor {
    /** Peeks at the input to tell whether this extractor can read it. */
    boolean sniff(StreamInput input) throws IOException;

    /** Why the last sniff rejected the input. */
    List<?> getSniffFailureDetails();

    void init(ExtractionOutput output);
}
