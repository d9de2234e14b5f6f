package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds typefaces on any API level by copying the font into a temporary file; the base of the
 * newer platform implementations. It starts no activity, so createIntent and parseResult are
 * unsupported.
 */
public class TypefaceCompatBaseImpl extends MiscUtils {
    public TypefaceCompatBaseImpl() {
        super();
    }

    /** Loads the entry that best matches style (bit 0 bold, bit 1 italic). */
    @Override
    public Typeface createFromFontEntries(Context context, FontEntry[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        FontEntry font = MiscUtils.findBestFontMatch(style, fonts);
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(font.getUri());
            return createFromInputStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(stream);
        }
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        FontFamilyEntry.FontFile best = findBestEntry(entry, style);
        if (best == null) {
            return null;
        }
        return createFromResourceFont(context, resources, best.resourceId, best.fileName, style);
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        throw new UnsupportedOperationException("A typeface implementation starts no activity");
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        throw new UnsupportedOperationException("A typeface implementation starts no activity");
    }

    /** The file closest in weight to the style's (400 or 700), then in italic; the first on a tie. */
    public static FontFamilyEntry.FontFile findBestEntry(FontFamilyEntry entry, int style) {
        int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontFamilyEntry.FontFile best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFamilyEntry.FontFile file : entry.entries) {
            int score = (Math.abs(file.weight - weight) * 2) + (file.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = file;
                bestScore = score;
            }
        }
        return best;
    }

    /** Copies the stream into a temporary file and loads it; the file is deleted in every case. */
    protected Typeface createFromInputStream(Context context, InputStream stream) {
        File file = CoroutineUtils.createHandle(context);
        if (file == null) {
            return null;
        }
        try {
            if (!copyToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    private static boolean copyToFile(File file, InputStream stream) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing to do when closing fails.
            }
        }
    }
}
