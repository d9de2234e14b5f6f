package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/**
 * Loads the emoji font of a font request on a background thread and builds its metadata index
 * (TaskRunnable type 22); the result goes to the callback given to load. cleanUp ends the
 * background thread once the callback was told.
 */
public final class FontLoader {
    public final Context context;
    public final ProviderFontRequest request;
    public final Object lock = new Object();
    /** Told the loaded font or the failure; null before load and after cleanUp. */
    public LoaderCallback callback;
    public HandlerThread thread;
    public Executor executor;

    /** Receives the result of a load. */
    public interface LoaderCallback {
        /** The font was loaded; index holds its typeface and metadata. */
        void onLoaded(AssetIndex index);

        void onFailed(Throwable error);
    }

    public FontLoader(Context context, ProviderFontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Starts loading in the background; callback is told once. */
    public void load(LoaderCallback callback) {
        synchronized (lock) {
            this.callback = callback;
            if (executor == null) {
                HandlerThread loaderThread = new HandlerThread("emojiCompat", 10);
                loaderThread.start();
                Handler handler = new Handler(loaderThread.getLooper());
                thread = loaderThread;
                executor = handler::post;
            }
            executor.execute(new TaskRunnable(this, (byte) 22));
        }
    }

    /** Asks the font provider for the font; a failed query or an empty answer throws. */
    public FetchedFont fetchFont() {
        FontsContractCompat.FontFamilyResult result;
        try {
            FontRequest fontRequest = new FontRequest(request.providerAuthority, request.providerPackage, request.query, request.certificates);
            result = FontsContractCompat.fetchFonts(context, null, fontRequest);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContractCompat.FontInfo font = fonts[0];
        return new FetchedFont(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    /** Drops the callback and ends the background thread. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            HandlerThread loaderThread = thread;
            if (loaderThread != null) {
                loaderThread.quit();
            }
            thread = null;
            executor = null;
        }
    }
}
