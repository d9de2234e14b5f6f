package unnamed;

/** Builds a DecoderState from what was set on it. */
public interface DecoderStateFactory {
    DecoderState createDecoderState();
}
