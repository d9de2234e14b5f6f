/*
 * Immutable pair of a language code and a text value. The language is normalized on construction,
 * so two codes in different forms compare equal once normalized. Equality, hashing and printing
 * all use both fields.
 */
package unnamed;

import java.util.Objects;

public final class LocaleString {
    public final String language;
    public final String value;

    static {
        String deviceInfo = MathUtils.DEVICE_INFO;
    }

    public LocaleString(String str, String str2) {
        this.language = MathUtils.normalizeLanguageCode(str);
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LocaleString.class != obj.getClass()) {
            return false;
        }
        LocaleString localeString = (LocaleString) obj;
        return Objects.equals(this.language, localeString.language) && Objects.equals(this.value, localeString.value);
    }

    @Override
    public final int hashCode() {
        // The hash is the value's hash times 31 plus the language's hash, with a null language
        // counting as 0.
        int hashCode = this.value.hashCode() * 31;
        String str = this.language;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "{ lang=" + this.language + ", '" + this.value + "' }";
    }
}
