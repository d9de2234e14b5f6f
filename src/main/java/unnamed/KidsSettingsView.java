package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar;

/**
 * The kids-mode settings screen: its rows (set up kids mode or change the PIN, open kids mode), its
 * short messages (a snackbar at its bottom) and the refresh of what it shows after the parental
 * settings changed.
 */
public class KidsSettingsView extends FrameLayout {
    public final MessageBar messages;
    /** Shows the parental settings as they are now; set by the part that builds the rows. */
    public Runnable onRefresh;
    /** KIDS_ENABLE while no PIN is set, else KIDS_PIN. */
    public final View pinRow;
    /** KIDS_OPEN, shown once a PIN is set. */
    public final View openRow;

    public KidsSettingsView(Context context) {
        super(context);
        setBackgroundColor(JobFactory.resolveColor(context, R.attr.tbColorDsBgChrome));
        setClickable(true);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pinRow = LayoutInflater.from(context).inflate(R.layout.view_settings_row_link, rows, false);
        openRow = LayoutInflater.from(context).inflate(R.layout.view_settings_row_link, rows, false);
        ((TextView) openRow.findViewById(R.id.tvTitle)).setText(R.string.settings_kids_open);
        ((TextView) openRow.findViewById(R.id.tvSummary)).setText(R.string.settings_kids_open_summary);
        pinRow.findViewById(R.id.tvSummary).setVisibility(GONE);
        rows.addView(pinRow);
        rows.addView(openRow);
        pinRow.setOnClickListener(v -> choosePin());
        openRow.setOnClickListener(v -> openKidsMode());
        onRefresh = this::showState;
        showState();
        PhoneSnackbar snackbar = new PhoneSnackbar(context);
        snackbar.setVisibility(GONE);
        addView(snackbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
        this.messages = new MessageBar(snackbar);
    }

    /** True while the kids mode's site lists are being updated (FilterListUpdate.kt). */
    public boolean isUpdatingFilters;

    /** The site filter service whose lists kids mode filters by. */
    public final SiteFilterService getFilterService() {
        return com.sylador.tvwebbrowser.TVBro.instance.filterService();
    }

    public final String getString(int resId) {
        return getContext().getString(resId);
    }

    private ParentalControl parental() {
        return ((MainActivity) getContext()).getPreferences();
    }

    private void showState() {
        boolean hasPin = parental().hasPin();
        ((TextView) pinRow.findViewById(R.id.tvTitle)).setText(hasPin ? R.string.settings_kids_pin : R.string.settings_kids_enable);
        openRow.setVisibility(hasPin ? VISIBLE : GONE);
    }

    /** Asks a new PIN twice; MultiActionCallback mode 1 stores it (a reset when one was set). */
    public final void choosePin() {
        ParentalControl parental = parental();
        MultiActionCallback onPinSet = new MultiActionCallback((byte) 1,
                new TypedDelegate(parental, new ContextHolder(getContext()), (byte) 0), this, parental.hasPin());
        new PinDialog(getContext(), getString(R.string.pin_choose_title), true, null, onPinSet).show();
    }

    /** Turns kids mode on and runs the main screen in it; this screen and the settings close. */
    public final void openKidsMode() {
        MainActivity activity = (MainActivity) getContext();
        parental().activateKidsMode();
        activity.shell.hideOverlays();
        ActivityMode mode = activity.resolveMode();
        if (mode != activity.currentMode) {
            activity.switchMode(mode, null);
        }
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
