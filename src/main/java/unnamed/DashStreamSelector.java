/*
 * Chooses one video and one audio representation per period from a parsed DASH manifest, rejecting
 * live, empty or DRM-protected content with UnsupportedStreamError. parseManifest scans the raw
 * XML for a ContentProtection element before handing its bytes to ManifestXmlParser. selectTracks
 * then checks the manifest and walks each period: video is matched to the requested StreamSpec by
 * id, then height, then nearest bitrate, and audio by id, then requested language, then
 * selectBestAudioRepresentation. Chosen representations are fed, with period index, start and
 * duration, into two BrowserServices accumulators, which become TrackInfo objects carrying the
 * summed duration of all periods. getAdaptationsOfType flattens the representations of adaptation
 * sets of one type; this class passes 2 when picking video and 1 when picking audio.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.C;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class DashStreamSelector {
    /**
     * Matches an opening ContentProtection tag with or without a namespace prefix, such as
     * "<ContentProtection" or "<cenc:ContentProtection"; the trailing \b stops
     * "<ContentProtectionX" from matching.
     */
    public static final UrlTagPattern CONTENT_PROTECTION_PATTERN = new UrlTagPattern("<(?:[A-Za-z0-9_]+:)?ContentProtection\\b");

    /**
     * Live is checked first, so a dynamic manifest with no periods reports LIVE rather than EMPTY.
     */
    public static void checkNotLiveOrEmpty(DashManifestData dashManifest) throws UnsupportedStreamError {
        if (dashManifest.dynamic) {
            throw new UnsupportedStreamError(UnsupportedReason.LIVE);
        }
        if (dashManifest.periods.size() == 0) {
            throw new UnsupportedStreamError(UnsupportedReason.EMPTY);
        }
    }

    /**
     * Returns null when the period has no unprotected audio that FormatChecks accepts. Among the
     * accepted tracks it prefers those in the device language, then those with bit 1 set in
     * selectionFlags or roleFlags, then all of them, and picks the highest bitrate within the
     * chosen group.
     */
    public static RepresentationEntry selectBestAudioRepresentation(PeriodData period) {
        ArrayList representations = getAdaptationsOfType(period, 1);
        ArrayList candidates = new ArrayList<>();
        for (Object element : representations) {
            RepresentationEntry it = (RepresentationEntry) element;
            if (!isProtected(it)) {
                int defaultType = ConstantsHolder.DEFAULT;
                TrackFormat format = it.format;
                if (FormatChecks.isSupported(format)) {
                    candidates.add(element);
                }
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }

        // Both sides are reduced to a bare language code, so a track tagged "en-US" matches a
        // device language of "en".
        String primaryLanguage = Locale.getDefault().getLanguage();
        ArrayList preferred = new ArrayList<>();
        for (Object element : candidates) {
            String language = ((RepresentationEntry) element).format.language;
            if (AppGlobals.areEqual(language != null ? Locale.forLanguageTag(language).getLanguage() : null, primaryLanguage)) {
                preferred.add(element);
            }
        }
        // When no track is in the device language, only tracks flagged in bit 1 are kept; if none
        // are flagged either, the selection below falls back to every candidate.
        if (preferred.isEmpty()) {
            preferred = new ArrayList<>();
            for (Object element : candidates) {
                TrackFormat format = ((RepresentationEntry) element).format;
                if ((format.selectionFlags & 1) != 0 || (format.roleFlags & 1) != 0) {
                    preferred.add(element);
                }
            }
        }

        // pick the first representation with the highest bitrate
        Iterator iterator = (!preferred.isEmpty() ? preferred : candidates).iterator();
        Object best = null;
        if (iterator.hasNext()) {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestBitrate = ((RepresentationEntry) best).format.bitrate;
                do {
                    Object candidate = iterator.next();
                    int bitrate = ((RepresentationEntry) candidate).format.bitrate;
                    if (bestBitrate < bitrate) {
                        best = candidate;
                        bestBitrate = bitrate;
                    }
                } while (iterator.hasNext());
            }
        }
        return (RepresentationEntry) best;
    }

    public static boolean isProtected(RepresentationEntry it) {
        return it.format.drmInitData != null;
    }

    /**
     * The scan runs on the raw text, so protection declared anywhere in the manifest rejects it,
     * even on representations that selection would skip.
     */
    public static DashManifestData parseManifest(String xml, String manifestUrl) throws IOException {
        if (CONTENT_PROTECTION_PATTERN.regex.matcher(xml).find()) {
            throw new UnsupportedStreamError(UnsupportedReason.PROTECTED);
        }
        return new ManifestXmlParser().parse(Uri.parse(manifestUrl), new ByteArrayInputStream(Objects.requireNonNull(xml.getBytes(TextCharsets.DEFAULT))));
    }

    public static TrackSelectionResult selectTracks(DashManifestData dashManifest, StreamSpec desiredStream) throws UnsupportedStreamError {
        checkNotLiveOrEmpty(dashManifest);
        // videoList aliases the accumulator's second list, so checking it after the loop shows
        // whether any period produced video.
        var videoItems = new BrowserServices("v", (byte) 10);
        ArrayList videoList = (ArrayList) videoItems.second;
        var audioItems = new BrowserServices("a", (byte) 10);
        List periods = dashManifest.periods;
        int periodCount = periods.size();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            PeriodData period = dashManifest.getPeriod(periodIndex);
            long startMs = period.startMs;
            long duration = dashManifest.getPeriodDuration(periodIndex);
            // an unknown period duration means a live stream
            if (duration == C.TIME_UNSET) {
                throw new UnsupportedStreamError(UnsupportedReason.LIVE);
            }

            // Protected video is dropped here; if every video representation is protected, video
            // stays null and the else-branch below reports PROTECTED.
            ArrayList videoRepresentations = getAdaptationsOfType(period, 2);
            ArrayList unprotected = new ArrayList<>();
            for (Object element : videoRepresentations) {
                if (!isProtected((RepresentationEntry) element)) {
                    unprotected.add(element);
                }
            }

            // An exact id match with the requested video id wins over every other rule; a
            // representation with a null id never matches.
            RepresentationEntry video = null;
            for (Object element : unprotected) {
                String id = ((RepresentationEntry) element).format.id;
                if (id != null && id.equals(desiredStream.getVideoId())) {
                    video = (RepresentationEntry) element;
                    break;
                }
            }

            if (video == null) {
                // A missing height becomes 0, which leaves the list unfiltered unless some
                // representation reports height 0; the filter only narrows when at least one
                // representation matches.
                Integer height = desiredStream.getHeight();
                int targetHeight = height != null ? height.intValue() : 0;
                ArrayList sameHeight = new ArrayList<>();
                for (Object element : unprotected) {
                    if (((RepresentationEntry) element).format.height == targetHeight) {
                        sameHeight.add(element);
                    }
                }
                if (!sameHeight.isEmpty()) {
                    unprotected = sameHeight;
                }

                // pick the representation whose bitrate is closest to the requested one
                Iterator iterator = unprotected.iterator();
                Object closest;
                if (!iterator.hasNext()) {
                    closest = null;
                } else {
                    closest = iterator.next();
                    if (iterator.hasNext()) {
                        long bitrate = ((RepresentationEntry) closest).format.bitrate;
                        Integer videoBitrate = desiredStream.getVideoBitrate();
                        // A missing requested bitrate counts as Integer.MAX_VALUE, which makes the
                        // highest bitrate the closest. The subtraction is done in long, so it
                        // cannot overflow. Example: a target of 1,000,000 with 800k, 1.3M and 950k
                        // gives distances 200k, 300k and 50k, so 950k is chosen.
                        long distance = Math.abs(bitrate - (videoBitrate != null ? videoBitrate.intValue() : Integer.MAX_VALUE));
                        do {
                            Object candidate = iterator.next();
                            long candidateBitrate = ((RepresentationEntry) candidate).format.bitrate;
                            Integer requestedBitrate = desiredStream.getVideoBitrate();
                            int target = requestedBitrate != null ? requestedBitrate.intValue() : Integer.MAX_VALUE;
                            // When the candidate is not strictly closer, distance is restored to
                            // the best distance so far, so ties keep the earlier representation.
                            long bestDistance = distance;
                            distance = Math.abs(candidateBitrate - target);
                            if (bestDistance > distance) {
                                closest = candidate;
                            } else {
                                distance = bestDistance;
                            }
                        } while (iterator.hasNext());
                    }
                }
                video = (RepresentationEntry) closest;
            }

            if (video != null) {
                // The period start is converted from milliseconds to microseconds; for example,
                // 2,500 ms becomes 2,500,000 us.
                long startUs = startMs * 1000L;
                videoItems.addSegments(video, periodIndex, startUs, duration);

                // Audio is only looked for in periods that produced video, and it uses the same
                // unprotected-and-supported filter as selectBestAudioRepresentation.
                ArrayList audioRepresentations = getAdaptationsOfType(period, 1);
                ArrayList audioCandidates = new ArrayList<>();
                for (Object element : audioRepresentations) {
                    RepresentationEntry it = (RepresentationEntry) element;
                    if (!isProtected(it)) {
                        int defaultType = ConstantsHolder.DEFAULT;
                        TrackFormat format = it.format;
                        if (FormatChecks.isSupported(format)) {
                            audioCandidates.add(element);
                        }
                    }
                }

                RepresentationEntry audio = null;
                for (Object element : audioCandidates) {
                    String id = ((RepresentationEntry) element).format.id;
                    if (id != null && id.equals(desiredStream.getAudioId())) {
                        audio = (RepresentationEntry) element;
                        break;
                    }
                }

                if (audio == null) {
                    // The requested language is compared as the exact tag string, without the
                    // Locale normalization used in selectBestAudioRepresentation, and the highest
                    // bitrate among the matches is taken. When nothing matches, the fallback
                    // re-filters the whole period.
                    String audioLanguage = desiredStream.getAudioLanguage();
                    if (audioLanguage != null) {
                        ArrayList sameLanguage = new ArrayList<>();
                        for (Object element : audioCandidates) {
                            if (AppGlobals.areEqual(((RepresentationEntry) element).format.language, audioLanguage)) {
                                sameLanguage.add(element);
                            }
                        }

                        Iterator iterator = sameLanguage.iterator();
                        Object best;
                        if (!iterator.hasNext()) {
                            best = null;
                        } else {
                            best = iterator.next();
                            if (iterator.hasNext()) {
                                int bestBitrate = ((RepresentationEntry) best).format.bitrate;
                                do {
                                    Object candidate = iterator.next();
                                    int bitrate = ((RepresentationEntry) candidate).format.bitrate;
                                    if (bestBitrate < bitrate) {
                                        best = candidate;
                                        bestBitrate = bitrate;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        audio = (RepresentationEntry) best;
                        if (audio == null) {
                            audio = selectBestAudioRepresentation(period);
                        }
                    } else {
                        audio = selectBestAudioRepresentation(period);
                    }
                }

                // When a period yields no audio it is simply left out of the audio track; the
                // video for that period is kept.
                if (audio != null) {
                    audioItems.addSegments(audio, periodIndex, startUs, duration);
                }
            } else {
                // Reaching here means the period has no unprotected video at all, so a nonempty
                // list means every video representation is protected. A period with no video is
                // skipped without error.
                ArrayList allVideo = getAdaptationsOfType(period, 2);
                if (!allVideo.isEmpty()) {
                    for (Object element : allVideo) {
                        if (isProtected((RepresentationEntry) element)) {
                            throw new UnsupportedStreamError(UnsupportedReason.PROTECTED);
                        }
                    }
                }
            }
        }

        // Thrown when no period contributed video, for example when every period has only audio.
        if (videoList.isEmpty()) {
            throw new UnsupportedStreamError(UnsupportedReason.EMPTY);
        }

        // The sum covers every period, including those skipped for lacking video. Every duration
        // was already checked against C.TIME_UNSET in the loop above.
        Iterator iterator = CoroutineUtils.rangeUntil(0, periods.size()).iterator();
        long totalDuration = 0L;
        while (true) {
            RangeIterator rangeIterator = (RangeIterator) iterator;
            if (!rangeIterator.hasMore) {
                break;
            }
            totalDuration += dashManifest.getPeriodDuration(rangeIterator.nextInt());
        }

        TrackInfo videoInfo = new TrackInfo((String) videoItems.first, videoList, (ArrayList) videoItems.third, totalDuration);
        // When no period contributed audio, the result carries a null audio TrackInfo instead of
        // an empty one.
        if (((ArrayList) audioItems.second).isEmpty()) {
            audioItems = null;
        }
        TrackInfo audioInfo = audioItems != null ? new TrackInfo((String) audioItems.first, (ArrayList) audioItems.second, (ArrayList) audioItems.third, totalDuration) : null;
        return new TrackSelectionResult(videoInfo, audioInfo, (byte) 20);
    }

    /**
     * The flattened list keeps adaptation-set order and then the order of representations within
     * each set, which the tie rules in the selectors depend on.
     */
    public static ArrayList getAdaptationsOfType(PeriodData period, int trackType) {
        Iterable adaptationSets = period.adaptationSets;
        ArrayList matching = new ArrayList<>();
        for (Object element : adaptationSets) {
            if (((AdaptationGroup) element).type == trackType) {
                matching.add(element);
            }
        }

        ArrayList representations = new ArrayList<>();
        for (Object element : matching) {
            List groupRepresentations = ((AdaptationGroup) element).representations;
            CollectionHelpers.addAll(groupRepresentations, representations);
        }
        return representations;
    }
}
