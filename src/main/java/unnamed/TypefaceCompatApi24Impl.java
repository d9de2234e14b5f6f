package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

/**
 * API 24-25 typefaces built through the hidden FontFamily class, from mapped font buffers.
 * addFontWeightStyle holds its hidden addFontWeightStyle method; null when the hidden methods
 * cannot be found.
 */
public class TypefaceCompatApi24Impl extends TypefaceCompatBaseImpl {
    private static final String TAG = "TypefaceCompatApi24Impl";
    public static final Class<?> fontFamilyClass;
    public static final Constructor<?> fontFamilyConstructor;
    public static final Method addFontWeightStyle;
    public static final Method createFromFamiliesWithDefault;

    static {
        Class<?> family;
        Constructor<?> constructor;
        Method addFont;
        Method createFromFamilies;
        try {
            family = Class.forName("android.graphics.FontFamily");
            constructor = family.getConstructor();
            addFont = family.getMethod("addFontWeightStyle", ByteBuffer.class, Integer.TYPE, List.class,
                    Integer.TYPE, Boolean.TYPE);
            Object familyArray = Array.newInstance(family, 1);
            createFromFamilies = Typeface.class.getMethod("createFromFamiliesWithDefault", familyArray.getClass());
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e(TAG, e.getClass().getName(), e);
            family = null;
            constructor = null;
            addFont = null;
            createFromFamilies = null;
        }
        fontFamilyClass = family;
        fontFamilyConstructor = constructor;
        addFontWeightStyle = addFont;
        createFromFamiliesWithDefault = createFromFamilies;
    }

    private static Object newFamily() {
        try {
            return fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }

    private static boolean addFontWeightStyle(Object family, ByteBuffer buffer, int ttcIndex, int weight, boolean italic) {
        try {
            return (Boolean) addFontWeightStyle.invoke(family, buffer, ttcIndex, null, weight, italic);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    private static Typeface createFromFamily(Object family) {
        try {
            Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesWithDefault.invoke(null, familyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontEntries(Context context, FontEntry[] fonts, int style) {
        Object family = newFamily();
        if (family == null) {
            return null;
        }
        // Fonts of one file share its mapped buffer.
        HashMap<Uri, ByteBuffer> buffers = new HashMap<>();
        for (FontEntry font : fonts) {
            Uri uri = font.getUri();
            ByteBuffer buffer = buffers.get(uri);
            if (buffer == null) {
                buffer = CoroutineUtils.mapFile(context, uri);
                buffers.put(uri, buffer);
            }
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(family, buffer, font.getTtcIndex(), font.getWeight(), font.getItalic())) {
                return null;
            }
        }
        Typeface typeface = createFromFamily(family);
        if (typeface == null) {
            return null;
        }
        return Typeface.create(typeface, style);
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        Object family = newFamily();
        if (family == null) {
            return null;
        }
        for (FontFamilyEntry.FontFile file : entry.entries) {
            ByteBuffer buffer = copyToDirectBuffer(context, resources, file.resourceId);
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(family, buffer, file.ttcIndex, file.weight, file.italic)) {
                return null;
            }
        }
        return createFromFamily(family);
    }

    /** Copies the font resource into a temporary file and maps it; the file is deleted afterwards. */
    private static ByteBuffer copyToDirectBuffer(Context context, Resources resources, int id) {
        File file = CoroutineUtils.createHandle(context);
        if (file == null) {
            return null;
        }
        try {
            if (!CoroutineUtils.copyResourceToFile(file, resources, id)) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(file)) {
                FileChannel channel = stream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            } catch (IOException e) {
                return null;
            }
        } finally {
            file.delete();
        }
    }
}
