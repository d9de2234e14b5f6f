package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches fonts from a font provider and builds their typefaces. TYPEFACE_CACHE caches typefaces by
 * request key, EXECUTOR runs the fetches, and PENDING_REPLIES holds, under LOCK, the callbacks of the
 * requests still running.
 */
public final class FontRequestWorker {
    public static final ObjectLruCache TYPEFACE_CACHE = new ObjectLruCache(16);
    public static final ThreadPoolExecutor EXECUTOR;
    public static final Object LOCK = new Object();
    public static final HashMap<Object, Object> PENDING_REPLIES = new HashMap<>();

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(), runnable -> {
                    Thread thread = new Thread(runnable, "fonts-androidx");
                    thread.setPriority(Thread.MIN_PRIORITY + 9);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    private FontRequestWorker() {
    }

    /**
     * Returns the typeface for the request, from the cache or fetched now. Failure codes: -1 no
     * provider, -2 wrong certificates, -3 load error, 1 font not found, or the provider's code.
     */
    public static TypefaceResult getFontSync(String key, Context context, ProviderFontRequest request, int style) {
        Typeface cached = (Typeface) TYPEFACE_CACHE.getCached(key);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        int status;
        FetchedFont[] fonts;
        try {
            ProviderInfo provider = getProvider(context.getPackageManager(), request);
            if (provider == null) {
                status = -2;
                fonts = null;
            } else {
                fonts = queryFonts(context, request, provider.authority);
                status = fontsStatus(fonts);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
        if (status != 0) {
            return new TypefaceResult(status);
        }
        Typeface typeface = TypefaceCompat.platformImpl.createFromFontEntries(context, fonts, style);
        if (typeface == null) {
            return new TypefaceResult(-3);
        }
        TYPEFACE_CACHE.putCached(key, typeface);
        return new TypefaceResult(typeface);
    }

    /** 0 when every font is usable; 1 when there is none; else the first failing font's code. */
    private static int fontsStatus(FetchedFont[] fonts) {
        if (fonts == null || fonts.length == 0) {
            return 1;
        }
        for (FetchedFont font : fonts) {
            int code = font.resultCode;
            if (code != 0) {
                return code < 0 ? -3 : code;
            }
        }
        return 0;
    }

    /** The provider of the request's authority, or null when it is not signed as the request demands. */
    private static ProviderInfo getProvider(PackageManager packageManager, ProviderFontRequest request)
            throws PackageManager.NameNotFoundException {
        String authority = request.providerAuthority;
        ProviderInfo info = packageManager.resolveContentProvider(authority, 0);
        if (info == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + authority);
        }
        if (!info.packageName.equals(request.providerPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + authority
                    + ", but package was not " + request.providerPackage);
        }
        PackageInfo packageInfo = packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES);
        List<byte[]> signatures = new ArrayList<>();
        for (Signature signature : packageInfo.signatures) {
            signatures.add(signature.toByteArray());
        }
        Comparator<byte[]> order = FontRequestWorker::compareBytes;
        Collections.sort(signatures, order);
        for (List<byte[]> candidates : request.certificates) {
            List<byte[]> sorted = new ArrayList<>(candidates);
            Collections.sort(sorted, order);
            if (sameCertificates(signatures, sorted)) {
                return info;
            }
        }
        return null;
    }

    private static int compareBytes(byte[] left, byte[] right) {
        if (left.length != right.length) {
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != right[i]) {
                return left[i] - right[i];
            }
        }
        return 0;
    }

    private static boolean sameCertificates(List<byte[]> left, List<byte[]> right) {
        if (left.size() != right.size()) {
            return false;
        }
        for (int i = 0; i < left.size(); i++) {
            if (!Arrays.equals(left.get(i), right.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Asks the provider for the fonts matching the request's query. */
    private static FetchedFont[] queryFonts(Context context, ProviderFontRequest request, String authority) {
        ArrayList<FetchedFont> fonts = new ArrayList<>();
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBaseUri = new Uri.Builder().scheme("content").authority(authority).appendPath("file").build();
        String[] projection = {"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                "font_italic", "result_code"};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, "query = ?",
                new String[]{request.query}, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                int resultCodeColumn = cursor.getColumnIndex("result_code");
                int idColumn = cursor.getColumnIndex("_id");
                int fileIdColumn = cursor.getColumnIndex("file_id");
                int ttcIndexColumn = cursor.getColumnIndex("font_ttc_index");
                int weightColumn = cursor.getColumnIndex("font_weight");
                int italicColumn = cursor.getColumnIndex("font_italic");
                while (cursor.moveToNext()) {
                    int resultCode = resultCodeColumn != -1 ? cursor.getInt(resultCodeColumn) : 0;
                    int ttcIndex = ttcIndexColumn != -1 ? cursor.getInt(ttcIndexColumn) : 0;
                    // Without a file id the font is addressed by its row id.
                    Uri fontUri = fileIdColumn == -1
                            ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn));
                    int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                    boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                    fonts.add(new FetchedFont(fontUri, ttcIndex, weight, italic, resultCode));
                }
            }
        }
        return fonts.toArray(new FetchedFont[0]);
    }
}
