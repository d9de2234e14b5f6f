package unnamed;

/** Constants shared by the media classes. */
public final class SharedConstants {
    private SharedConstants() {
    }

    /** Device description used in log and error messages. */
    public static final String DEFAULT_VALUE = MathUtils.DEVICE_INFO;
}
