package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * API 26-27 typefaces built through the hidden FontFamily class, from assets and buffers. When
 * the hidden methods cannot be found it falls back to the public Typeface.Builder and the base.
 */
public class TypefaceCompatApi26Impl extends TypefaceCompatBaseImpl {
    private static final String TAG = "TypefaceCompatApi26Impl";
    protected final Class<?> fontFamily;
    protected final Constructor<?> fontFamilyCtor;
    protected final Method addFontFromAssetManager;
    protected final Method addFontFromBuffer;
    protected final Method freeze;
    protected final Method abortCreation;
    protected final Method createFromFamiliesWithDefault;

    public TypefaceCompatApi26Impl() {
        Class<?> family;
        Constructor<?> constructor;
        Method fromAssets;
        Method fromBuffer;
        Method freezeMethod;
        Method abortMethod;
        Method createFromFamilies;
        try {
            family = Class.forName("android.graphics.FontFamily");
            constructor = family.getConstructor();
            fromAssets = family.getMethod("addFontFromAssetManager", AssetManager.class, String.class,
                    Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, FontVariationAxis[].class);
            fromBuffer = family.getMethod("addFontFromBuffer", ByteBuffer.class, Integer.TYPE,
                    FontVariationAxis[].class, Integer.TYPE, Integer.TYPE);
            freezeMethod = family.getMethod("freeze");
            abortMethod = family.getMethod("abortCreation");
            createFromFamilies = obtainCreateFromFamiliesWithDefaultMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e(TAG, "Unable to collect necessary methods for class " + e.getClass().getName(), e);
            family = null;
            constructor = null;
            fromAssets = null;
            fromBuffer = null;
            freezeMethod = null;
            abortMethod = null;
            createFromFamilies = null;
        }
        fontFamily = family;
        fontFamilyCtor = constructor;
        addFontFromAssetManager = fromAssets;
        addFontFromBuffer = fromBuffer;
        freeze = freezeMethod;
        abortCreation = abortMethod;
        createFromFamiliesWithDefault = createFromFamilies;
    }

    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> family) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(family, 1);
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                familyArray.getClass(), Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    private boolean isFontFamilyPrivateApiAvailable() {
        if (addFontFromAssetManager == null) {
            Log.w(TAG, "Unable to collect necessary private methods. Fallback to legacy implementation.");
        }
        return addFontFromAssetManager != null;
    }

    private Object newFamily() {
        try {
            return fontFamilyCtor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }

    private boolean addFontFromAssetManager(Context context, Object family, String fileName, int ttcIndex,
                                            int weight, int style, FontVariationAxis[] axes) {
        try {
            // Cookie 0 and isAsset false: the file name is a path inside the app's resources.
            return (Boolean) addFontFromAssetManager.invoke(family, context.getAssets(), fileName, 0, false,
                    ttcIndex, weight, style, axes);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    private boolean addFontFromBuffer(Object family, ByteBuffer buffer, int ttcIndex, int weight, int style) {
        try {
            return (Boolean) addFontFromBuffer.invoke(family, buffer, ttcIndex, null, weight, style);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    protected Typeface createFromFamily(Object family) {
        try {
            Object familyArray = Array.newInstance(fontFamily, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesWithDefault.invoke(null, familyArray, -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    private boolean freeze(Object family) {
        try {
            return (Boolean) freeze.invoke(family);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    private void abortCreation(Object family) {
        try {
            abortCreation.invoke(family);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The family is dropped either way.
        }
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        if (!isFontFamilyPrivateApiAvailable()) {
            return super.createFromFamilyEntry(context, entry, resources, style);
        }
        Object family = newFamily();
        if (family == null) {
            return null;
        }
        for (FontFamilyEntry.FontFile file : entry.entries) {
            if (!addFontFromAssetManager(context, family, file.fileName, file.ttcIndex, file.weight,
                    file.italic ? 1 : 0, FontVariationAxis.fromFontVariationSettings(file.variationSettings))) {
                abortCreation(family);
                return null;
            }
        }
        if (!freeze(family)) {
            return null;
        }
        return createFromFamily(family);
    }

    @Override
    public Typeface createFromFontEntries(Context context, FontEntry[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        if (!isFontFamilyPrivateApiAvailable()) {
            FontEntry best = MiscUtils.findBestFontMatch(style, fonts);
            ContentResolver resolver = context.getContentResolver();
            try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(best.getUri(), "r", null)) {
                if (descriptor == null) {
                    return null;
                }
                return new Typeface.Builder(descriptor.getFileDescriptor())
                        .setWeight(best.getWeight())
                        .setItalic(best.getItalic())
                        .build();
            } catch (IOException e) {
                return null;
            }
        }
        HashMap<Uri, ByteBuffer> buffers = new HashMap<>();
        for (FontEntry font : fonts) {
            Uri uri = font.getUri();
            if (!buffers.containsKey(uri)) {
                buffers.put(uri, CoroutineUtils.mapFile(context, uri));
            }
        }
        Object family = newFamily();
        if (family == null) {
            return null;
        }
        // Fonts whose file could not be read are skipped; at least one must load.
        boolean atLeastOneFont = false;
        for (FontEntry font : fonts) {
            ByteBuffer buffer = buffers.get(font.getUri());
            if (buffer == null) {
                continue;
            }
            if (!addFontFromBuffer(family, buffer, font.getTtcIndex(), font.getWeight(), font.getItalic() ? 1 : 0)) {
                abortCreation(family);
                return null;
            }
            atLeastOneFont = true;
        }
        if (!atLeastOneFont) {
            abortCreation(family);
            return null;
        }
        if (!freeze(family)) {
            return null;
        }
        Typeface typeface = createFromFamily(family);
        if (typeface == null) {
            return null;
        }
        return Typeface.create(typeface, style);
    }

    @Override
    public Typeface createFromResourceFont(Context context, Resources resources, int id, String path, int style) {
        if (!isFontFamilyPrivateApiAvailable()) {
            return super.createFromResourceFont(context, resources, id, path, style);
        }
        Object family = newFamily();
        if (family == null) {
            return null;
        }
        if (!addFontFromAssetManager(context, family, path, 0, -1, -1, null)) {
            abortCreation(family);
            return null;
        }
        if (!freeze(family)) {
            return null;
        }
        return createFromFamily(family);
    }
}
