package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.Map;

/**
 * Direction resolution and mustache-style placeholder substitution for templates.
 */
public abstract class TemplateLayoutUtils {
    /**
     * Matches {{name}} where the name is one or more word characters; other brace forms are left
     * as they are.
     */
    public static final UrlTagPattern VAR_PATTERN = new UrlTagPattern("\\{\\{(\\w+)\\}\\}");

    /** Fills {@code {{name}}} placeholders using the given variable map. */
    public static String fillTemplate(String template, Map variables) {
        return VAR_PATTERN.replace(template, new MapValueResolver(variables, (byte) 6));
    }

    public static String getLayoutDirection(Context context) {
        // Only the first locale in the configuration's list decides the direction.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        int direction = TextUtils.getLayoutDirectionFromLocale(locale);
        // Any direction other than RTL is reported as "ltr".
        return direction == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
    }
}
