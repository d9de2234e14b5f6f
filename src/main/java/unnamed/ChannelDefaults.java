package unnamed;

/** Holds the default channel buffer size, read from a system property. */
public final class ChannelDefaults {
  public static final ChannelDefaults INSTANCE = new ChannelDefaults();

  /**
   * Defaults to 64 and is bounded to 1 through 2147483646.
   */
  public static final int defaultBuffer =
      (int)
          CloseUtils.readLongProperty(
              /* name = */ "kotlinx.coroutines.channels.defaultBuffer",
              /* value = */ 64L,
              /* min = */ 1L,
              /* max = */ 2147483646L);
}
