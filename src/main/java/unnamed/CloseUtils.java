package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Closing with a pending error, stream reading, system properties, URL resolution and a few
 * resource and file helpers.
 */
public final class CloseUtils {
    /** Marks a removed value in a sparse map until it is compacted. */
    public static final Object DELETED = new Object();

    private CloseUtils() {
    }

    /**
     * Closes closeable. With a pending error, a failure to close is added to it as suppressed
     * instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        JobFactory.closeFinally(closeable, cause);
    }

    public static void closeWith(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /** Reads the stream to its end. */
    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
        byte[] chunk = new byte[8192];
        int read;
        while ((read = input.read(chunk)) >= 0) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * An int system property between 1 and Integer.MAX_VALUE, or defaultValue when it is not set.
     * mask names the parameters that took their defaults.
     */
    public static int systemPropInt(int defaultValue, String name, int mask) {
        return (int) readLongProperty(name, defaultValue, 1L, Integer.MAX_VALUE);
    }

    /** A long system property, or defaultValue when unset; a value outside min..max throws. */
    public static long readLongProperty(String name, long defaultValue, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    /** Resolves a possibly relative reference against base; an unparsable pair gives reference. */
    public static String resolve(String base, String reference) {
        try {
            return new URI(base).resolve(new URI(reference)).toString();
        } catch (Exception e) {
            return reference;
        }
    }

    /** The charset named by the content type's charset parameter, or UTF-8. */
    public static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String trimmed = param.trim();
                if (trimmed.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    String name = trimmed.substring(8).trim().replace("\"", "");
                    try {
                        return Charset.forName(name);
                    } catch (Exception ignored) {
                        // An unknown charset falls back to UTF-8.
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /** Asks the media scanner to index the file, so that it shows up in media apps. */
    public static void scanFile(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /** Whether the file path, or content URI, can be opened for reading. */
    public static boolean canAccess(Context context, String path) {
        if (path == null) {
            return false;
        }
        if (path.startsWith("content://")) {
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r")) {
                return descriptor != null;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(path).canRead();
    }
}
