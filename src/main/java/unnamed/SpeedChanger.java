package unnamed;

import java.nio.ByteBuffer;

/**
 * Audio stage that changes speed and pitch. Pending formats apply from the next flush; buffer
 * takes the input and outputBuffer gives the processed audio.
 */
public final class SpeedChanger implements AudioStage {
    public float speed;
    public float pitch;
    public StageFormat pendingInputFormat;
    public StageFormat pendingOutputFormat;
    public StageFormat inputFormat;
    public StageFormat outputFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
}
