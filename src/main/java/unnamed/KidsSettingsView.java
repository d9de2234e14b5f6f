package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar;

/**
 * The kids-mode settings screen: its short messages (a snackbar at its bottom) and the refresh of
 * what it shows after the parental settings changed.
 */
public class KidsSettingsView extends FrameLayout {
    public final MessageBar messages;
    /** Shows the parental settings as they are now; set by the part that builds the rows. */
    public Runnable onRefresh;

    public KidsSettingsView(Context context) {
        super(context);
        PhoneSnackbar snackbar = new PhoneSnackbar(context);
        snackbar.setVisibility(GONE);
        addView(snackbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
        this.messages = new MessageBar(snackbar);
    }

    public final String getString(int resId) {
        return getContext().getString(resId);
    }

    public final void refreshScreen() {
        if (onRefresh != null) {
            onRefresh.run();
        }
    }

    /** Shows a message with an icon for a few seconds. */
    public static final class MessageBar {
        public final PhoneSnackbar snackbar;

        public MessageBar(PhoneSnackbar snackbar) {
            this.snackbar = snackbar;
        }

        public final void show(int iconRes, String message) {
            snackbar.show(iconRes, message, null, null, null);
        }
    }
}
