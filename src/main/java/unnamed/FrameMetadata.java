package unnamed;

/** Extra data of a Xing or Info frame that a ChunkTiming is made with (it keeps none of it). */
public final class FrameMetadata {
}
