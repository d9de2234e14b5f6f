package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.UninitializedPropertyAccessException;

/** Small checks shared by many classes. */
public final class ResultKt {
    /** The app's global state; null until the application has set it. */
    public static AppContext appContext;

    private ResultKt() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void requireCondition(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws for a late-initialized property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** The page zoom script the app ships (assets/page_zoom.js), as text. */
    public static String loadPageZoomScript(Context context) {
        return loadAsset(context, "page_zoom.js");
    }

    /** A script the app ships in its assets (page_zoom.js, page_media.js), as text. */
    public static String loadAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(name + " is missing from the app's assets", e);
        }
    }
}
