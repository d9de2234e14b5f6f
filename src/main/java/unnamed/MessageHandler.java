/*
 * Handler callback that routes messages to one of three owners chosen by kind. Kind 0 runs
 * DownloadService commands whose arguments come from the message bundle. Kind 1 flushes pending
 * subscriber updates in a SubscriptionHub. Any other kind maps what codes 1 to 4 to a
 * PlaybackHub's actions. The second constructor instead wraps a Handler and offers post and obtain
 * helpers that return PooledMessage objects.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandler implements Handler.Callback {
    // 0 = download service commands, 1 = subscription hub iteration, otherwise playback hub
    public final byte kind;
    /**
     * handleMessage casts owner by kind, so kind and owner type must match or a ClassCastException
     * follows.
     */
    public final Object owner;

    public MessageHandler(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The wrapped handler when this wraps one (like media3's SystemHandlerWrapper); null otherwise. */
    public Handler handler;

    /** Wraps handler; used only to post and send through it, never as a callback. */
    public MessageHandler(Handler handler) {
        this(null, (byte) -1);
        this.handler = handler;
    }

    public final boolean post(Runnable runnable) {
        // Requires the Handler constructor; with the owner and kind constructor handler is null
        // and these helpers throw NullPointerException.
        return this.handler.post(runnable);
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        return PooledMessage.obtain(this.handler.obtainMessage(what, obj));
    }

    public final PooledMessage obtainIntMessage(int what, int arg1, int arg2) {
        return PooledMessage.obtain(this.handler.obtainMessage(what, arg1, arg2));
    }

    public final PooledMessage obtainMessage(int what, int arg1, int arg2) {
        // Same as obtainIntMessage; both overloads build a message carrying what, arg1 and arg2.
        return obtainIntMessage(what, arg1, arg2);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        byte b = this.kind;
        Object obj = this.owner;
        switch (b) {
            case 0: {
                DownloadService downloadService = (DownloadService) obj;
                int mode = DownloadService.MODE;
                LinkedHashMap map = downloadService.activeDownloads;
                CoroutineScope2 coroutineScope2 = downloadService.scope;
                Bundle data = msg.getData();
                // Every command addresses a download by the long stored under "id"; when the key
                // is absent Bundle.getLong yields 0.
                long j = data.getLong("id");
                int instruction = msg.what;
                // what 1 enqueues from a stream, 2 cancels (stop reason 1), 3 interrupts a running
                // worker (stop reason 2), and 4 enqueues without a stream. Unknown commands are
                // logged, yet still return true.
                if (instruction != 1) {
                    if (instruction != 2) {
                        if (instruction != 3) {
                            if (instruction == 4) {
                                // Command 4 reads the same cookies, referer, flow handle and
                                // folder as command 1, but no stream and no install flag.
                                String str = data.getString("cookies");
                                String str2 = data.getString("referer");
                                FlowHandle handle = DownloadService.readFlowHandle(data);
                                String string = data.getString("folder");
                                // A missing folder leaves the target Uri null.
                                Uri uri2 = string != null ? Uri.parse(string) : null;
                                // The service starts itself and enters the foreground before the
                                // coroutine launches, and startCount grows by one for each
                                // enqueue.
                                downloadService.startService(new Intent(downloadService, DownloadService.class));
                                downloadService.ensureForeground();
                                downloadService.startCount++;
                                CoroutineUtils.launch(coroutineScope2, null, new EnqueueCoroutine(downloadService, j, str, str2, uri2, handle, null), 3);
                            } else {
                                Log.w("DownloadService", "Unknown command " + instruction);
                            }
                        } else {
                            // Command 3 only affects a worker that is already running; an id with
                            // no active worker is ignored.
                            DownloadWorker downloadWorker3 = (DownloadWorker) map.get(j);
                            if (downloadWorker3 != null) {
                                downloadWorker3.requestStop(2);
                            }
                        }
                    } else {
                        // When no worker runs for the id, the id is added to pendingResumeIds and
                        // ResumeMissingCoroutine is launched for it instead of stopping anything.
                        DownloadWorker downloadWorker2 = (DownloadWorker) map.get(j);
                        if (downloadWorker2 != null) {
                            downloadWorker2.requestStop(1);
                        } else {
                            downloadService.pendingResumeIds.add(j);
                            CoroutineUtils.launch(coroutineScope2, null, new ResumeMissingCoroutine(downloadService, j, null), 3);
                        }
                    }
                } else {
                    Object stream;
                    // From API 34 the stream is read with its class given; older releases fetch
                    // the raw Parcelable and keep it only if it is a ParcelFileDescriptor, so any
                    // other type becomes null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        stream = BundleHelper.getParcelable(data, "stream", ParcelFileDescriptor.class);
                    } else {
                        Parcelable parcelable = data.getParcelable("stream");
                        stream = ParcelFileDescriptor.class.isInstance(parcelable) ? parcelable : null;
                    }
                    ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) stream;
                    String str3 = data.getString("cookies");
                    String str4 = data.getString("referer");
                    // install is false when the key is absent, as Bundle.getBoolean defaults.
                    boolean z2 = data.getBoolean("install");
                    FlowHandle handle = DownloadService.readFlowHandle(data);
                    String string2 = data.getString("folder");
                    Uri uri3 = string2 != null ? Uri.parse(string2) : null;
                    downloadService.startService(new Intent(downloadService, DownloadService.class));
                    downloadService.ensureForeground();
                    downloadService.startCount++;
                    CoroutineUtils.launch(coroutineScope2, null, new EnqueueStreamCoroutine(downloadService, j, str3, str4, z2, parcelFileDescriptor, uri3, handle, null), 3);
                }
                return true;
            }
            case 1: {
                SubscriptionHub subscriptionHub = (SubscriptionHub) obj;
                IterationFinishedEvent dispatcher2 = subscriptionHub.dispatcher;
                // For each subscriber not released and with pending changes, the built
                // CheckedItemSet is taken, the builder is swapped for a fresh
                // DownloadStatusFormatter and pending is cleared before dispatch, so the listener
                // gets a finished set and later changes start a new one.
                for (Subscriber subscriber : subscriptionHub.subscribers) {
                    if (!subscriber.released && subscriber.pending) {
                        CheckedItemSet newValue = subscriber.builder.build();
                        subscriber.builder = new DownloadStatusFormatter();
                        subscriber.pending = false;
                        dispatcher2.dispatch(subscriber.listener, newValue);
                    }
                    HandlerHolder ticker2 = subscriptionHub.handlerHolder;
                    // stop early when another iteration is already queued
                    if (ticker2.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            }
            default: {
                PlaybackHub hub = (PlaybackHub) obj;
                // what 1 to 4 run firstAction through fourthAction; any other code returns false,
                // which per Handler.Callback lets the Handler's own handleMessage process the
                // message.
                switch (msg.what) {
                    case 1:
                        ((FirstAction) hub.firstAction).run();
                        break;
                    case 2:
                        ((SecondAction) hub.secondAction).run();
                        break;
                    case 3:
                        ((ThirdAction) hub.thirdAction).run();
                        break;
                    case 4:
                        ((FourthAction) hub.fourthAction).run();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }
    }
}
