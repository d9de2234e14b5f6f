package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One stage of the audio processing chain. */
public interface AudioStage {
    /** Empty buffer in native order, the output of a stage that has nothing to give. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
