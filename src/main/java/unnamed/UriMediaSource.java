/*
 * Exposes one subtitle file as a media source. The constructor turns a SubtitleSource into a
 * MediaEntry, a TrackFormat and a transfer spec for its URI, plus a single-window timeline that
 * never changes afterward. prepareSourceInternal stores the transfer listener and publishes that
 * timeline. Each createPeriod then builds a SingleSamplePeriod that reads the URI through the data
 * source factory, and releasePeriod releases that period's loader. createPeriod should run after
 * prepareSourceInternal, because the listener it passes on is set there.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.C;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Media source that provides a single sample stream read from the URI of a {@link SubtitleSource}. */
public final class UriMediaSource extends MediaSourceBase {

	public final ByteSourceFactory dataSourceFactory;
	public final LoadErrorPolicy loadErrorPolicy;

	public final MediaEntry mediaItem;
	public final TransferSpec dataSpec;
	public final TrackFormat format;
	public final SingleWindowTimeline timeline;

	public TransferListener sourceInfoListener;

	/**
	 * @param source The subtitle source whose URI is read.
	 * @param dataSourceFactory The factory used to read the media.
	 * @param loadErrorPolicy The load error policy to use.
	 */
	public UriMediaSource(SubtitleSource source, ByteSourceFactory dataSourceFactory, LoadErrorPolicy loadErrorPolicy) {
		this.dataSourceFactory = dataSourceFactory;
		this.loadErrorPolicy = loadErrorPolicy;

		ClippingBuilder clippingBuilder = new ClippingBuilder();
		new LoadErrorPolicy((byte) 20);

		List streamKeys = Collections.EMPTY_LIST;
		ImmutableListIterator emptyCursor = FixedList.EMPTY_ITERATOR;
		EntryMap emptyMap = EntryMap.EMPTY;
		LiveSettingsBuilder liveSettingsBuilder = new LiveSettingsBuilder();
		RequestInfo requestInfo = RequestInfo.EMPTY;
		// localUri is Uri.EMPTY and so never null, which means LocalSettings is always built, with
		// the source as its only subtitle.
		Uri localUri = Uri.EMPTY;

		String uriString = source.uri.toString();
		uriString.getClass();
		ImmutableList subtitles = ImmutableList.copyOf(ImmutableList.of(source));
		LocalSettings localSettings = localUri != null
				? new LocalSettings(localUri, null, null, streamKeys, subtitles, C.TIME_UNSET)
				: null;

		this.mediaItem = new MediaEntry(uriString, new ClippingSettings(clippingBuilder), localSettings,
				new LiveSettings(liveSettingsBuilder), EntryMetadata.EMPTY, requestInfo);
		TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
		String mimeType = source.mimeType;
		// A missing MIME type falls back to text/x-unknown before normalizing.
		formatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType == null ? "text/x-unknown" : mimeType);
		formatBuilder.language = source.language;
		formatBuilder.selectionFlags = source.selectionFlags;
		formatBuilder.roleFlags = 0;
		formatBuilder.label = source.label;
		formatBuilder.id = null;
		this.format = new TrackFormat(formatBuilder);

		Map httpRequestHeaders = Collections.EMPTY_MAP;
		Uri uri = source.uri;

		CommonUtils.checkNotNull(uri, "The uri must be set.");
		// The transfer spec starts at position 0 of the URI and sends no extra HTTP headers.
		this.dataSpec = new TransferSpec(uri, 1, null, httpRequestHeaders, 0L, -1L, null, 1);
		// Every time value is C.TIME_UNSET, so the timeline carries no known duration.
		this.timeline = new SingleWindowTimeline(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
				C.TIME_UNSET, 0L, 0L, true, false, false, null, this.mediaItem, null);
	}

	@Override
	public final void prepareSourceInternal(TransferListener listener) {
		this.sourceInfoListener = listener;
		refreshSourceInfo(this.timeline);
	}

	/**
	 * Does nothing, because the timeline is built once in the constructor and has nothing to
	 * refresh.
	 */
	@Override
	public final void maybeThrowSourceInfoRefreshError() {}

	@Override
	public final MediaPeriod createPeriod(PeriodId id, BrowserServices allocator, long startPositionUs) {
		return new SingleSamplePeriod(this.dataSpec, this.dataSourceFactory, this.sourceInfoListener, this.format,
				this.loadErrorPolicy, this.createEventDispatcher(id), null);
	}

	/**
	 * Only periods returned by createPeriod may be passed here, since the period is cast to
	 * SingleSamplePeriod.
	 */
	@Override
	public final void releasePeriod(MediaPeriod mediaPeriod) {
		((SingleSamplePeriod) mediaPeriod).loader.release(null);
	}

	@Override
	public final MediaEntry getMediaItem() {
		return this.mediaItem;
	}
}
