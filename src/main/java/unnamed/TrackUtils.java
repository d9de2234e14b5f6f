package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Helpers of the player's track menu: groups of one type and the labels of tracks and speeds. */
public final class TrackUtils {
    /** The playback speeds the menu offers. */
    public static final List SPEEDS = Arrays.asList(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f);

    private TrackUtils() {
    }

    /** The groups (TrackGroupSlot) of tracks of the given type (1 audio, 2 video, 3 text) that have a supported track. */
    public static ArrayList groupsOfType(TrackGroups tracks, int type) {
        ArrayList result = new ArrayList();
        for (Object item : tracks.groups) {
            TrackGroupSlot group = (TrackGroupSlot) item;
            if (group.trackType.type != type) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                if (group.isSupported(i)) {
                    result.add(group);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Label of a video track: its height ("720p"), else its bitrate, else "?". When detailed, the
     * bitrate is added after the height, so tracks of the same height can be told apart.
     */
    public static String qualityLabel(Format format, boolean detailed) {
        String bitrate = format.bitrate > 0 ? String.format(Locale.ROOT, "%.1f Mbps", format.bitrate / 1000000.0) : null;
        if (format.height > 0) {
            String height = format.height + "p";
            return detailed && bitrate != null ? height + " \u00b7 " + bitrate : height;
        }
        return bitrate != null ? bitrate : "?";
    }

    /** The track's own label, else the display name of its language; null when it has neither. */
    public static String languageLabel(Format format) {
        String label = format.label;
        if (label != null && !label.trim().isEmpty()) {
            return label;
        }
        String language = format.language;
        if (language == null || language.trim().isEmpty() || language.equals("und")) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(language);
        String name = locale.getDisplayName(locale);
        if (name.isEmpty()) {
            return language;
        }
        // Display names start in lower case in some languages ("français").
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Whether the text track is closed captions carried in the video (CEA-608 or CEA-708). */
    public static boolean isEmbeddedCaptions(Format format) {
        String mimeType = format.sampleMimeType;
        return "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
    }

    /** Label of a playback speed without trailing zeros: 1.0 gives "1x", 1.25 gives "1.25x". */
    public static String speedLabel(float speed) {
        return new BigDecimal(Float.toString(speed)).stripTrailingZeros().toPlainString() + "x";
    }
}
