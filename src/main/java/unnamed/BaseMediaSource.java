/*
 * Base class for media sources that tracks which callers have prepared the source and which of
 * them have enabled it, together with the thread's looper, the player id and the last timeline
 * received. The first prepareSource records the looper and starts preparation through
 * prepareSourceInternal. Later callers are handed the cached timeline at once. enableSource and
 * disableSource call onEnabled and onDisabled only when the enabled set changes between empty and
 * non-empty. When the last caller is released, the state is reset and releaseSourceInternal runs.
 * The two event dispatchers keep their listeners in copy-on-write lists, so listeners can be
 * removed while they are being iterated.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {

  /**
   * Every caller that has prepared the source and not yet released it; refreshSourceInfo notifies
   * each of them, whether enabled or not.
   */
  public final ArrayList mediaSourceListeners = new ArrayList<MediaSourceCaller>(1);
  public final HashSet enabledSourceListeners = new HashSet<MediaSourceCaller>(1);
  public final MediaSourceEventDispatcher eventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null);
  public final MediaSourceEventDispatcher drmEventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null);
  public Looper looper;
  public ThirdKeyType timeline;
  public TransferListener transferListener;
  public MetricsSessionId playerId;

  /**
   * Starts source preparation. Called once with the transfer listener passed to
   * {@link #prepareSource}, until the next call to {@link #releaseSourceInternal()}.
   */
  public abstract void prepareSourceInternal(TransferListener mediaTransferListener);

  /**
   * Returns the {@link MediaItem} whose content is provided by this source.
   */
  public abstract MediaItem getMediaItem();

  /**
   * Does nothing by default.
   */
  public void onMediaItemChanged(MediaItem mediaItem) {
  }

  public boolean isSingleWindow() {
    return true;
  }

  public ThirdKeyType getInitialTimeline() {
    return null;
  }

  public void onAttached() {
  }

  public final void prepareSource(MediaSourceCaller caller, MetricsSessionId playerId, TransferListener transferListener) {
    Looper currentLooper = Looper.myLooper();
    Looper looper = this.looper;
    // Passes only if the source is unprepared or the call comes from the looper the source was
    // first prepared on.
    AppGlobals.requireTrue(looper == null || looper == currentLooper);
    this.playerId = playerId;
    this.transferListener = transferListener;
    ThirdKeyType timeline = this.timeline;
    this.mediaSourceListeners.add(caller);
    if (this.looper == null) {
      this.looper = currentLooper;
      // The first caller goes straight into the enabled set, so onEnabled is not called for it.
      this.enabledSourceListeners.add(caller);
      // Throws NullPointerException here if no transfer listener was given.
      transferListener.getClass();
      this.prepareSourceInternal(transferListener);
    } else if (timeline != null) {
      this.enableSource(caller);
      caller.onSourceInfoRefreshed(this, timeline);
    }

  }

  public final void enableSource(MediaSourceCaller caller) {
    Looper looper = this.looper;
    // Throws NullPointerException if the source has not been prepared, so prepareSource must come
    // first.
    looper.getClass();
    HashSet listeners = this.enabledSourceListeners;
    boolean wasEmpty = listeners.isEmpty();
    listeners.add(caller);
    if (wasEmpty) {
      this.onEnabled();
    }

  }

  public void onEnabled() {
  }

  public final void disableSource(MediaSourceCaller caller) {
    HashSet listeners = this.enabledSourceListeners;
    boolean wasEmpty = listeners.isEmpty();
    listeners.remove(caller);
    // onDisabled fires only when this removal empties a set that was non-empty; removing an absent
    // caller from an empty set does nothing.
    if (!wasEmpty && listeners.isEmpty()) {
      this.onDisabled();
    }

  }

  public void onDisabled() {
  }

  public final void releaseSource(MediaSourceCaller caller) {
    ArrayList listeners = this.mediaSourceListeners;
    listeners.remove(caller);
    // With callers A and B, releasing A only disables A; releasing B afterwards clears every field
    // and runs releaseSourceInternal.
    if (listeners.isEmpty()) {
      this.looper = null;
      this.timeline = null;
      this.playerId = null;
      this.enabledSourceListeners.clear();
      this.releaseSourceInternal();
    } else {
      this.disableSource(caller);
    }

  }

  public void releaseSourceInternal() {
  }

  public final MediaSourceEventDispatcher createEventDispatcher(FourthKeyType mediaPeriodId) {
    MediaSourceEventDispatcher dispatcher = eventDispatcher;
    // The new dispatcher shares the listener list with eventDispatcher, so later additions and
    // removals are seen by both.
    return new MediaSourceEventDispatcher(dispatcher.listeners, 0, mediaPeriodId);
  }

  public final void refreshSourceInfo(ThirdKeyType timeline) {
    // The timeline is cached so that callers preparing afterwards can be given it in
    // prepareSource.
    this.timeline = timeline;
    Iterator iterator = this.mediaSourceListeners.iterator();

    while(iterator.hasNext()) {
      MediaSourceCaller caller = (MediaSourceCaller)iterator.next();
      caller.onSourceInfoRefreshed(this, timeline);
    }

  }

  public abstract MediaPeriod createPeriod(FourthKeyType mediaPeriodId, EncryptedDnsResolver allocator, long startPositionUs);

  /**
   * Only accepts ChunkMediaPeriod instances because of the cast. Each child's prepared sample
   * queues are cleared and their DRM sessions detached. The selected playlist's loading flag is
   * reset, the loader and handler messages are released, and the child is marked released.
   */
  public void releaseMediaPeriod(MediaPeriod mediaPeriod) {
    ChunkMediaPeriod period = (ChunkMediaPeriod)mediaPeriod;
    period.owner.activePeriods.remove(period);

    for (ChildPeriod child : period.children) {
      if (child.prepared) {
        TimestampStrippingExtractor[] sampleStreams = child.sampleStreams;
        int count = sampleStreams.length;

        for(int index = 0; index < count; ++index) {
          MediaSampleQueue sampleStream = sampleStreams[index];
          sampleStream.clear();
          ObjectWrapper drmSession = sampleStream.drmSession;
          if (drmSession != null) {
            drmSession.setListener(sampleStream.drmEventDispatcher);
            sampleStream.drmSession = null;
            sampleStream.owner = null;
          }
        }
      }

      HlsChunkSource chunkSource = child.chunkSource;
      int selectedIndex = chunkSource.trackSelection.getSelectedIndex();
      PlaylistTracker playlistTracker = chunkSource.playlistTracker;
      Uri url = chunkSource.playlistUrls[selectedIndex].getUrl();
      PlaylistState state = (PlaylistState)playlistTracker.playlistStates.get(url);
      if (state != null) {
        HashMap bundles = state.bundles;
        // If a state exists for the URL, its bundles map must hold the same URL.
        AppGlobals.requireCondition(bundles.containsKey(url));
        PlaylistBundle bundle = (PlaylistBundle)bundles.get(url);
        bundle.getClass();
        bundle.loading = false;
      }

      chunkSource.currentChunk = null;
      child.loader.release(child);
      // A null token removes every pending callback and message on the child's handler.
      child.handler.removeCallbacksAndMessages(null);
      child.released = true;
      child.pendingChunks.clear();
    }

    period.callback = null;
  }

  public final void removeEventListener(MediaSourceEventListener listener) {
    MediaSourceEventDispatcher dispatcher = eventDispatcher;
    CopyOnWriteArrayList holders = dispatcher.listeners;
    Iterator iterator = holders.iterator();

    while(iterator.hasNext()) {
      ListenerHolder holder = (ListenerHolder)iterator.next();
      // Matches by identity, so every holder wrapping this exact listener is removed; the list's
      // snapshot iterator does not fail when removal happens during the loop.
      if (holder.listener == listener) {
        holders.remove(holder);
      }
    }

  }

  public final void removeDrmEventListener(DrmEventListener listener) {
    MediaSourceEventDispatcher dispatcher = drmEventDispatcher;
    CopyOnWriteArrayList holders = dispatcher.listeners;
    Iterator iterator = holders.iterator();

    while(iterator.hasNext()) {
      DrmListenerHolder holder = (DrmListenerHolder)iterator.next();
      if (holder.listener == listener) {
        holders.remove(holder);
      }
    }

  }
}
