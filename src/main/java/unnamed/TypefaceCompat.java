/*
 * Creates typefaces from font family resource entries and caches them. createTypeface takes one of
 * three routes. A provider entry naming a known system family returns that family at once.
 * Otherwise a provider entry fetches through FontRequestWorker, either blocking or asynchronously.
 * Any other entry is built by the API-level implementation chosen once in the static initializer.
 * Callers hear back through handler posts or the reply wrapper. Non-null results go into
 * typefaceCache under the key from createCacheKey.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * platformImpl is the platform-specific implementation chosen once at class load; typefaceCache
 * holds finished typefaces under createCacheKey keys.
 */
public abstract class TypefaceCompat {
    public static MiscUtils platformImpl;
    public static final ObjectLruCache typefaceCache;

    static {
        MiscUtils impl;
        int i = Build.VERSION.SDK_INT;
        // Newest API first; below 26 the API 24 implementation is used only when
        // TypefaceCompatApi24Impl.addFontWeightStyle is not null, otherwise the legacy one.
        if (i >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (i >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (i >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else if (TypefaceCompatApi24Impl.addFontWeightStyle == null) {
            Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods.Fallback to legacy implementation.");
            impl = new TypefaceCompatBaseImpl();
        } else {
            impl = new TypefaceCompatApi24Impl();
        }
        platformImpl = impl;
        typefaceCache = new ObjectLruCache(16);
    }

    /**
     * Provider entries (ProviderResourceEntry) may load synchronously or asynchronously; any other
     * entry is loaded directly through platformImpl. Asynchronous loads return null and deliver the
     * result through callback.
     */
    public static Typeface createTypeface(Context context, FamilyResourceEntry entry, Resources resources, int resId, String name, int extra, int style, TimedRingBuffer callback, boolean useEntryPolicy) {
        Typeface typeface;
        fetch: {
            // Only provider entries can name a system family or carry a font request; every other
            // entry must be a FontFamilyEntry, as the cast below requires.
            if (entry instanceof ProviderResourceEntry) {
                ProviderResourceEntry providerEntry = (ProviderResourceEntry) entry;
                String systemFamily = providerEntry.systemFontFamilyName;
                typeface = null;
                Typeface systemTypeface;
                // A named family is used only if Typeface.create resolves it to something other
                // than the default normal typeface. This early return bypasses typefaceCache.
                if (systemFamily != null && !systemFamily.isEmpty()) {
                    systemTypeface = Typeface.create(systemFamily, Typeface.NORMAL);
                    Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                    // a family the system does not know falls back to the default typeface
                    if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                        systemTypeface = null;
                    }
                } else {
                    systemTypeface = null;
                }
                if (systemTypeface != null) {
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new TypefaceApplier(callback, systemTypeface, (byte) 26));
                    }
                    return systemTypeface;
                }
                // With useEntryPolicy the entry decides (fetchStrategy 0 means blocking, with its timeout);
                // otherwise loading blocks only when no callback is given, with no timeout.
                boolean blocking = useEntryPolicy ? providerEntry.fetchStrategy == 0 : callback == null;
                int timeout = useEntryPolicy ? providerEntry.timeout : -1;
                Handler handler = new Handler(Looper.getMainLooper());
                // The holder carries the caller's callback, which may be null, so that worker
                // results and failures reach it through reply on the main-looper handler.
                FontRequestCallback callbackHolder = new FontRequestCallback();
                callbackHolder.fontCallback = callback;
                ProviderFontRequest request = providerEntry.request;
                CallbackWithHandler reply = new CallbackWithHandler(callbackHolder, handler, (byte) 10);
                if (blocking) {
                    // The key joins the request id and the style, so id "x" with style 1 gives
                    // "x-1". A cache hit is returned at once and also posted to the callback.
                    String key = new StringBuilder(request.id).append("-").append(style).toString();
                    Typeface cached = (Typeface) FontRequestWorker.TYPEFACE_CACHE.getCached(key);
                    if (cached != null) {
                        handler.post(new TypefaceRetrievedRunnable(callbackHolder, cached, (byte) 8));
                        typeface = cached;
                    } else if (timeout == -1) {
                        // A timeout of -1 means no limit: the font is fetched on the calling
                        // thread and the result is handed to reply.
                        TypefaceResult result = FontRequestWorker.getFontSync(key, context, request, style);
                        reply.onTypefaceResult(result);
                        typeface = result.typeface;
                    } else {
                        FontFetchTask task = new FontFetchTask(key, context, request, style, (byte) 0);
                        try {
                            // With a timeout, the fetch runs on the worker executor while this
                            // thread waits at most timeout milliseconds.
                            Future future = FontRequestWorker.EXECUTOR.submit(task);
                            long timeoutMillis = timeout;
                            Object value;
                            try {
                                value = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                // A timeout is rethrown as InterruptedException, so it shares the
                                // catch below, which posts failure code -3 and leaves typeface
                                // null. An ExecutionException escapes as a RuntimeException
                                // instead.
                                throw new InterruptedException("timeout");
                            }
                            TypefaceResult result = (TypefaceResult) value;
                            reply.onTypefaceResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            Handler replyHandler = (Handler) reply.handler;
                            FontRequestCallback replyTarget = (FontRequestCallback) reply.callback;
                            replyHandler.post(new TypefaceRequestFailedRunnable(replyTarget, -3));
                        }
                    }
                } else {
                    String key = new StringBuilder(request.id).append("-").append(style).toString();
                    Typeface cached = (Typeface) FontRequestWorker.TYPEFACE_CACHE.getCached(key);
                    if (cached != null) {
                        handler.post(new TypefaceRetrievedRunnable(callbackHolder, cached, (byte) 8));
                        typeface = cached;
                    } else {
                        TypefaceResultConsumer pendingReply = new TypefaceResultConsumer(reply, (byte) 0);
                        // LOCK guards PENDING_REPLIES, which maps each key to the replies waiting
                        // on one fetch in flight, so only the first caller for a key starts a
                        // task.
                        synchronized (FontRequestWorker.LOCK) {
                            HashMap<Object, Object> pending = FontRequestWorker.PENDING_REPLIES;
                            ArrayList callbacks = (ArrayList) pending.get(key);
                            // a request for this key is already running; it will reply to us too
                            if (callbacks != null) {
                                callbacks.add(pendingReply);
                                // Leaving the labelled block with typeface still null makes the
                                // method return null without caching anything.
                                break fetch;
                            }
                            ArrayList newCallbacks = new ArrayList();
                            newCallbacks.add(pendingReply);
                            pending.put(key, newCallbacks);
                        }
                        FontFetchTask task = new FontFetchTask(key, context, request, style, (byte) 1);
                        TypefaceResultConsumer onComplete = new TypefaceResultConsumer(key, (byte) 1);
                        // Results are delivered on this thread's looper when it has one, otherwise
                        // on the main looper, so a thread without a looper still gets them.
                        Handler resultHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                        ReplyRunnable runnable = new ReplyRunnable();
                        runnable.callable = task;
                        runnable.consumer = onComplete;
                        runnable.handler = resultHandler;
                        // This path also returns null; the typeface arrives later through the
                        // replies registered under the key.
                        FontRequestWorker.EXECUTOR.execute(runnable);
                    }
                }
            } else {
                // Non-provider entries are built synchronously by platformImpl in the requested
                // style, and the callback, if any, is then notified by a main-looper post.
                typeface = TypefaceCompat.platformImpl.createFromFamilyEntry(context, (FontFamilyEntry) entry, resources, style);
                if (callback != null) {
                    if (typeface != null) {
                        new Handler(Looper.getMainLooper()).post(new TypefaceApplier(callback, typeface, (byte) 26));
                    } else {
                        // The failure goes through FontRequestCallback, as for a failed provider request.
                        FontRequestCallback failedHolder = new FontRequestCallback();
                        failedHolder.fontCallback = callback;
                        new Handler(Looper.getMainLooper()).post(new TypefaceRequestFailedRunnable(failedHolder, -3));
                    }
                }
            }
        }
        // Only non-null results are stored, keyed by resource, name, extra value and style rather
        // than by request id.
        if (typeface != null) {
            TypefaceCompat.typefaceCache.putCached(createCacheKey(resources, resId, name, extra, style), typeface);
        }
        return typeface;
    }

    /**
     * Joins the resource package name, the name, the extra value, the resource id and the style
     * with "-". For example, package "app", name "f", extra 0, id 5 and style 1 give
     * "app-f-0-5-1". getResourcePackageName throws Resources.NotFoundException for an id unknown
     * to resources.
     */
    public static String createCacheKey(Resources resources, int i, String str, int i2, int i3) {
        StringBuilder sb = new StringBuilder();
        sb.append(resources.getResourcePackageName(i));
        sb.append("-");
        sb.append(str);
        sb.append("-");
        sb.append(i2);
        sb.append("-");
        sb.append(i);
        sb.append("-");
        sb.append(i3);
        return sb.toString();
    }
}
