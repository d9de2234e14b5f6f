package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar;

/**
 * The kids-mode settings screen: its rows (set up kids mode or change the PIN, open kids mode, and
 * once a PIN is set the lock delay, the site list address, the blocked categories, "allowed only"
 * and the update of the site lists), its short messages (a snackbar at its bottom) and the refresh
 * of what it shows after the parental settings changed.
 */
public class KidsSettingsView extends FrameLayout {
    public final MessageBar messages;
    /** Shows the parental settings as they are now; set by the part that builds the rows. */
    public Runnable onRefresh;
    /** KIDS_ENABLE while no PIN is set, else KIDS_PIN. */
    public final View pinRow;
    /** KIDS_OPEN, shown once a PIN is set. */
    public final View openRow;
    /** The rows of the parental settings (ParentalControl's), shown once a PIN is set. */
    public final LinearLayout parentalRows;
    public final View lockDelayRow;
    public final View siteListRow;
    public final View categoriesRow;
    public final View allowedOnlyRow;
    public final View updateRow;
    /** Runs the settings actions (SettingsToggleAction) of this screen; its refresh shows the state again. */
    public final SettingsNavigator navigator = new SettingsNavigator(this::refreshScreen);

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
        parentalRows = new LinearLayout(context);
        parentalRows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(parentalRows);
        lockDelayRow = row(R.layout.view_settings_row_link, R.string.settings_kids_lock_delay);
        siteListRow = row(R.layout.view_settings_row_link, R.string.settings_kids_site_list);
        categoriesRow = row(R.layout.view_settings_row_link, R.string.settings_kids_categories);
        allowedOnlyRow = row(R.layout.view_settings_row_toggle, R.string.settings_kids_allowed_only);
        ((TextView) allowedOnlyRow.findViewById(R.id.tvSummary)).setText(R.string.settings_kids_allowed_only_summary);
        updateRow = row(R.layout.view_settings_row_link, R.string.settings_kids_update_lists);
        lockDelayRow.setOnClickListener(v -> chooseLockDelay());
        siteListRow.setOnClickListener(v -> editSiteList());
        categoriesRow.setOnClickListener(v -> chooseCategories());
        allowedOnlyRow.setOnClickListener(v -> putParental("kids_allowed_only", parental().isKidsAllowedOnly() ? "0" : "1"));
        updateRow.setOnClickListener(v -> updateSiteLists());
        onRefresh = this::showState;
        showState();
        PhoneSnackbar snackbar = new PhoneSnackbar(context);
        snackbar.setVisibility(GONE);
        addView(snackbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
        this.messages = new MessageBar(snackbar);
        // The update row follows the state of the site lists (FilterListUpdate.kt).
        launch((scope, continuation) -> FilterListUpdateKt.observeFilters(this, continuation));
    }

    /** Runs block in the screen's lifecycle scope, on the main thread. */
    private void launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((MainActivity) getContext()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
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
        ParentalControl parental = parental();
        boolean hasPin = parental.hasPin();
        ((TextView) pinRow.findViewById(R.id.tvTitle)).setText(hasPin ? R.string.settings_kids_pin : R.string.settings_kids_enable);
        openRow.setVisibility(hasPin ? VISIBLE : GONE);
        parentalRows.setVisibility(hasPin ? VISIBLE : GONE);
        summary(lockDelayRow, getString(LOCK_DELAY_LABELS[parental.getLockDelay().ordinal()]));
        String url = parental.getKidsSiteListUrl();
        summary(siteListRow, url.isEmpty() ? getString(R.string.settings_not_set) : url);
        StringBuilder categories = new StringBuilder();
        for (Object category : parental.getKidsSiteCategories()) {
            categories.append(categories.length() > 0 ? ", " : "").append(((Category) category).label);
        }
        summary(categoriesRow, categories.length() > 0 ? categories.toString() : getString(R.string.settings_kids_categories_none));
        ((androidx.appcompat.widget.SwitchCompat) allowedOnlyRow.findViewById(R.id.swValue)).setChecked(parental.isKidsAllowedOnly());
        ServiceState state = getFilterService().getStateFlowView().getValue();
        summary(updateRow, isUpdatingFilters || state.building ? getString(R.string.settings_kids_updating)
                : state.domains > 0 ? getContext().getString(R.string.settings_kids_sites_d, state.domains) : null);
    }

    /** The names of the lock delays (LockDelay, in its order). */
    private static final int[] LOCK_DELAY_LABELS = {R.string.settings_kids_lock_immediately, R.string.settings_kids_lock_one_minute,
            R.string.settings_kids_lock_five_minutes, R.string.settings_kids_lock_fifteen_minutes,
            R.string.settings_kids_lock_one_hour, R.string.settings_kids_lock_manual};

    /** A row of layout with the title titleRes, added to the parental rows. */
    private View row(int layout, int titleRes) {
        View row = LayoutInflater.from(getContext()).inflate(layout, parentalRows, false);
        ((TextView) row.findViewById(R.id.tvTitle)).setText(titleRes);
        parentalRows.addView(row);
        return row;
    }

    private static void summary(View row, String text) {
        TextView view = row.findViewById(R.id.tvSummary);
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }

    /**
     * Stores a parental setting. The site filter reads its settings when kids mode opens (openKidsMode), on the
     * update row and at the next start.
     */
    private void putParental(String key, String value) {
        parental().prefs.putAll(java.util.Collections.singletonMap(key, value));
        refreshScreen();
    }

    /** Lists the lock delays; the one clicked is stored by name (lock_delay, which checkLockTimeout reads). */
    public final void chooseLockDelay() {
        CharSequence[] labels = new CharSequence[LOCK_DELAY_LABELS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(LOCK_DELAY_LABELS[i]);
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).setTitle(R.string.settings_kids_lock_delay)
                .setNegativeButton(R.string.cancel, null);
        builder.params.items = labels;
        builder.params.itemsListener = (dialog, which) -> putParental("lock_delay", LockDelay.values()[which].name());
        builder.show();
    }

    /** Edits the address of the kids' own site list (kids_site_list_url). */
    public final void editSiteList() {
        EditText edit = new EditText(getContext());
        edit.setSingleLine(true);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        edit.setText(parental().getKidsSiteListUrl());
        new AlertDialogBuilder(getContext()).setTitle(R.string.settings_kids_site_list).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.done, (dialog, which) -> putParental("kids_site_list_url", edit.getText().toString().trim()))
                .show();
    }

    /** Checks the preset categories whose lists block; Done stores their keys (kids_site_categories). */
    public final void chooseCategories() {
        java.util.List<Category> presets = SiteCategoryLookup.defaults();
        java.util.Set<?> chosen = parental().getKidsSiteCategories();
        CharSequence[] labels = new CharSequence[presets.size()];
        boolean[] checked = new boolean[presets.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = presets.get(i).label;
            checked[i] = chosen.contains(presets.get(i));
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).setTitle(R.string.settings_kids_categories)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.done, (dialog, which) -> {
                    StringBuilder keys = new StringBuilder();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            keys.append(keys.length() > 0 ? "," : "").append(presets.get(i).key);
                        }
                    }
                    putParental("kids_site_categories", keys.toString());
                });
        builder.params.items = labels;
        builder.params.checkedItems = checked;
        builder.show();
    }

    /** Downloads the site lists now (FilterListUpdate.kt), once at a time; the result shows in a message. */
    public final void updateSiteLists() {
        if (isUpdatingFilters) {
            return;
        }
        isUpdatingFilters = true;
        refreshScreen();
        launch((scope, continuation) -> FilterListUpdateKt.onUpdateFilterLists(this, continuation));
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
        // The site filter reads the kids settings again and loads their lists at once (SettingsSyncAction).
        new SettingsToggleAction(navigator, (byte) 3).invoke(true);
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
