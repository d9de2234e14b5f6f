package unnamed;

/** State a DecoderStateFactory builds. */
public interface DecoderState {
}
