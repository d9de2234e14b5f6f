package unnamed;

/** Names for the media codec adapter's threads. */
public final class ThreadNames {
    private ThreadNames() {
    }

    /** prefix followed by the track type: 1 Audio, 2 Video, else Unknown(type). */
    public static String format(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == 1) {
            label.append("Audio");
        } else if (trackType == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
