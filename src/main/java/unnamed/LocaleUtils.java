/*
 * Locale helpers: parsing a BCP 47 language tag and deciding whether two locales count as the same
 * language.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocale(String str) {
        return Locale.forLanguageTag(str);
    }

    /**
     * Equal locales match and different languages never do. Otherwise a pseudo-locale on either
     * side rules out a match; if the first locale's likely script is known, both likely scripts
     * must agree, else the countries must be equal or the first locale must have none.
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }
        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        for (Locale locale : PSEUDO_LOCALES) {
            if (locale.equals(locale1)) {
                return false;
            }
        }
        for (Locale locale3 : PSEUDO_LOCALES) {
            if (locale3.equals(locale2)) {
                return false;
            }
        }
        String script = ULocaleCompat.getScript(ULocaleCompat.addLikelySubtags(ULocaleCompat.fromLocale(locale1)));
        return script.isEmpty() ? locale1.getCountry().isEmpty() || locale1.getCountry().equals(locale2.getCountry()) : script.equals(ULocaleCompat.getScript(ULocaleCompat.addLikelySubtags(ULocaleCompat.fromLocale(locale2))));
    }
}
