package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

/** Shared empty arrays, sorted-array search, error logging and color state list loading. */
public final class EmptyArrays {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private EmptyArrays() {
    }

    /**
     * Binary search in the first size keys, which must be ascending; returns the index of key, or
     * the complement of its insertion point.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        return java.util.Arrays.binarySearch(keys, 0, size, key);
    }

    public static int binarySearch(int[] keys, int size, int key) {
        return java.util.Arrays.binarySearch(keys, 0, size, key);
    }

    /** Logs an error with its throwable, stack trace included. */
    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
