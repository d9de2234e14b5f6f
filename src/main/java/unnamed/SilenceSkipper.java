package unnamed;

/**
 * Audio stage that drops long silences. Audible audio is kept in heldBuffer until it is known
 * whether silence follows; paddingBuffer holds the silence kept around the audible parts.
 */
public final class SilenceSkipper implements AudioStage {
    public int state;
    public int heldSize;
    public int outputSize;
    public byte[] heldBuffer;
    public byte[] paddingBuffer;
}
