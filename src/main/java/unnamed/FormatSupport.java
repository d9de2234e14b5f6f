package unnamed;

/** The sample formats an MPEG-4 file of MediaMuxer can hold. */
public final class FormatSupport {
    private FormatSupport() {
    }

    public static boolean isSupported(MediaFormatInfo format) {
        return isSupportedMimeType(format.mimeType);
    }

    public static boolean isSupportedMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        switch (mimeType) {
            case "video/avc":
            case "video/hevc":
            case "video/mp4v-es":
            case "video/3gpp":
            case "video/av01":
            case "video/x-vnd.on2.vp9":
            case "audio/mp4a-latm":
            case "audio/3gpp":
            case "audio/amr-wb":
            case "audio/opus":
            case "audio/vorbis":
                return true;
            default:
                return false;
        }
    }
}
