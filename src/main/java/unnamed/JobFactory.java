package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import com.sylador.tvwebbrowser.R;

/** Static helpers: theme colors, the site panel's filter list refresh, closing with a pending error and AC-3 frame sizes. */
public final class JobFactory {
    private static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    private static final int[] BITRATE_BY_HALF_FRMSIZECOD = {
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    private static final int[] SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1 = {
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    private JobFactory() {
    }

    /**
     * Runs block to its end on this thread in context (kotlinx's runBlocking): the caller waits while
     * it is suspended; its failure is thrown here, else its result is returned.
     */
    public static Object launch(CoroutineContext context, CoroutineImpl block) {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Object[] outcome = new Object[1];
        Continuation completion = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                outcome[0] = result;
                done.countDown();
            }
        };
        block.create(null, completion).resumeWith(UnitValue.INSTANCE);
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.util.concurrent.CancellationException("interrupted");
        }
        Checks.throwOnFailure(outcome[0]);
        return outcome[0];
    }

    /** The color that the theme attribute points at, directly or through a color resource. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int resolveColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    /**
     * After a filter of the site panel's list was toggled: drops the row states cached for the list
     * and redraws it (adapter holds the list's RecyclerView adapter once it is made). filterList is
     * where the rows read their state again.
     */
    public static void refreshCache(java.util.HashMap cache, FilterListRepository filterList, FilterAdapter adapter) {
        cache.clear();
        androidx.recyclerview.widget.RecyclerView.Adapter list = (androidx.recyclerview.widget.RecyclerView.Adapter) adapter.element;
        if (list != null) {
            list.notifyDataSetChanged();
        }
    }

    /**
     * Closes closeable. With a pending error, a failure to close is added to it as suppressed
     * instead of replacing it.
     */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /**
     * Size in bytes of an AC-3 sync frame for the sample rate code and frame size code, or -1
     * when either code is out of range.
     */
    public static int computeSyncframeSize(int fscod, int frmsizecod) {
        int halfFrmsizecod = frmsizecod / 2;
        if (fscod < 0 || fscod >= SAMPLE_RATE_BY_FSCOD.length || frmsizecod < 0
                || halfFrmsizecod >= SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1.length) {
            return -1;
        }
        int sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
        if (sampleRate == 44100) {
            // At 44.1 kHz odd codes add one padding word.
            return 2 * (SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1[halfFrmsizecod] + (frmsizecod % 2));
        }
        int bitrate = BITRATE_BY_HALF_FRMSIZECOD[halfFrmsizecod];
        return sampleRate == 32000 ? 6 * bitrate : 4 * bitrate;
    }

    /** The keys bound to a shortcut as its settings row shows them: each key's display name, joined by ", ". */
    public static String formatKeys(java.util.List keys, Context context) {
        StringBuilder text = new StringBuilder();
        for (Object key : keys) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(((KeyBinding) key).getDisplayName(context));
        }
        return text.toString();
    }

    /** The keys bound to a shortcut as the key capture dialog names them: as formatKeys, or "none". */
    public static String describe(java.util.List<KeyBinding> keys, Context context) {
        return keys.isEmpty() ? context.getString(R.string.settings_keys_none) : formatKeys(keys, context);
    }

    /**
     * The lower-case host of an address, or null when it has none. A bare host name such as
     * "www.google.com" is read as an http address.
     */
    public static String extractDomain(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null && !url.contains("://")) {
            host = Uri.parse("http://" + url).getHost();
        }
        return host == null || host.isEmpty() ? null : host.toLowerCase(java.util.Locale.ROOT);
    }
}
