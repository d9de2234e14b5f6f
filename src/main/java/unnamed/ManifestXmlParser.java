package unnamed;

import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a DASH manifest (MPD): its type, duration, periods, adaptation sets and representations
 * with their base URL and initialization range (SegmentBase).
 */
public final class ManifestXmlParser {
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final Pattern DURATION = Pattern.compile("^P(?:(\\d+(?:\\.\\d+)?)D)?(?:T(?:(\\d+(?:\\.\\d+)?)H)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?$");

    public DashManifestData parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(inputStream, null);
            if (xpp.next() != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw MalformedContentException.malformedData("inputStream does not contain a valid media presentation description");
            }
            boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
            long durationMs = parseDuration(xpp.getAttributeValue(null, "mediaPresentationDuration"));
            String baseUrl = uri.toString();
            ArrayList periods = new ArrayList();
            long nextStartMs = 0;
            int depth = xpp.getDepth();
            while (next(xpp, depth)) {
                if ("BaseURL".equals(xpp.getName())) {
                    baseUrl = CloseUtils.resolve(baseUrl, xpp.nextText().trim());
                } else if ("Period".equals(xpp.getName())) {
                    long startMs = parseDuration(xpp.getAttributeValue(null, "start"));
                    if (startMs == TIME_UNSET) {
                        startMs = nextStartMs;
                    }
                    long periodDurationMs = parseDuration(xpp.getAttributeValue(null, "duration"));
                    PeriodData period = parsePeriod(xpp, baseUrl, startMs, periodDurationMs);
                    periods.add(period);
                    nextStartMs = periodDurationMs != TIME_UNSET ? startMs + periodDurationMs : startMs;
                }
            }
            return new DashManifestData(dynamic, durationMs, periods);
        } catch (XmlPullParserException e) {
            throw MalformedContentException.malformedDataWithCause(null, e);
        }
    }

    private static PeriodData parsePeriod(XmlPullParser xpp, String baseUrl, long startMs, long durationMs) throws IOException, XmlPullParserException {
        ArrayList sets = new ArrayList();
        int depth = xpp.getDepth();
        while (next(xpp, depth)) {
            if ("BaseURL".equals(xpp.getName())) {
                baseUrl = CloseUtils.resolve(baseUrl, xpp.nextText().trim());
            } else if ("AdaptationSet".equals(xpp.getName())) {
                sets.add(parseAdaptationSet(xpp, baseUrl));
            }
        }
        return new PeriodData(startMs, durationMs, sets);
    }

    private static AdaptationGroup parseAdaptationSet(XmlPullParser xpp, String baseUrl) throws IOException, XmlPullParserException {
        String contentType = xpp.getAttributeValue(null, "contentType");
        String mimeType = xpp.getAttributeValue(null, "mimeType");
        String codecs = xpp.getAttributeValue(null, "codecs");
        String language = xpp.getAttributeValue(null, "lang");
        ArrayList<String[]> representations = new ArrayList<>();
        ArrayList<String> representationBases = new ArrayList<>();
        ArrayList<StreamRepresentation.RangedUri> initializations = new ArrayList<>();
        StreamRepresentation.RangedUri setInitialization = null;
        int depth = xpp.getDepth();
        while (next(xpp, depth)) {
            String name = xpp.getName();
            if ("BaseURL".equals(name)) {
                baseUrl = CloseUtils.resolve(baseUrl, xpp.nextText().trim());
            } else if ("SegmentBase".equals(name)) {
                setInitialization = parseSegmentBase(xpp);
            } else if ("Representation".equals(name)) {
                representations.add(new String[]{xpp.getAttributeValue(null, "id"), xpp.getAttributeValue(null, "bandwidth"),
                        xpp.getAttributeValue(null, "width"), xpp.getAttributeValue(null, "height"),
                        xpp.getAttributeValue(null, "mimeType"), xpp.getAttributeValue(null, "codecs")});
                String representationBase = null;
                StreamRepresentation.RangedUri initialization = null;
                int representationDepth = xpp.getDepth();
                while (next(xpp, representationDepth)) {
                    if ("BaseURL".equals(xpp.getName())) {
                        representationBase = xpp.nextText().trim();
                    } else if ("SegmentBase".equals(xpp.getName())) {
                        initialization = parseSegmentBase(xpp);
                    }
                }
                representationBases.add(representationBase);
                initializations.add(initialization);
            }
        }
        ArrayList entries = new ArrayList();
        int type = 0;
        for (int i = 0; i < representations.size(); i++) {
            String[] attributes = representations.get(i);
            String sampleMime = mimeType(attributes[4] != null ? attributes[4] : mimeType, attributes[5] != null ? attributes[5] : codecs);
            int trackType = trackType(contentType, attributes[4] != null ? attributes[4] : mimeType);
            if (type == 0) {
                type = trackType;
            }
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = attributes[0];
            builder.bitrate = parseInt(attributes[1]);
            builder.width = parseInt(attributes[2]);
            builder.height = parseInt(attributes[3]);
            builder.containerMimeType = attributes[4] != null ? attributes[4] : mimeType;
            builder.sampleMimeType = sampleMime;
            builder.language = language;
            String base = representationBases.get(i) != null ? CloseUtils.resolve(baseUrl, representationBases.get(i)) : baseUrl;
            StreamRepresentation.RangedUri initialization = initializations.get(i) != null ? initializations.get(i) : setInitialization;
            entries.add(new RepresentationEntry(new TrackFormat(builder), Collections.singletonList(new BaseAddress(base)), initialization));
        }
        return new AdaptationGroup(type, entries);
    }

    private static StreamRepresentation.RangedUri parseSegmentBase(XmlPullParser xpp) throws IOException, XmlPullParserException {
        StreamRepresentation.RangedUri initialization = null;
        int depth = xpp.getDepth();
        while (next(xpp, depth)) {
            if ("Initialization".equals(xpp.getName())) {
                String source = xpp.getAttributeValue(null, "sourceURL");
                String range = xpp.getAttributeValue(null, "range");
                long start = 0;
                long length = -1;
                if (range != null) {
                    String[] parts = range.split("-");
                    start = Long.parseLong(parts[0]);
                    length = Long.parseLong(parts[1]) - start + 1;
                }
                initialization = new StreamRepresentation.RangedUri(source != null ? source : "", start, length);
            }
        }
        return initialization;
    }

    /** Moves to the next start tag inside the element at depth; false at its end. */
    private static boolean next(XmlPullParser xpp, int depth) throws IOException, XmlPullParserException {
        while (true) {
            int event = xpp.next();
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && xpp.getDepth() == depth)) {
                return false;
            }
            if (event == XmlPullParser.START_TAG && xpp.getDepth() == depth + 1) {
                return true;
            }
        }
    }

    private static int trackType(String contentType, String mimeType) {
        String kind = contentType != null ? contentType : mimeType;
        if (kind == null) {
            return 0;
        }
        return kind.startsWith("video") ? 2 : kind.startsWith("audio") ? 1 : kind.startsWith("text") ? 3 : 0;
    }

    private static String mimeType(String containerMimeType, String codecs) {
        if (codecs != null) {
            if (codecs.startsWith("avc")) {
                return "video/avc";
            }
            if (codecs.startsWith("hvc") || codecs.startsWith("hev")) {
                return "video/hevc";
            }
            if (codecs.startsWith("mp4a")) {
                return "audio/mp4a-latm";
            }
            if (codecs.startsWith("opus")) {
                return "audio/opus";
            }
            if (codecs.startsWith("vp9") || codecs.startsWith("vp09")) {
                return "video/x-vnd.on2.vp9";
            }
            if (codecs.startsWith("av01")) {
                return "video/av01";
            }
        }
        return containerMimeType;
    }

    private static int parseInt(String value) {
        return value == null ? -1 : Integer.parseInt(value);
    }

    /** An ISO 8601 duration such as PT1M30.5S in ms, or TIME_UNSET when absent. */
    private static long parseDuration(String value) {
        if (value == null) {
            return TIME_UNSET;
        }
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return TIME_UNSET;
        }
        double seconds = 0;
        double[] units = {86400, 3600, 60, 1};
        for (int i = 0; i < 4; i++) {
            if (matcher.group(i + 1) != null) {
                seconds += Double.parseDouble(matcher.group(i + 1)) * units[i];
            }
        }
        return (long) (seconds * 1000);
    }
}
