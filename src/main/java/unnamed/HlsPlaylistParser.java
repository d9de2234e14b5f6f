/*
 * Turns the text of an HLS playlist into a TrackInfo of resolved segment sources and rejects
 * streams it cannot handle. parsePlaylist first scans the raw text for key tags with isEncrypted,
 * then parses it, rejects master playlists and hands the media playlist to toPlaylist. toPlaylist
 * refuses live, serverControl-bearing or DRM-bearing playlists. It then builds one MediaSegment
 * per non-gap entry through createSegment, storing each distinct init segment once and referring
 * to it by index. Rejections are UnsupportedStreamError values, and every throwable leaves
 * unchecked through sneakyThrow.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public abstract class HlsPlaylistParser {
    public static final UrlTagPattern KEYFORMAT_PATTERN = new UrlTagPattern("KEYFORMAT=\"([^\"]*)\"");
    public static final UrlTagPattern KEY_TAG_PATTERN = new UrlTagPattern("^#EXT-X-(?:SESSION-)?KEY:(.*)$", RegexFlags.MULTILINE);
    public static final UrlTagPattern METHOD_PATTERN = new UrlTagPattern("METHOD=([A-Z0-9-]+)");

    /**
     * Returns true when any EXT-X-KEY or EXT-X-SESSION-KEY line names a METHOD other than NONE,
     * except AES-128 with the identity key format. A key line without METHOD is skipped. For
     * example, METHOD=SAMPLE-AES gives true, METHOD=AES-128 alone gives false, and
     * METHOD=AES-128,KEYFORMAT="other" gives true.
     */
    public static boolean isEncrypted(String str) {
        Iterator it = new SequenceIterator(UrlTagPattern.findAll(KEY_TAG_PATTERN, str));
        while (it.hasNext()) {
            String str2 = (String) ((MatchResult) it.next()).getGroups().get(1);
            MatchResult matchFirst = UrlTagPattern.matchFirst(METHOD_PATTERN, str2);
            if (matchFirst != null) {
                String str3 = (String) matchFirst.getGroups().get(1);
                if (str3 != null) {
                    MatchResult keyFormatMatch = UrlTagPattern.matchFirst(KEYFORMAT_PATTERN, str2);
                    String keyFormat;
                    // A missing KEYFORMAT attribute or a null capture group counts as the identity
                    // format.
                    if (keyFormatMatch == null || (keyFormat = (String) keyFormatMatch.getGroups().get(1)) == null) {
                        keyFormat = "identity";
                    }
                    if (!str3.equals("NONE") && (!str3.equals("AES-128") || !keyFormat.equals("identity"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * str becomes the TrackInfo's first argument unchanged, and the end time is copied from the
     * playlist.
     */
    public static TrackInfo toPlaylist(MediaPlaylist mediaPlaylist, String str) {
        try {
            ImmutableList list = mediaPlaylist.segments;
            // Rejected as LIVE unless the playlist has its end tag or the type is 1 (VOD).
            if (!mediaPlaylist.hasEndTag && mediaPlaylist.type != 1) {
                throw new UnsupportedStreamError(UnsupportedReason.LIVE);
            }
            // Breaking out of this labelled block means a segment carries DRM data, and control
            // falls through to the PROTECTED error below; the accepted path returns from inside
            // the block.
            protectedCheck:
            {
                // A non-null serverControl skips the whole block, so such playlists are also
                // rejected as PROTECTED.
                if (mediaPlaylist.serverControl == null) {
                    list.getClass();
                    if (!list.isEmpty()) {
                        Iterator segmentIterator = list.iterator();
                        while (segmentIterator.hasNext()) {
                            if (((DetailedEntry) segmentIterator.next()).drmData != null) {
                                break protectedCheck;
                            }
                        }
                    }
                    String str2 = mediaPlaylist.source;
                    // getClass() throws NullPointerException on a null source, so it serves as a
                    // null check here.
                    str2.getClass();
                    // arrayList holds the distinct init segment sources, and hashMap maps each
                    // init entry to its index in that list.
                    ArrayList arrayList = new ArrayList();
                    HashMap hashMap = new HashMap();
                    ArrayList mediaSegments = new ArrayList();
                    Iterator iterator = list.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int i2 = i + 1;
                        Integer valueOf = null;
                        // The counter goes negative only after int overflow, which is reported
                        // instead of producing wrong sequence numbers.
                        if (i < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        DetailedEntry segment = (DetailedEntry) next;
                        // Gap entries are skipped but still advance i, so later entries keep
                        // sequence numbers that match their position in the playlist.
                        if (!segment.hasGap) {
                            // The sequence number is the playlist media sequence plus the
                            // position, e.g. mediaSequence 100 and i 3 give 103; createSegment
                            // uses it as the default IV.
                            long j = mediaPlaylist.mediaSequence + i;
                            DetailedEntry initializationSegment = segment.initSegment;
                            if (initializationSegment != null) {
                                Object num = hashMap.get(initializationSegment);
                                // The first time an init entry is seen, it is converted with the
                                // current entry's sequence number and stored at the list's last
                                // index; later entries reuse that index.
                                if (num == null) {
                                    arrayList.add(createSegment(str2, initializationSegment, j));
                                    num = arrayList.size() - 1;
                                    hashMap.put(initializationSegment, num);
                                }
                                valueOf = ((Number) num).intValue();
                            }
                            // The MediaSegment index is its position among kept segments, so gaps
                            // leave no holes; the discontinuity number is the playlist base plus
                            // the entry's offset.
                            mediaSegments.add(new MediaSegment(mediaSegments.size(), createSegment(str2, segment, j), valueOf, mediaPlaylist.discontinuitySequence + segment.discontinuityOffset, segment.startTimeUs, segment.durationUs));
                        }
                        i = i2;
                    }
                    // A playlist with no entries, or with only gap entries, is rejected as EMPTY.
                    if (mediaSegments.isEmpty()) {
                        throw new UnsupportedStreamError(UnsupportedReason.EMPTY);
                    }
                    return new TrackInfo(str, mediaSegments, arrayList, mediaPlaylist.endTimeUs);
                }
            }
            throw new UnsupportedStreamError(UnsupportedReason.PROTECTED);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the entry URL against str and converts the byte range. When a key URI is present,
     * it also builds an Asset holding the resolved key URI and a 16-byte IV. The IV comes from the
     * entry's hex iv if it has one, otherwise from the sequence number j.
     */
    public static SegmentSource createSegment(String str, DetailedEntry p1, long j) {
        String keyUri = p1.keyUri;
        Asset asset;
        if (keyUri != null) {
            String I = CloseUtils.resolve(str, keyUri);
            String iv = p1.iv;
            byte[] bArr = new byte[16];
            if (iv != null) {
                // A leading 0x or 0X is stripped, then the string is left-padded with zeros to 32
                // hex digits, e.g. "0x1A" becomes 30 zeros followed by 1A.
                String hex = StringSearch.removePrefix(StringSearch.removePrefix(iv, "0x"), "0X");
                int length = hex.length();
                CharSequence padded;
                if (32 <= length) {
                    padded = hex.subSequence(0, hex.length());
                } else {
                    StringBuilder stringBuilder = new StringBuilder(32);
                    int padding = 32 - hex.length();
                    int i = 1;
                    if (1 <= padding) {
                        while (true) {
                            stringBuilder.append('0');
                            if (i == padding) {
                                break;
                            }
                            i++;
                        }
                    }
                    stringBuilder.append((CharSequence) hex);
                    padded = stringBuilder;
                }
                String paddedHex = padded.toString();
                paddedHex.getClass();
                int length2 = paddedHex.length();
                // Only the last 32 digits are kept, so a longer string loses its leading digits.
                String lastDigits = paddedHex.substring(length2 - (32 > length2 ? length2 : 32));
                // Each pair of hex digits becomes one byte, so digits 0-1 fill bArr[0] and digits
                // 30-31 fill bArr[15]; values above 127 wrap to negative bytes through the cast.
                for (int i3 = 0; i3 < 16; i3++) {
                    int i4 = i3 << 1;
                    String substring = lastDigits.substring(i4, i4 + 2);
                    MiscUtils.checkRadix(16);
                    bArr[i3] = (byte) Integer.parseInt(substring, 16);
                }
            } else {
                // Without an explicit IV the low 8 bytes hold the media sequence number.
                for (int i5 = 15; 7 < i5; i5--) {
                    bArr[i5] = (byte) ((int) (255L & j));
                    j >>= 8;
                }
            }
            asset = new Asset(I, bArr);
        } else {
            asset = null;
        }
        long byteRangeLength = p1.byteRangeLength;
        Long rangeLength = byteRangeLength;
        // A length of -1 means there is no range: the length becomes null and the offset below is
        // forced to 0.
        if (byteRangeLength == -1L) {
            rangeLength = null;
        }
        String url = CloseUtils.resolve(str, p1.url);
        long rangeOffset = rangeLength != null ? p1.byteRangeOffset : 0L;
        return new SegmentSource(url, rangeOffset, rangeLength, asset);
    }

    /**
     * str is the playlist text, str2 is parsed as the playlist Uri, and str3 is passed on to the
     * TrackInfo; a null str2 fails at once through getClass().
     */
    public static TrackInfo parsePlaylist(String str, String str2, String str3) throws MalformedContentException {
        try {
            str2.getClass();
            // The raw-text key scan runs before parsing, so an encrypted playlist is rejected as
            // PROTECTED even if its structure is otherwise unusable.
            if (isEncrypted(str)) {
                throw new UnsupportedStreamError(UnsupportedReason.PROTECTED);
            }
            PlaylistBase c = new PlaylistParser().parse(Uri.parse(str2), new ByteArrayInputStream(Objects.requireNonNull(str.getBytes(TextCharsets.DEFAULT))));
            // A master playlist lists variants rather than segments and is rejected as NOT_MEDIA.
            if (c instanceof MasterPlaylist) {
                throw new UnsupportedStreamError(UnsupportedReason.NOT_MEDIA);
            }
            return toPlaylist((MediaPlaylist) c, str3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
