/*
 * Thin wrappers over android.icu ULocale for converting a java.util.Locale, reading the script and
 * expanding likely subtags. The Object parameters must be ULocale instances, or a
 * ClassCastException is thrown.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleCompat {
    public static ULocale fromLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object v) {
        return ((ULocale) v).getScript();
    }

    public static ULocale addLikelySubtags(Object v) {
        return ULocale.addLikelySubtags((ULocale) v);
    }
}
