package unnamed;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pages of the phone settings screen over the app's preferences: the renderer of the view's
 * navigator (the top level lists the pages, a page shows its rows) and the callback of its rows.
 */
public final class PhoneSettingsPages implements Runnable, SettingsCallback {
    public static final Page SEARCH = new Page(R.string.settings_page_search);
    public static final Page VIDEO = new Page(R.string.settings_page_video);
    /** The pages in the order the top level lists them. */
    public static final List<Page> PAGES = Arrays.asList(SEARCH, VIDEO);

    public final PhoneSettingsView view;
    public final SharedPreferences prefs;

    public PhoneSettingsPages(PhoneSettingsView view, SharedPreferences prefs) {
        this.view = view;
        this.prefs = prefs;
    }

    /** The rows of page, with the values stored now. */
    public final List<SettingGroup> groups(Page page) {
        ArrayList<SettingItem> items = new ArrayList<>();
        if (page == SEARCH) {
            // An unknown or unset name searches with the first engine (see MainActivity.searchUrl).
            int selected = Math.max(0, AppSettings.engineNames.indexOf(prefs.getString("search_engine", "")));
            items.add(new ChoiceItem2(PreferenceKey.SEARCH_ENGINE, string(R.string.settings_search_engine), null,
                    AppSettings.engineNames, selected, false));
        } else if (page == VIDEO) {
            items.add(new SeekItem(PreferenceKey.VIDEO_PLAYER, string(R.string.settings_video_player),
                    string(R.string.settings_video_player_summary), prefs.getBoolean("built_in_player_by_default", true)));
            items.add(new SeekItem(PreferenceKey.VIDEO_HINT, string(R.string.settings_video_hint),
                    string(R.string.settings_video_hint_summary), prefs.getBoolean("page_video_hint", false)));
        }
        ArrayList<SettingGroup> groups = new ArrayList<>();
        groups.add(new SettingGroup(null, items));
        return groups;
    }

    private String string(int resId) {
        return view.getContext().getString(resId);
    }

    /** Shows the navigator's state: the list of pages at the top level, else the open page's rows. */
    @Override
    public final void run() {
        Page page = view.navigator.currentScreen;
        TabMenuBinding views = view.views;
        LinearLayout categories = (LinearLayout) views.llCategories;
        if (view.items == null) {
            // One row per page, made once; a click opens the page.
            view.items = new ArrayList();
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            for (Page each : PAGES) {
                View row = inflater.inflate(R.layout.view_settings_row_link, categories, false);
                ((TextView) row.findViewById(R.id.tvTitle)).setText(each.titleRes);
                row.findViewById(R.id.tvSummary).setVisibility(View.GONE);
                row.setOnClickListener(v -> open(each));
                categories.addView(row);
                view.items.add(row);
            }
            // Kids mode has its own screen (KidsSettingsView) over this one.
            View kids = inflater.inflate(R.layout.view_settings_row_link, categories, false);
            ((TextView) kids.findViewById(R.id.tvTitle)).setText(R.string.settings_kids);
            kids.findViewById(R.id.tvSummary).setVisibility(View.GONE);
            kids.setOnClickListener(v -> ((MainActivity) view.getContext()).showKidsSettings());
            categories.addView(kids);
        }
        ((TextView) views.tvTitle).setText(page == null ? R.string.settings : page.titleRes);
        categories.setVisibility(page == null ? View.VISIBLE : View.GONE);
        SettingsRowsView rows = (SettingsRowsView) views.vRows;
        rows.setGroups(page == null ? new ArrayList<>() : groups(page));
        rows.setVisibility(page == null ? View.GONE : View.VISIBLE);
        // Another page starts at its top; the same page keeps its scroll position.
        if (page != view.settingsStore) {
            view.settingsStore = page;
            ((NestedScrollView) views.svContent).scrollTo(0, 0);
        }
    }

    /** Opens page over the top level; back returns to it (BackHandler kind 12). */
    public final void open(Page page) {
        SettingsNavigator navigator = view.navigator;
        navigator.currentScreen = page;
        navigator.applyPending();
    }

    @Override
    public final void onOptionSelected(PreferenceKey key, int position) {
        if (key == PreferenceKey.SEARCH_ENGINE) {
            prefs.edit().putString("search_engine", AppSettings.engineNames.get(position)).apply();
        }
        view.navigator.refresh();
    }

    @Override
    public final void onSwitchChanged(PreferenceKey key, boolean checked) {
        if (key == PreferenceKey.VIDEO_PLAYER) {
            prefs.edit().putBoolean("built_in_player_by_default", checked).apply();
        } else if (key == PreferenceKey.VIDEO_HINT) {
            prefs.edit().putBoolean("page_video_hint", checked).apply();
        }
        view.navigator.refresh();
    }

    // The phone pages show no shortcut, link, notice, choice-list or text-field rows, so these
    // clicks do not come.

    @Override
    public final void onShortcutClicked(SettingTarget shortcut) {
    }

    @Override
    public final void onLinkClicked(LinkItem item) {
    }

    @Override
    public final void onNoticeClicked(NoticeItem item) {
    }

    @Override
    public final void onChoiceClicked(ChoiceItem item) {
    }

    @Override
    public final void onTextFieldClicked(TextFieldItem item) {
    }

    @Override
    public final void onTextEntered(PreferenceKey key, String text) {
    }
}
