package unnamed;

/** Whether a track's format can be written into the saved file. */
public final class FormatChecks {
    private FormatChecks() {
    }

    public static boolean isSupported(TrackFormat format) {
        return FormatSupport.isSupportedMimeType(format.sampleMimeType);
    }
}
