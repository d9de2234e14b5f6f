package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The locales the runtime knows. */
public final class LocaleData {
    public static final List<Locale> entries = Collections.unmodifiableList(Arrays.asList(Locale.getAvailableLocales()));

    private LocaleData() {
    }
}
