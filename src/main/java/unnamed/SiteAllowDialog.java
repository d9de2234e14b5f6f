package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A yes/no question about a site (title, optional message); the answer goes to callback as a
 * Boolean. Not cancelable unless asked, so the callback always hears an answer.
 */
public final class SiteAllowDialog {
    /** The answers offered, in button order: yes (positive), then no (negative). */
    public static final List entries = Collections.unmodifiableList(Arrays.asList(Boolean.TRUE, Boolean.FALSE));

    public final Context context;
    public final String title;
    public final boolean cancelable;
    public final ResultCallback callback;
    public final CharSequence message;

    public SiteAllowDialog(Context context, String title, boolean cancelable, ResultCallback callback, CharSequence message) {
        this.context = context;
        this.title = title;
        this.cancelable = cancelable;
        this.callback = callback;
        this.message = message;
    }

    public final Dialog show() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.context).setTitle(this.title);
        builder.params.message = this.message;
        builder.setPositiveButton(R.string.yes, (dialog, which) -> this.callback.invoke(entries.get(0)))
                .setNegativeButton(R.string.no, (dialog, which) -> this.callback.invoke(entries.get(1)));
        Dialog dialog = builder.create();
        dialog.setCancelable(this.cancelable);
        dialog.show();
        return dialog;
    }
}
