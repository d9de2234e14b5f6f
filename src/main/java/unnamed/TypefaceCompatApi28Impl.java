package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** API 28 typefaces: as on API 26, with sans-serif as the fallback family. */
public class TypefaceCompatApi28Impl extends TypefaceCompatApi26Impl {
    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> family) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(family, 1);
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                familyArray.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    protected Typeface createFromFamily(Object family) {
        try {
            Object familyArray = Array.newInstance(fontFamily, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}
