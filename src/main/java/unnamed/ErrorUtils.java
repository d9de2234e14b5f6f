/*
 * A single class that serves many small callback interfaces; where a method has several
 * behaviours, the byte kind chooses among them. It maps subtitle, playlist and manifest values,
 * filters ID3 frame ids, applies bottom insets as view padding, builds default extractor arrays
 * and ranks codecs. It also offers static helpers that throw common exceptions, and it routes page
 * messages to blob downloads kept in PopupManager. On that last path a hello message registers the
 * reply proxy. Binary chunks and JSON replies are matched to a request channel by id and proxy,
 * and they either report the blob's info or fill the channel's queue.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorUtils implements CodecScoreProvider, ValueMapper, TouchHandler, ExtractorsFactory, Invoker, FramePredicate, WebViewNavigationHandler {
    public final byte kind;

    public ErrorUtils(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        ((TimedFormat) value).timestamp.getClass();
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 1 and 2 return startTimeUs or durationUs. Kind 3 maps each playlist entry with a
        // kind-18 instance, which reaches the default branch and yields its content. Any other
        // kind returns the manifest content.
        switch (this.kind) {
            default:
                return ((ManifestInfo) obj).content;
            case 1: {
                return ((SubtitleResult) obj).startTimeUs;
            }
            case 2: {
                return ((SubtitleResult) obj).durationUs;
            }
            case 3: {
                return ImmutableList.copyOf(Logger2.transform(((PlaylistSource) obj).getPlaylist().entries, new ErrorUtils((byte) 18)));
            }
        }
    }

    // Accepts only COMM and MLLT frames; version 2 tags use three-character ids
    @Override
    public final boolean handle(int majorVersion, int id0, int id1, int id2, int id3) {
        // Example: with major version 2 and id bytes 67, 79, 77, the first test passes whatever
        // id3 holds, because the fourth byte is not part of a three-character id.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat insets) {
        // Only the bottom value of the requested insets is applied. Left, top and right padding
        // keep their current values, and the insets are returned unchanged.
        int bottom = insets.impl.getInsets(7).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return insets;
    }

    @Override
    public final Extractor[] createDefaultExtractors() {
        // Each call returns a new one-element array with a new extractor. Kinds 6, 8, 10 and 19
        // pick a specific extractor, and any other kind gets StandardExtractor.
        switch (this.kind) {
            default:
                return new Extractor[]{new StandardExtractor()};
            case 6: {
                return new Extractor[]{new SubtitleContainerExtractor(ParserDefaults.PARSER_FACTORY, 16)};
            }
            case 8: {
                return new Extractor[]{new OggContainerExtractor()};
            }
            case 10: {
                return new Extractor[]{new PlainExtractor()};
            }
            case 19: {
                // The extractor is given its own SampleClock starting at zero and a new
                // DatabaseHelperCache on every call.
                return new Extractor[]{new TransportStreamExtractor(1, 1, ParserDefaults.PARSER_FACTORY, new SampleClock(0L), new DatabaseHelperCache(0, (byte) 0))};
            }
        }
    }

    @Override
    public final int getCodecRank(Object obj) {
        // Rank is 1 for names starting with OMX.google or c2.android and 0 for other codecs. One
        // named decoder gets -1 below SDK 26. Example: c2.android.aac.decoder ranks 1 on any SDK.
        int rank = 1;
        String name = ((CodecInfo) obj).name;
        if (!(name.startsWith("OMX.google")) && !(name.startsWith("c2.android"))) {
            if (Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }

            rank = 0;
        }

        return rank;
    }

    /**
     * Each helper below throws unconditionally and never returns normally.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalArgumentWithIndex(int index, String message) {
        // The message is the text followed by the index; for example, "bad index " with 3 gives
        // "bad index 3".
        throw new IllegalArgumentException(message + index);
    }

    public static void throwIllegalArgumentWithValue(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        // The three values are concatenated with no separators, and a null value appears as
        // "null".
        throw new IllegalStateException("" + first + second + third, cause);
    }

    public static void throwIllegalStateWithMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIOException(String message) throws IOException {
        throw new IOException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    @Override
    public final void shouldOverrideUrlLoading(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame, JsMessageSender replyProxy) {
        // A null view, origin or reply proxy throws NullPointerException before any channel or
        // listener is touched.
        view.getClass();
        sourceOrigin.getClass();
        replyProxy.getClass();
        HashMap channels = PopupManager.channels;
        boolean isArrayBuffer = message.isArrayBuffer;
        RequestChannel matched = null;
        String fileName = null;
        if (isArrayBuffer) {
            message.checkAccessorType(1);
            byte[] buffer = (byte[]) message.playbackThread;
            Objects.requireNonNull(buffer);
            // The first four bytes hold the request id in big-endian order
            if (buffer.length >= 4) {
                RequestChannel channel = (RequestChannel) channels.get((buffer[0] & 0xFF) << 24 | (buffer[1] & 0xFF) << 16 | (buffer[2] & 0xFF) << 8 | buffer[3] & 0xFF);
                if (channel != null) {
                    // A chunk is queued only when its channel is already marked closed, which the
                    // info reply below does, and the chunk came from that channel's own reply
                    // proxy. Otherwise the message is dropped.
                    if (channel.closed && Intrinsics.areEqual(channel.session, replyProxy)) {
                        matched = channel;
                    }

                    if (matched != null) {
                        LinkedBlockingQueue pending = matched.pending;
                        int length = buffer.length;
                        AppUtils.checkToIndex(length, buffer.length);
                        // The four id bytes are stripped off. Example: a 10-byte buffer yields a
                        // 6-byte chunk, and a 4-byte buffer yields an empty one.
                        byte[] chunk = Arrays.copyOfRange(buffer, 4, length);
                        chunk.getClass();
                        pending.offer(chunk);
                        return;
                    }
                }
            }
        } else {
            message.checkAccessorType(0);
            String data = (String) message.callbackThread;
            if (data != null) {
                if (data.equals("hello")) {
                    WebMessageListenerStore store = PopupManager.listeners;
                    String url = sourceOrigin.toString();
                    url.getClass();
                    store.getClass();
                    String origin = url.toLowerCase(Locale.ROOT);
                    origin.getClass();
                    ArrayList entries = store.entries;
                    // Compact the list, dropping earlier registrations of the same reply proxy
                    int last = entries.size() - 1;
                    int kept;
                    // Two-pointer pass: each entry whose owner is not this proxy moves down to
                    // position kept, so the first kept entries are the survivors in their old
                    // order. Example: owners [A, P, B] with proxy P become [A, B, B] with kept 2.
                    if (last >= 0) {
                        int index = 0;
                        kept = 0;
                        while (true) {
                            Object element = entries.get(index);
                            WebMessageListenerEntry entry = (WebMessageListenerEntry) element;
                            entry.getClass();
                            if (entry.owner != replyProxy) {
                                if (kept != index) {
                                    entries.set(kept, element);
                                }

                                kept++;
                            }

                            if (index == last) {
                                break;
                            }

                            index++;
                        }
                    } else {
                        kept = 0;
                    }

                    // Removes entries from the end down to index kept, which drops the copies left
                    // over after compaction.
                    if (kept < entries.size()) {
                        int index = entries.size() - 1;
                        if (kept <= index) {
                            while (true) {
                                entries.remove(index);
                                if (index == kept) {
                                    break;
                                }

                                index--;
                            }
                        }
                    }

                    entries.add(new WebMessageListenerEntry(origin, isMainFrame, replyProxy));
                    // After each add, the list is held at 32 entries by dropping the oldest one.
                    if (entries.size() > 32) {
                        entries.remove(0);
                        return;
                    }
                } else {
                    JSONObject object;
                    // Text that is not valid JSON is ignored.
                    try {
                        object = new JSONObject(data);
                    } catch (JSONException e) {
                        return;
                    }

                    // A missing or non-numeric id falls back to -1, and -1 is looked up like any
                    // other key.
                    RequestChannel channel = (RequestChannel) channels.get(object.optInt("id", -1));
                    if (channel != null) {
                        if (!Intrinsics.areEqual(channel.session, replyProxy)) {
                            channel = null;
                        }

                        if (channel != null) {
                            LinkedBlockingQueue pending = channel.pending;
                            String error;
                            if (object.has("error")) {
                                error = object.optString("error");
                            } else {
                                error = null;
                            }

                            // The first reply on a channel carries either the blob's info or an
                            // error. Replies that come after it carry data or an error for the
                            // queue.
                            if (!channel.closed) {
                                if (error != null) {
                                    Log.w("WebViewBlobDownloads", "A frame did not give " + channel.url + ": " + error);
                                    // An error before the info arrives aborts the whole request
                                    // instead of being queued.
                                    PopupManager.abort(channel);
                                    return;
                                }

                                DispatchRunnable callback = channel.callback;
                                if (callback != null) {
                                    // The pending callback is removed from the handler before the
                                    // channel is marked closed.
                                    PopupManager.handler.removeCallbacks(callback);
                                }

                                channel.closed = true;
                                long size = object.optLong("size");
                                String type = object.optString("type");
                                // Type and name become null when the key is absent, holds JSON
                                // null or is empty; a blank name also becomes null. optString
                                // alone cannot tell a missing or null key from a real value.
                                if (object.has("type") && !object.isNull("type")) {
                                    type.getClass();
                                    if (type.length() <= 0) {
                                        type = null;
                                    }
                                } else {
                                    type = null;
                                }

                                String name = object.optString("name");
                                if (object.has("name") && !object.isNull("name")) {
                                    name.getClass();
                                    if (!MediaTypes.isBlank(name)) {
                                        fileName = name;
                                    }
                                }

                                BlobInfo info = new BlobInfo(size, type, fileName);
                                channel.listener.onBlobInfo(info, new PopupRequestOwner(channel, size));
                                return;
                            }

                            // After the info has arrived, errors go into the same queue as the
                            // byte arrays, wrapped as IOException objects.
                            if (error != null) {
                                pending.offer(new IOException("The page did not give the blob: " + error));
                                return;
                            }

                            try {
                                // The data is decoded as Base64 with default flags. Bad input
                                // throws IllegalArgumentException, which is queued as an
                                // IOException carrying it as the cause.
                                pending.offer(Base64.decode(object.optString("data"), 0));
                                return;
                            } catch (IllegalArgumentException e) {
                                pending.offer(new IOException("Wrong data of the blob", e));
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
