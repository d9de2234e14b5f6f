package unnamed;

/** A decoder input buffer as queued to a subtitle decoder. */
public class InputBuffer extends DecoderInputBuffer {
    public InputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
