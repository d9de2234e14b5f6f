package unnamed;

/** Video size information given to a {@link VideoRenderer}. */
public interface VideoSizeInfo {
}
