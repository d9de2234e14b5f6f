package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/** Fetches a provider font on a worker thread; the result is cached under the request key. */
public final class zd0 implements Callable<Object> {
    public final String g;
    public final Context h;
    public final ProviderFontRequest i;
    public final int j;
    public final byte type;

    public zd0(String g, Context h, ProviderFontRequest i, int j, byte type) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.type = type;
    }

    @Override
    public Object call() {
        return FontRequestWorker.getFontSync(g, h, i, j);
    }
}
