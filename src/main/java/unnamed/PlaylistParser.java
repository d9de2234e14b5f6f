package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads HLS playlist text: a master playlist gives a MasterPlaylist of its variant urls, a media
 * playlist a MediaPlaylist of its segments with their keys, init sections and byte ranges.
 */
public final class PlaylistParser {
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]*)\"");
    private static final Pattern METHOD_ATTR = Pattern.compile("METHOD=([A-Z0-9-]+)");
    private static final Pattern IV_ATTR = Pattern.compile("IV=([^,]+)");
    private static final Pattern BYTERANGE_ATTR = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\"");

    public PlaylistBase parse(Uri uri, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, TextCharsets.DEFAULT));
        ArrayList<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
            throw MalformedContentException.malformedData("Input does not start with the #EXTM3U header.");
        }
        String baseUri = uri.toString();
        for (String l : lines) {
            if (l.startsWith("#EXT-X-STREAM-INF")) {
                return parseMaster(baseUri, lines);
            }
        }
        return parseMedia(baseUri, lines);
    }

    private static MasterPlaylist parseMaster(String baseUri, ArrayList<String> lines) {
        LinkedHashSet playlists = new LinkedHashSet();
        HashMap streamInfo = new HashMap();
        String variantInfo = null;
        for (String l : lines) {
            if (l.startsWith("#EXT-X-STREAM-INF")) {
                variantInfo = l;
            } else if (!l.startsWith("#") && variantInfo != null) {
                String url = CloseUtils.resolve(baseUri, l);
                playlists.add(url);
                streamInfo.put(url, variantInfo);
                variantInfo = null;
            }
        }
        return new MasterPlaylist(playlists, streamInfo);
    }

    private static MediaPlaylist parseMedia(String baseUri, ArrayList<String> lines) throws IOException {
        int playlistType = 0;
        long targetDurationUs = TIME_UNSET;
        long mediaSequence = 0;
        int version = 1;
        int discontinuitySequence = 0;
        boolean hasEndTag = false;
        boolean hasIndependentSegments = false;
        boolean hasProgramDate = false;
        ArrayList tags = new ArrayList();
        ArrayList segments = new ArrayList();

        String keyUri = null;
        String iv = null;
        DetailedEntry initSegment = null;
        long segmentDurationUs = 0;
        int discontinuityOffset = 0;
        long startTimeUs = 0;
        long rangeLength = -1;
        long rangeOffset = 0;
        long nextRangeOffset = 0;
        boolean gap = false;
        for (String l : lines) {
            if (l.startsWith("#")) {
                tags.add(l);
            }
            if (l.startsWith("#EXT-X-PLAYLIST-TYPE:")) {
                String type = l.substring(21);
                playlistType = "VOD".equals(type) ? 1 : "EVENT".equals(type) ? 2 : 0;
            } else if (l.startsWith("#EXT-X-TARGETDURATION:")) {
                targetDurationUs = parseLong(l.substring(22)) * 1000000L;
            } else if (l.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                mediaSequence = parseLong(l.substring(22));
            } else if (l.startsWith("#EXT-X-VERSION:")) {
                version = (int) parseLong(l.substring(15));
            } else if (l.startsWith("#EXT-X-DISCONTINUITY-SEQUENCE:")) {
                discontinuitySequence = (int) parseLong(l.substring(30));
            } else if (l.equals("#EXT-X-DISCONTINUITY")) {
                discontinuityOffset++;
            } else if (l.equals("#EXT-X-ENDLIST")) {
                hasEndTag = true;
            } else if (l.equals("#EXT-X-INDEPENDENT-SEGMENTS")) {
                hasIndependentSegments = true;
            } else if (l.startsWith("#EXT-X-PROGRAM-DATE-TIME:")) {
                hasProgramDate = true;
            } else if (l.equals("#EXT-X-GAP")) {
                gap = true;
            } else if (l.startsWith("#EXT-X-KEY:")) {
                String method = group(METHOD_ATTR, l);
                if ("NONE".equals(method)) {
                    keyUri = null;
                    iv = null;
                } else {
                    keyUri = group(URI_ATTR, l);
                    iv = group(IV_ATTR, l);
                }
            } else if (l.startsWith("#EXT-X-MAP:")) {
                String mapUri = group(URI_ATTR, l);
                long mapOffset = 0;
                long mapLength = -1;
                String range = group(BYTERANGE_ATTR, l);
                if (range != null) {
                    String[] parts = range.split("@");
                    mapLength = parseLong(parts[0]);
                    if (parts.length > 1) {
                        mapOffset = parseLong(parts[1]);
                    }
                }
                initSegment = new DetailedEntry(mapUri, mapOffset, mapLength, keyUri, iv);
            } else if (l.startsWith("#EXT-X-BYTERANGE:")) {
                String[] parts = l.substring(17).split("@");
                rangeLength = parseLong(parts[0]);
                rangeOffset = parts.length > 1 ? parseLong(parts[1]) : nextRangeOffset;
            } else if (l.startsWith("#EXTINF:")) {
                String value = l.substring(8);
                int comma = value.indexOf(',');
                segmentDurationUs = (long) (parseDouble(comma >= 0 ? value.substring(0, comma) : value) * 1000000.0d);
            } else if (!l.startsWith("#")) {
                segments.add(new DetailedEntry(l, initSegment, "", segmentDurationUs, discontinuityOffset, startTimeUs, null,
                        keyUri, iv, rangeLength != -1 ? rangeOffset : 0, rangeLength, gap, Collections.EMPTY_LIST));
                startTimeUs += segmentDurationUs;
                if (rangeLength != -1) {
                    nextRangeOffset = rangeOffset + rangeLength;
                }
                segmentDurationUs = 0;
                rangeLength = -1;
                gap = false;
            }
        }
        return new MediaPlaylist(playlistType, baseUri, tags, TIME_UNSET, hasProgramDate, targetDurationUs, hasEndTag,
                discontinuitySequence, mediaSequence, version, 0L, TIME_UNSET, hasIndependentSegments, false, false, null,
                segments, Collections.EMPTY_LIST, new PlaylistMetadata(TIME_UNSET, false, TIME_UNSET, TIME_UNSET, false),
                Collections.EMPTY_MAP, Collections.EMPTY_LIST, null);
    }

    private static String group(Pattern pattern, String line) {
        Matcher matcher = pattern.matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static long parseLong(String text) throws MalformedContentException {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw MalformedContentException.malformedData("Bad number: " + text);
        }
    }

    private static double parseDouble(String text) throws MalformedContentException {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw MalformedContentException.malformedData("Bad number: " + text);
        }
    }
}
