package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/** Fetches a provider font on a worker thread; the result is cached under the request key. */
public final class FontFetchTask implements Callable<Object> {
    public final String key;
    public final Context context;
    public final ProviderFontRequest request;
    public final int style;
    public final byte type;

    public FontFetchTask(String key, Context context, ProviderFontRequest request, int style, byte type) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
        this.type = type;
    }

    @Override
    public Object call() {
        return FontRequestWorker.getFontSync(key, context, request, style);
    }
}
