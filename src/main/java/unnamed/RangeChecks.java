package unnamed;

import com.google.common.base.Strings;

/** Argument checks whose message is a template with %s filled in by the checked values. */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** Throws IllegalArgumentException, with value in place of the template's %s, unless condition holds. */
    public static void checkArgumentLong(long value, String template, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, value));
        }
    }

    /** Throws IllegalArgumentException, with first and second in place of the template's %s, unless condition holds. */
    public static void checkArgumentRange(boolean condition, String template, int first, int second) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, first, second));
        }
    }
}
