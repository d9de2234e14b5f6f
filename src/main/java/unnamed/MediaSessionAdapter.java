/*
 * Bundles many unrelated callbacks into one object: each interface method casts target to the type
 * it expects, and consume and invoke also branch on the variant byte chosen at construction. The
 * largest path, onPostMessage, takes JSON posted by a page frame and, keyed by that frame's reply
 * proxy, does one of two things. It either rebuilds the frame's list of detected videos and
 * subtitles, records first-seen URL order, passes the combined media to a callback and starts a
 * capped number of prefetch jobs, or it stores the frame's playback state and cast source and
 * reports when the active session's state changes. Both branches end by calling refresh on the
 * controller. The other callbacks apply window insets to the phone layout, filter or build track
 * entries, convert timestamps to sample indices, forward player events to listeners and hand IME
 * content to a view.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaSessionAdapter implements ListenerEvent, TrackInfoFactory, SeiConsumer, ByteSourceFactory,
        TimestampConverter, MessageListener, TrackFilter, ValueConsumer, InsetsListener {
    // Selects which behaviour the shared callbacks below perform.
    public final byte variant;
    /**
     * Each callback casts this to its own expected type, so an object given to the wrong
     * constructor fails with a ClassCastException only when that callback runs.
     */
    public final Object target;

    /**
     * The event time is not stored; only the variant byte and the output object are kept.
     */
    public MediaSessionAdapter(PlaybackEventTime eventTime, Object output, byte b) {
        this.variant = b;
        this.target = output;
    }

    /**
     * Always selects variant 5; the event time and the long argument are ignored.
     */
    public MediaSessionAdapter(PlaybackEventTime eventTime, Object listener, long j) {
        this.variant = (byte) 5;
        target = listener;
    }

    /**
     * Selects variant 4 and keeps only the load data, whose dataType invoke later copies; the
     * event time, load details, exception and flag are dropped.
     */
    public MediaSessionAdapter(PlaybackEventTime eventTime, LoadDetails loadDetails, LoadData loadData, IOException iOException, boolean bl) {
        this.variant = (byte) 4;
        this.target = loadData;
    }

    public MediaSessionAdapter(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    /**
     * Handles one text message from a page frame; replyProxy identifies the sending frame and is
     * the key for every per-frame map updated below, so a later message from the same frame
     * replaces that frame's earlier entries.
     */
    @Override
    public final void onPostMessage(WebView view, WebMessageData webMessage, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy) {
        WebMediaController controller = (WebMediaController) this.target;
        MediaSessionTable mediaSessions = controller.sessions;
        view.getClass();
        sourceOrigin.getClass();
        replyProxy.getClass();
        webMessage.checkType(0);
        String data = webMessage.text;
        BrowserServices mediaAggregator = controller.mediaAggregator;
        JSONObject o;
        try {
            // A null payload is ignored, and unparseable JSON is logged and dropped, both without
            // touching any stored state.
            if (data == null) return;
            o = new JSONObject(data);
        } catch (JSONException e) {
            Log.w("WebViewMediaControls", "Bad media state: " + data);
            return;
        }
        if (o.has("videos")) {
            Function1 onVideos = (Function1) controller.onVideos;
            JSONArray videosJson = o.optJSONArray("videos");
            MediaType fileKind = MediaType.VIDEO;
            MediaType xmlKind = MediaType.XML;
            MediaType hlsKind = MediaType.HLS;
            // videoList starts as the shared empty list, so a message whose videos value is not an
            // array removes the frame's media entry further down.
            List videoList = EmptyList.INSTANCE;
            Iterable emptyList;
            if (videosJson != null) {
                String title = o.optString("title");
                // Blank title, page and user-agent strings become null, and these same three
                // values are copied into every video found in this message.
                String titleOrNull = StringHelpers.isBlank(title) ? null : title;
                String page = o.optString("page");
                String pageOrNull = StringHelpers.isBlank(page) ? null : page;
                String ua = o.optString("ua");
                String uaOrNull = StringHelpers.isBlank(ua) ? null : ua;
                JSONArray tracksJson = o.optJSONArray("subtitles");
                List subtitles;
                if (tracksJson != null) {
                    IntRange trackRange = CoroutineUtils.rangeUntil(0, tracksJson.length());
                    ArrayList trackList = new ArrayList<>();
                    Iterator intIterator = trackRange.iterator();
                    while (true) {
                        RangeIterator rangeIterator = (RangeIterator) intIterator;
                        if (!rangeIterator.hasMore) {
                            break;
                        }
                        JSONObject trackObj = tracksJson.optJSONObject(rangeIterator.nextInt());
                        SubtitleTrack trackInfo;
                        if (trackObj == null) {
                            trackInfo = null;
                        } else {
                            String subUrl = trackObj.optString("url");
                            subUrl.getClass();
                            if (!StringExtensions.startsWith(subUrl, "http://", false) && !StringExtensions.startsWith(subUrl, "https://", false)) {
                                subUrl = null;
                            }
                            if (subUrl == null) {
                                trackInfo = null;
                            } else {
                                String lang;
                                // A JSON null or a blank string for lang or label is stored as
                                // null.
                                if (trackObj.isNull("lang") || StringHelpers.isBlank(lang = trackObj.optString("lang"))) {
                                    lang = null;
                                }
                                String label;
                                if (trackObj.isNull("label") || StringHelpers.isBlank(label = trackObj.optString("label"))) {
                                    label = null;
                                }
                                boolean optBoolean = trackObj.optBoolean("showing");
                                trackInfo = new SubtitleTrack(subUrl, optBoolean, lang, label);
                            }
                        }
                        if (trackInfo != null) {
                            trackList.add(trackInfo);
                        }
                    }
                    // At this point videoList is still the shared empty list, which later stands
                    // in for "no HLS candidates" when a frame qualifies for none.
                    emptyList = videoList;
                    // Keeps only the first track for each URL.
                    HashSet seenUrls = new HashSet<>();
                    ArrayList list = new ArrayList<>();
                    for (Object next : trackList) {
                        if (seenUrls.add(((SubtitleTrack) next).url)) {
                            list.add(next);
                        }
                    }
                    // This one de-duplicated subtitle list is attached to every video built from
                    // this message.
                    subtitles = list;
                } else {
                    subtitles = videoList;
                    emptyList = subtitles;
                }
                IntRange videoRange = CoroutineUtils.rangeUntil(0, videosJson.length());
                ArrayList foundVideos = new ArrayList<>();
                videoList = foundVideos;
                Iterator intIterator3 = videoRange.iterator();
                while (true) {
                    RangeIterator intIterator4 = (RangeIterator) intIterator3;
                    if (!intIterator4.hasMore) {
                        break;
                    }
                    JSONObject videoObj = videosJson.optJSONObject(intIterator4.nextInt());
                    DetectedMedia videoInfo;
                    if (videoObj != null) {
                        String videoUrl = videoObj.optString("url");
                        String mime = videoObj.optString("type");
                        if (StringHelpers.isBlank(mime)) {
                            mime = null;
                        }
                        Map typeMap = VideoTypeDetector.extensionTypes;
                        videoUrl.getClass();
                        boolean isElement = videoObj.optBoolean("element");
                        String path = VideoTypeDetector.urlPath(videoUrl);
                        MediaType videoType;
                        if (path == null) {
                            videoType = null;
                        } else {
                            // The extension is taken from the last path segment after its last
                            // dot, then lowercased: for example, a path ending in
                            // /live/master.M3U8 gives m3u8, and a segment with no dot gives an
                            // empty extension.
                            String extension = StringHelpers.substringAfterLast(StringHelpers.substringAfterLast(path, '/', path), '.', "");
                            Locale root = Locale.ROOT;
                            String lowerCase = extension.toLowerCase(root);
                            lowerCase.getClass();
                            String trimmedMime;
                            String mimeBase;
                            // The MIME type is cut at its first semicolon, trimmed and lowercased
                            // before matching, so "Video/MP4; codecs=x" is compared as
                            // "video/mp4"; with no type, mimeBase is null.
                            if (mime != null && (trimmedMime = StringHelpers.trim(StringHelpers.substringBefore(mime, ';')).toString()) != null) {
                                mimeBase = trimmedMime.toLowerCase(root);
                                mimeBase.getClass();
                            } else {
                                mimeBase = null;
                            }
                            // Classification runs in this order: an HLS MIME type, then the DASH
                            // MIME type, then an m3u8 extension (HLS), then an mpd extension
                            // (DASH, already assigned), then the element flag (VIDEO), then an XML
                            // MIME type. Anything else gets null and is dropped, as is any URL for
                            // which urlPath returns null.
                            if (!CollectionUtils.contains(VideoTypeDetector.hlsMimeTypes, mimeBase)) {
                                boolean isDash = Equality.areEqual(mimeBase, "application/dash+xml");
                                videoType = MediaType.DASH;
                                if (!isDash) {
                                    if (lowerCase.equals("m3u8")) {
                                        videoType = hlsKind;
                                    } else if (!lowerCase.equals("mpd")) {
                                        if (isElement) {
                                            videoType = fileKind;
                                        } else if (CollectionUtils.contains(VideoTypeDetector.xmlMimeTypes, mimeBase)) {
                                            videoType = xmlKind;
                                        } else {
                                            videoType = null;
                                        }
                                    }
                                }
                            } else {
                                videoType = hlsKind;
                            }
                        }
                        // Non-positive width or height becomes null, and so does any duration that
                        // is missing, NaN, infinite or not positive, since optDouble yields NaN
                        // for a missing key.
                        if (videoType != null) {
                            int width = videoObj.optInt("width");
                            Integer widthBoxed = width;
                            Integer width2 = width > 0 ? widthBoxed : null;
                            int height = videoObj.optInt("height");
                            Integer heightBoxed = height;
                            Integer height2 = height > 0 ? heightBoxed : null;
                            double durationParam = videoObj.optDouble("duration");
                            Double durationBoxed = durationParam;
                            Double duration = Math.abs(durationParam) <= Double.MAX_VALUE && durationParam > 0.0 ? durationBoxed : null;
                            videoInfo = new DetectedMedia(videoUrl, videoType, titleOrNull, pageOrNull, uaOrNull, width2, height2, duration, subtitles);
                        } else {
                            videoInfo = null;
                        }
                    } else {
                        videoInfo = null;
                    }
                    if (videoInfo != null) {
                        foundVideos.add(videoInfo);
                    }
                }
            } else {
                emptyList = videoList;
            }
            // urlOrder maps each URL to the index at which it was first seen and is never
            // reassigned here, so a URL keeps its position even when its frame's list is replaced
            // or removed.
            LinkedHashMap urlOrder = (LinkedHashMap) mediaAggregator.third;
            LinkedHashMap mediaLists = (LinkedHashMap) mediaAggregator.second;
            // Each frame's list wholly replaces its previous one, and an empty result removes the
            // frame, so its videos stop appearing in the combined media.
            if (videoList.isEmpty()) {
                mediaLists.remove(replyProxy);
            } else {
                mediaLists.put(replyProxy, videoList);
            }
            for (DetectedMedia video : (List<DetectedMedia>) videoList) {
                if (!urlOrder.containsKey(video.url)) {
                    urlOrder.put(video.url, urlOrder.size());
                }
            }
            // The callback receives the aggregator's combined media only after both maps are
            // updated, so the frame's new list is already included.
            onVideos.invoke(mediaAggregator.getDetectedMedia());
            MediaPrefetcher prefetcher = controller.prefetcher;
            Iterable videosByKey = mediaLists.values();
            videosByKey.getClass();
            ArrayList allVideos = new ArrayList<>();
            // Prefetch candidates are gathered from every frame, not just the sender: all XML
            // entries of a frame qualify, and its HLS entries are added under the rule below.
            for (List listOfVideos : (Iterable<List>) videosByKey) {
                listOfVideos.getClass();
                ArrayList xmlVideos = new ArrayList<>();
                Iterator it4 = listOfVideos.iterator();
                while (it4.hasNext()) {
                    Object videoObject = it4.next();
                    if (((DetectedMedia) videoObject).type == xmlKind) {
                        xmlVideos.add(videoObject);
                    }
                }
                ArrayList resultItems = mediaAggregator.removeDuplicateVariants(mediaAggregator.filterManifests(listOfVideos));
                // n counts entries in the filtered, de-duplicated list whose type is not VIDEO,
                // and the overflow check throws if the count wraps negative. For example, one HLS
                // and one DASH entry give n = 2, so the frame's HLS entries are added, while a
                // single HLS stream gives n = 1 and adds none.
                int n;
                if (resultItems.isEmpty()) {
                    n = 0;
                } else {
                    n = 0;
                    for (DetectedMedia video : (ArrayList<DetectedMedia>) resultItems) {
                        if (video.type != fileKind && ++n < 0) {
                            CollectionsIndexKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // HLS streams are only prefetched when more than one streamed variant exists.
                Iterable hlsVideos;
                if (n > 1) {
                    ArrayList m3u8Items = new ArrayList<>();
                    hlsVideos = m3u8Items;
                    Iterator it6 = listOfVideos.iterator();
                    while (it6.hasNext()) {
                        Object item = it6.next();
                        if (((DetectedMedia) item).type == hlsKind) {
                            m3u8Items.add(item);
                        }
                    }
                } else {
                    hlsVideos = emptyList;
                }
                // A frame's XML entries come before its HLS ones, and frames are appended in map
                // order, so a URL shared by two frames can appear twice; the map checks below skip
                // the repeat.
                CollectionHelpers.addAll(CollectionUtils.plus(xmlVideos, hlsVideos), allVideos);
            }
            HashMap transcodeJobsMap = prefetcher.results;
            HashMap transcodeJobsToProcessMap = prefetcher.jobs;
            for (DetectedMedia video : (ArrayList<DetectedMedia>) allVideos) {
                String videoUrl = video.url;
                MediaType kind = video.type;
                // Only HLS and XML entries are prefetched, and a URL already present in either
                // results or jobs is skipped.
                if (kind != hlsKind && kind != xmlKind || transcodeJobsMap.containsKey(videoUrl) || transcodeJobsToProcessMap.containsKey(videoUrl)) {
                    continue;
                }
                int size = transcodeJobsMap.size();
                // Launching stops once results plus jobs hold 12 entries, so this loop never grows
                // them past 12; for example, with 10 results and 2 jobs, no new job starts.
                if (transcodeJobsToProcessMap.size() + size >= 12) {
                    break;
                }
                // The job is put into jobs before start() is called, so a repeat of this URL later
                // in the same loop is skipped by the check above.
                JobHandle transcodeJob = CoroutineUtils.launch(prefetcher.scope, null, new SuspendBlock(prefetcher, video, videoUrl, null, (byte) 9), 1);
                transcodeJobsToProcessMap.put(videoUrl, transcodeJob);
                transcodeJob.start();
            }
            controller.refresh();
            return;
        }
        MediaState activeState = null;
        // Read once before parsing and stored inside the MediaState built below.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaState mediaState;
        // A message whose media flag is false or missing yields no state, which removes the frame
        // from both the session table and the cast sources.
        if (!o.optBoolean("media")) {
            mediaState = null;
        } else {
            double totalDuration = o.optDouble("duration");
            boolean isPlaying = o.optBoolean("playing");
            // Position falls back to 0 when missing or non-finite, duration becomes null unless
            // finite and positive, and rate falls back to 1.0 when missing or non-finite; for
            // example, a rate of NaN is stored as 1.0.
            double position = o.optDouble("position", 0.0);
            Double positionBoxed = position;
            if (!(Math.abs(position) <= Double.MAX_VALUE)) {
                positionBoxed = null;
            }
            double positionDouble = positionBoxed != null ? positionBoxed.doubleValue() : 0.0;
            Double totalDurationBoxed = totalDuration;
            Double durationOrNull = Math.abs(totalDuration) <= Double.MAX_VALUE && totalDuration > 0.0 ? totalDurationBoxed : null;
            boolean isFullscreen = o.optBoolean("fullscreen");
            double defaultRate = 1.0;
            double rate = o.optDouble("rate", 1.0);
            Double playbackRateBoxed = rate;
            if (!(Math.abs(rate) <= Double.MAX_VALUE)) {
                playbackRateBoxed = null;
            }
            double playbackRate = playbackRateBoxed != null ? playbackRateBoxed.doubleValue() : defaultRate;
            boolean muted = o.optBoolean("muted");
            boolean live = o.optBoolean("live");
            boolean drm = o.optBoolean("drm");
            String source;
            if (o.isNull("source")) {
                source = null;
            } else {
                String value = o.optString("source");
                // A JSON null or an empty source string is stored as null.
                source = value.length() == 0 ? null : value;
            }
            mediaState = new MediaState(isPlaying, positionDouble, durationOrNull, isFullscreen, playbackRate, muted, elapsedRealtime, live, drm,
                    source, null, 1024);
        }
        HashMap mediaStates1 = mediaSessions.states;
        if (mediaState == null) {
            mediaStates1.remove(replyProxy);
        } else {
            // The shared counter rises by one for every stored state, so each update gets a
            // sequence number higher than any before it.
            long seq = 1L + mediaSessions.sequence;
            mediaSessions.sequence = seq;
            TrackedState prev = (TrackedState) mediaStates1.get(replyProxy);
            // A session keeps its activation id while it stays playing.
            long activationId = !mediaState.playing ? 0L : prev != null && prev.state.playing ? prev.activationId : seq;
            // Example: a frame that starts playing at sequence 7 gets activation id 7 and keeps it
            // on later playing updates; a pause sets it to 0, and resuming at sequence 12 gives
            // 12.
            mediaStates1.put(replyProxy, new TrackedState(mediaState, activationId, seq));
        }
        CastSource castSource;
        if (!o.optBoolean("media")) {
            castSource = null;
        } else {
            String castId;
            if (!o.isNull("src")) {
                castId = o.optString("src");
                castId.getClass();
                // Only a src starting with http, which also covers https, is kept as the cast URL;
                // otherwise it is null, but the mse flag is still recorded.
                if (!StringExtensions.startsWith(castId, "http", false)) {
                    castId = null;
                }
            } else {
                castId = null;
            }
            boolean hasMse = o.optBoolean("mse");
            castSource = new CastSource(castId, hasMse);
        }
        HashMap castSources = controller.castSources;
        if (castSource == null) {
            castSources.remove(replyProxy);
        } else {
            castSources.put(replyProxy, castSource);
        }
        // The current state is taken from the session table's active entry and is null when there
        // is no entry or the entry holds no value.
        Map.Entry element = mediaSessions.activeEntry();
        if (element != null) {
            TrackedState value = (TrackedState) element.getValue();
            if (value != null) {
                activeState = value.state;
            }
        }
        // onStateChanged fires only when the active state differs from the last one reported,
        // including a change to or from null, and the new state is stored first.
        if (!Equality.areEqual(activeState, controller.currentState)) {
            controller.currentState = activeState;
            ((Function1) controller.onStateChanged).invoke(activeState);
        }
        controller.refresh();
    }

    /**
     * Appends each consumed item to the target list builder.
     */
    @Override
    public final void accept(Object obj) {
        ((ItemListBuilder) this.target).add((ListItem) obj);
    }

    /**
     * Keeps the candidate unless flag 0x400 is set and isSupported accepts its format, in which
     * case null is returned; a null candidate always yields null.
     */
    @Override
    public final Object apply(Object obj) {
        SelectionParameters trackSelectionParameters = (SelectionParameters) this.target;
        TrackCandidate candidate = (TrackCandidate) obj;
        if (candidate != null && ((trackSelectionParameters.flags & 0x400) == 0 || !FormatChecks.isSupported(candidate.format))) {
            return candidate;
        }
        return null;
    }

    /**
     * Variant 22 sends the SEI payload to consumeCcData and every other variant to consume, both
     * writing into the target's outputs.
     */
    @Override
    public final void consume(long streamId, ByteArrayReader sink) {
        switch (this.variant) {
            case 22:
                CaptionUtil.consumeCcData(streamId, sink, ((SeiOutputs) this.target).outputs);
                return;
            default:
                CaptionUtil.consume(streamId, sink, ((SeiOutputs) this.target).outputs);
                return;
        }
    }

    /**
     * Treats position as microseconds and returns position times sampleRate divided by 1,000,000,
     * clamped to 0 through totalSamples minus 1. For example, 2,000,000 at 44100 gives 88200.
     */
    @Override
    public final long toTargetTime(long position) {
        return MathUtils.constrainValue((position * ((StreamInfo) this.target).sampleRate) / 1000000L, 0L, ((StreamInfo) this.target).totalSamples - 1L);
    }

    /**
     * Delegates to the upstream factory held by the target, which must also be a
     * ByteSourceFactory.
     */
    @Override
    public final ByteSource createSource() {
        return ((ByteSourceFactory) ((BookmarksFileSource) this.target).upstreamFactory).createSource();
    }

    /**
     * Spreads the system-bar, cutout and keyboard insets across the phone layout's root and its
     * sheets, giving each view only the sides it needs.
     */
    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        PhoneUiController controller = (PhoneUiController) this.target;
        view.getClass();
        InsetsCompat impl = insets.impl;
        // 135: system bars together with the display cutout
        Insets barInsets = impl.getInsets(135);
        barInsets.getClass();
        int top = barInsets.top;
        int bottom = barInsets.bottom;
        int right = barInsets.right;
        int left = barInsets.left;
        // 8: input method
        Insets imeInsets = impl.getInsets(8);
        imeInsets.getClass();
        int imeMarginBottom = imeInsets.bottom;
        boolean isFullscreen = controller.fullscreen;
        PhoneMainBinding binding = controller.binding;
        // In fullscreen the root drops all padding; otherwise its bottom is the larger of the bar
        // and keyboard insets, so with a bar of 48 and a keyboard of 800 it gets 800.
        if (isFullscreen) {
            ((RelativeLayout) binding.rootContent).setPadding(0, 0, 0, 0);
        } else {
            ((RelativeLayout) binding.rootContent).setPadding(left, top, right, Math.max(bottom, imeMarginBottom));
        }
        PhoneMenuSheet mainSheet = (PhoneMenuSheet) binding.menuSheet;
        SheetSizer sheetLayout = mainSheet.sheetSizer;
        // Sheets keep side insets in their sizers, and the menu pads its content by its own bottom
        // padding plus the bar inset; requestLayout makes them apply the new values.
        sheetLayout.leftInset = left;
        sheetLayout.rightInset = right;
        View mainSheetContent = (LinearLayout) mainSheet.views.menu;
        mainSheetContent.setPadding(mainSheetContent.getPaddingLeft(), mainSheetContent.getPaddingTop(), mainSheetContent.getPaddingRight(), mainSheet.bottomPadding + bottom);
        mainSheet.requestLayout();
        PhoneSiteSheet siteSheet = (PhoneSiteSheet) binding.siteSheet;
        SheetSizer sizer = siteSheet.sheetSizer;
        sizer.leftInset = left;
        sizer.rightInset = right;
        siteSheet.lastHeight = bottom;
        siteSheet.requestLayout();
        PhoneTabSwitcher tabsSheet = (PhoneTabSwitcher) binding.tabSwitcher;
        // The tab switcher takes top and sides on its container and the bottom inset on its bar,
        // whose height grows by the same amount: for example, a bar height of 56 with a bottom
        // inset of 48 gives 104.
        tabsSheet.setPadding(left, top, right, 0);
        View tabListView = tabsSheet.viewBinding.bottomBar;
        tabListView.setPadding(tabListView.getPaddingLeft(), tabListView.getPaddingTop(), tabListView.getPaddingRight(), bottom);
        ViewGroup.LayoutParams tabParams = tabListView.getLayoutParams();
        tabParams.height = tabsSheet.barHeight + bottom;
        tabListView.setLayoutParams(tabParams);
        PhoneBookmarksView bookmarksSheet = (PhoneBookmarksView) binding.bookmarksView;
        bookmarksSheet.setPadding(left, top, right, bottom);
        // The bookmarks sheet already pads by the bar inset, so its list adds only the part of the
        // keyboard above it, never a negative value: a keyboard of 800 with a bar of 48 gives 752.
        int bookmarksContentPadding = Math.max(0, imeMarginBottom - bottom);
        bookmarksSheet.binding.rvItems.setPadding(0, 0, 0, bookmarksContentPadding);
        PhoneDownloadsView downloadsSheet = (PhoneDownloadsView) binding.downloadsView;
        downloadsSheet.setPadding(left, top, right, 0);
        downloadsSheet.binding.downloadsList.setPadding(0, 0, 0, bottom);
        PhoneHistoryView historySheet = (PhoneHistoryView) binding.historyView;
        historySheet.setPadding(left, top, right, 0);
        ((RecyclerView) historySheet.binding.recyclerView).setPadding(0, 0, 0, Math.max(bottom, imeMarginBottom));
        ((PhoneSettingsView) binding.settingsView).setContentPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom, imeInsets.bottom);
        PhoneActionsSheet actionsSheet = (PhoneActionsSheet) binding.actionsSheet;
        SheetSizer actionsSizer = actionsSheet.sheetSizer;
        actionsSizer.leftInset = left;
        actionsSizer.rightInset = right;
        actionsSheet.bottomInset = bottom;
        actionsSheet.requestLayout();
        // Returns the CONSUMED snapshot rather than the incoming insets.
        return InsetsSnapshot.CONSUMED;
    }

    /**
     * Builds one entry per track in the group, pairing track i with trackSupport[i], so
     * trackSupport must hold at least group.length values.
     */
    @Override
    public final ItemList createTrackInfos(int rendererIndex, TrackGroupData group, int[] trackSupport) {
        TrackSelectionConfig trackSelector = (TrackSelectionConfig) this.target;
        ItemListBuilder builder = ItemLists.builder();
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackInfoEntry(rendererIndex, group, i, trackSelector, trackSupport[i]));
        }
        return builder.build();
    }

    /**
     * Passes content committed by an input method to the target view, returning false only when
     * the permission request fails, and otherwise returning true only when performReceiveContent
     * returns null.
     */
    public final boolean onCommitContent(FocusRestorer contentInfo, int flags, Bundle opts) {
        View editor = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, with flag bit 1 set, read permission is requested first, and the
        // unwrapped content info is added to a copy of opts so the caller's bundle is left
        // unchanged.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentData) contentInfo.content).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((InputContentData) contentInfo.content).unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentData content = (InputContentData) contentInfo.content;
        // The clip carries a single item for the content URI and source 2, built with the platform
        // builder on API 31 and later and by setting the legacy builder's fields otherwise.
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentBuilder controller;
        if (sdkInt >= 31) {
            controller = new PlatformContentBuilder(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            controller = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        controller.setLinkUri(content.getLinkUri());
        controller.setExtras(opts);
        return ViewContentHelper.performReceiveContent(editor, controller.build()) == null;
    }

    /**
     * Dispatches on variant: 2 to 4 update a metrics collector, 5 does nothing but a null check,
     * and 8 to 12 forward the target to a listener method. Any other variant, including ones given
     * to the other constructors, forwards the target as an ItemList.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 2: {
                PlayerError error = (PlayerError) this.target;
                ((MetricsCollector) (PlaybackAnalyticsListener) obj).pendingError = error;
                return;
            }
            case 3: {
                DecoderStats counters = (DecoderStats) this.target;
                MetricsCollector collector = (MetricsCollector) (PlaybackAnalyticsListener) obj;
                // Buffer counts accumulate across calls rather than replacing earlier totals.
                collector.droppedFrames += counters.droppedBufferCount;
                collector.playedFrames += counters.renderedBufferCount;
                return;
            }
            case 4: {
                LoadData state = (LoadData) this.target;
                MetricsCollector collector = (MetricsCollector) (PlaybackAnalyticsListener) obj;
                collector.getClass();
                collector.ioErrorType = state.dataType;
                return;
            }
            case 5: {
                ((PlaybackAnalyticsListener) obj).getClass();
                return;
            }
            case 8: {
                PlaybackParams event = (PlaybackParams) this.target;
                ((PlayerListener) obj).onParametersChanged(event);
                return;
            }
            case 9: {
                TrackGroupsInfo trackGroups = (TrackGroupsInfo) this.target;
                ((PlayerListener) obj).onTrackGroupsChanged(trackGroups);
                return;
            }
            case 10: {
                CueSet cues = (CueSet) this.target;
                ((PlayerListener) obj).onCueSet(cues);
                return;
            }
            case 11: {
                PlayerCore player = (PlayerCore) this.target;
                ((PlayerListener) obj).onParametersChanged(player.playbackInfo.playbackParams);
                return;
            }
            case 12: {
                MetadataInfo metadata = (MetadataInfo) this.target;
                ((PlayerListener) obj).onMetadata(metadata);
                return;
            }
            default: {
                ItemList tracks = (ItemList) this.target;
                ((PlayerListener) obj).onItemList(tracks);
                return;
            }
        }
    }
}
