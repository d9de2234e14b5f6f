package unnamed;

import android.content.SharedPreferences;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar;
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
    public static final Page HOME = new Page(R.string.settings_page_home);
    public static final Page VIDEO = new Page(R.string.settings_page_video);
    public static final Page NETWORK = new Page(R.string.settings_page_network);
    public static final Page AD_BLOCK = new Page(R.string.settings_page_adblock);
    public static final Page CHANNELS = new Page(R.string.settings_page_channels);
    public static final Page SHORTCUTS = new Page(R.string.settings_page_shortcuts);
    public static final Page DOWNLOADS = new Page(R.string.settings_page_downloads);
    public static final Page UPDATES = new Page(R.string.settings_page_updates);
    /** The pages in the order the top level lists them. */
    public static final List<Page> PAGES = Arrays.asList(SEARCH, HOME, VIDEO, NETWORK, AD_BLOCK, CHANNELS, DOWNLOADS, SHORTCUTS,
            UPDATES);

    public final PhoneSettingsView view;
    public final SharedPreferences prefs;
    /** The folder picker's dialogs; made on the first click of the download folder row. */
    private MainDialogs dialogs;

    public PhoneSettingsPages(PhoneSettingsView view, SharedPreferences prefs) {
        this.view = view;
        this.prefs = prefs;
    }

    /** The rows of page, with the values stored now. */
    public final List<SettingGroup> groups(Page page) {
        ArrayList<SettingItem> items = new ArrayList<>();
        if (page == SEARCH) {
            // An unknown or unset name searches with the first engine (see MainActivity.searchUrl),
            // unless a custom search address is stored: then no engine is marked.
            String url = prefs.getString("search_engine_url", "");
            int selected = AppSettings.engineNames.indexOf(prefs.getString("search_engine", ""));
            if (selected < 0 && (url == null || url.isEmpty())) {
                selected = 0;
            }
            items.add(new ChoiceItem2(PreferenceKey.SEARCH_ENGINE, string(R.string.settings_search_engine), null,
                    AppSettings.engineNames, selected, false));
            items.add(text(PreferenceKey.SEARCH_URL, R.string.settings_search_url, R.string.settings_search_url_summary));
        } else if (page == HOME) {
            AppContext.HomePageMode mode = new AppContext(view.getContext(), false).getHomePageMode();
            items.add(new ChoiceItem(PreferenceKey.HOME_PAGE, string(R.string.settings_home_page_mode), null,
                    Arrays.asList(string(R.string.settings_home_mode_home), string(R.string.settings_home_mode_search),
                            string(R.string.settings_home_mode_custom)), mode.ordinal()));
            // The address is used in CUSTOM mode only (AppContext.homePage).
            if (mode == AppContext.HomePageMode.CUSTOM) {
                items.add(text(PreferenceKey.HOME_PAGE_URL, R.string.settings_home_page_url, 0));
            }
        } else if (page == VIDEO) {
            items.add(new SeekItem(PreferenceKey.VIDEO_PLAYER, string(R.string.settings_video_player),
                    string(R.string.settings_video_player_summary), prefs.getBoolean("built_in_player_by_default", true)));
            items.add(new SeekItem(PreferenceKey.VIDEO_HINT, string(R.string.settings_video_hint),
                    string(R.string.settings_video_hint_summary), prefs.getBoolean("page_video_hint", false)));
            items.add(new SeekItem(PreferenceKey.MATCH_FRAME_RATE, string(R.string.settings_match_frame_rate),
                    string(R.string.settings_match_frame_rate_summary), prefs.getBoolean("match_frame_rate", false)));
        } else if (page == NETWORK) {
            // TVBro applies these at each change (SessionController), so none asks for a restart.
            items.add(new SeekItem(PreferenceKey.PROXY, string(R.string.settings_proxy),
                    string(R.string.settings_proxy_summary), prefs.getBoolean("proxy", false)));
            ArrayList<String> types = new ArrayList<>();
            for (ProxyType type : ProxyType.values()) {
                types.add(type.name());
            }
            items.add(new ChoiceItem2(PreferenceKey.PROXY_TYPE, string(R.string.settings_proxy_type), null, types,
                    Math.max(0, types.indexOf(prefs.getString("proxy_type", ProxyType.HTTP.name()))), true));
            items.add(text(PreferenceKey.PROXY_HOST, R.string.settings_proxy_host, 0));
            items.add(text(PreferenceKey.PROXY_PORT, R.string.settings_proxy_port, 0));
            items.add(text(PreferenceKey.PROXY_USERNAME, R.string.settings_proxy_username, 0));
            String password = prefs.getString("proxy_password", "");
            items.add(new TextFieldItem(PreferenceKey.PROXY_PASSWORD, string(R.string.settings_proxy_password), null,
                    password == null || password.isEmpty() ? string(R.string.settings_not_set) : "\u2022\u2022\u2022\u2022"));
            items.add(new SeekItem(PreferenceKey.DNS, string(R.string.settings_dns),
                    string(R.string.settings_dns_summary), prefs.getBoolean("dns", false)));
            items.add(text(PreferenceKey.DNS_URL, R.string.settings_dns_url, 0));
        } else if (page == AD_BLOCK) {
            AdBlockEngineManager adBlock = TVBro.instance.adBlock;
            // A switch per list of the catalogue, as the engine publishes them: on, the filters taken, a failed update.
            for (ListState list : adBlock.getStateView().getValue().entries) {
                if (!"custom".equals(list.id)) {
                    String summary = !list.enabled ? null : list.failed ? string(R.string.settings_list_failed)
                            : list.filters > 0 ? view.getContext().getString(R.string.settings_list_filters_d, list.filters) : null;
                    items.add(new SeekItem(PreferenceKey.FILTER_LIST, list.title, summary, list.enabled, false, list.id));
                }
            }
            String custom = adBlock.getListStore().custom;
            items.add(new TextFieldItem(PreferenceKey.CUSTOM_LIST, string(R.string.settings_custom_list),
                    string(R.string.settings_custom_list_summary), custom.isEmpty() ? string(R.string.settings_not_set) : custom));
        } else if (page == CHANNELS) {
            // ChannelPublisher reads these when the main screen starts.
            items.add(new SeekItem(PreferenceKey.CHANNEL_BOOKMARKS, string(R.string.settings_channel_bookmarks),
                    string(R.string.settings_channel_summary), prefs.getBoolean("channel_bookmarks", false), true));
            items.add(new SeekItem(PreferenceKey.CHANNEL_TABS, string(R.string.settings_channel_tabs),
                    string(R.string.settings_channel_summary), prefs.getBoolean("channel_tabs", false), true));
            items.add(new SeekItem(PreferenceKey.CHANNEL_DOWNLOADS, string(R.string.settings_channel_downloads),
                    string(R.string.settings_channel_summary), prefs.getBoolean("channel_downloads", false), true));
        } else if (page == DOWNLOADS) {
            // DownloadInfo reads the folder (download_folder_uri); the row shows its label.
            String label = AppGlobals.settings != null ? AppGlobals.settings.getFolderLabel() : null;
            items.add(new LinkItem(PreferenceKey.DOWNLOAD_FOLDER, string(R.string.settings_download_folder),
                    label != null ? label : string(R.string.settings_download_folder_default), null));
        } else if (page == SHORTCUTS) {
            // One row per action with its keys (KeyBindingStore, which MainActivity.onKeyDown reads).
            KeyBindingStore store = KeyBindingStore.EMPTY_CODEC.getInstance(view.getContext());
            for (SettingTarget target : SettingTarget.values()) {
                items.add(new ToggleItem(target, string(target.titleRes), store.getBindingsFor(target)));
            }
        } else if (page == UPDATES) {
            // The feed is asked now, or quietly when the main screen starts, at most daily (UpdateViewModel).
            items.add(new LinkItem(PreferenceKey.UPDATE, string(R.string.settings_update_check), null, null));
            items.add(new SeekItem(PreferenceKey.AUTO_UPDATE, string(R.string.settings_auto_update),
                    string(R.string.settings_auto_update_summary), prefs.getBoolean("auto_update", true)));
        }
        ArrayList<SettingGroup> groups = new ArrayList<>();
        groups.add(new SettingGroup(null, items));
        return groups;
    }

    /** A text field row showing the stored text of key's preference, or "Not set". */
    private TextFieldItem text(PreferenceKey key, int titleRes, int summaryRes) {
        String value = prefs.getString(prefName(key), "");
        return new TextFieldItem(key, string(titleRes), summaryRes == 0 ? null : string(summaryRes),
                value == null || value.isEmpty() ? string(R.string.settings_not_set) : value);
    }

    /** The name of the preference that key's row stores, where the app reads it. */
    public static String prefName(PreferenceKey key) {
        switch (key) {
            case SEARCH_ENGINE:
                return "search_engine";
            case SEARCH_URL:
                return "search_engine_url";
            case HOME_PAGE:
                return "home_page_mode";
            case HOME_PAGE_URL:
                return "home_page";
            case VIDEO_PLAYER:
                return "built_in_player_by_default";
            case VIDEO_HINT:
                return "page_video_hint";
            case MATCH_FRAME_RATE:
                return "match_frame_rate";
            case PROXY:
                return "proxy";
            case PROXY_TYPE:
                return "proxy_type";
            case PROXY_HOST:
                return "proxy_host";
            case PROXY_PORT:
                return "proxy_port";
            case PROXY_USERNAME:
                return "proxy_username";
            case PROXY_PASSWORD:
                return "proxy_password";
            case DNS:
                return "dns";
            case DNS_URL:
                return "dns_url";
            case CHANNEL_BOOKMARKS:
                return "channel_bookmarks";
            case CHANNEL_TABS:
                return "channel_tabs";
            case CHANNEL_DOWNLOADS:
                return "channel_downloads";
            case AUTO_UPDATE:
                return "auto_update";
            default:
                return null;
        }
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
        } else if (key == PreferenceKey.HOME_PAGE) {
            prefs.edit().putString("home_page_mode", AppContext.HomePageMode.values()[position].name()).apply();
        } else if (key == PreferenceKey.PROXY_TYPE) {
            prefs.edit().putString("proxy_type", ProxyType.values()[position].name()).apply();
        }
        changed(key);
    }

    @Override
    public final void onSwitchChanged(SeekItem item, boolean checked) {
        if (item.key == PreferenceKey.FILTER_LIST) {
            // The list joins or leaves the enabled lists in lists.json; one switched on is downloaded when due (at once
            // without a file), and the engine is built again with or without it.
            AdBlockEngineManager adBlock = TVBro.instance.adBlock;
            ListStore store = adBlock.getListStore();
            if (checked) {
                store.enabled.add(item.entry);
            } else {
                store.enabled.remove(item.entry);
            }
            store.save();
            adBlock.publishState();
            adBlock.startRefresh(ok -> {
                view.post(() -> view.navigator.refresh());
                return kotlin.Unit.INSTANCE;
            });
        } else if (prefName(item.key) != null) {
            prefs.edit().putBoolean(prefName(item.key), checked).apply();
        }
        changed(item.key);
    }

    /** Shows the restart bar when the changed row asks for a restart, then the rows with the stored values. */
    private void changed(PreferenceKey key) {
        Page page = view.navigator.currentScreen;
        if (page != null) {
            for (SettingGroup group : groups(page)) {
                for (SettingItem item : group.items) {
                    if (item.getKey() == key && item.requiresRestart()) {
                        ((LinearLayout) view.views.llRestart).setVisibility(View.VISIBLE);
                        int[] padding = view.padding;
                        view.setContentPadding(padding[0], padding[1], padding[2], padding[3], padding[4]);
                    }
                }
            }
        }
        view.navigator.refresh();
    }

    /** Takes the next key pressed for shortcut; its row shows the keys once the dialog closes. */
    @Override
    public final void onShortcutClicked(SettingTarget shortcut) {
        KeyCaptureDialog dialog = new KeyCaptureDialog(view.getContext(), shortcut);
        dialog.setOnDismissListener(d -> view.navigator.refresh());
        dialog.show();
    }

    /** The download folder row asks for a folder (a document tree); the row then shows it. */
    @Override
    public final void onLinkClicked(LinkItem item) {
        if (item.key == PreferenceKey.DOWNLOAD_FOLDER) {
            if (dialogs == null) {
                dialogs = new MainDialogs((MainActivity) view.getContext(), null);
                PhoneSnackbar snackbar = new PhoneSnackbar(view.getContext());
                snackbar.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.addView(snackbar, params);
                dialogs.notifier = new KidsSettingsView.MessageBar(snackbar);
            }
            dialogs.pickFolder(() -> view.navigator.refresh());
        } else if (item.key == PreferenceKey.UPDATE) {
            MainActivity activity = (MainActivity) view.getContext();
            ((UpdateViewModel) InstanceCache.registerInstance(ClassMapper.forClass(UpdateViewModel.class), activity))
                    .checkUpdate(activity, false);
        }
    }

    // The phone pages show no notice rows, so these clicks do not come.

    @Override
    public final void onNoticeClicked(NoticeItem item) {
    }

    /** Asks for another option of item in a list dialog; a click on one selects it. */
    @Override
    public final void onChoiceClicked(ChoiceItem item) {
        AlertDialogBuilder builder = new AlertDialogBuilder(view.getContext()).setTitle(item.title)
                .setNegativeButton(R.string.cancel, null);
        builder.params.items = item.options.toArray(new CharSequence[0]);
        builder.params.itemsListener = (dialog, which) -> onOptionSelected(item.key, which);
        builder.show();
    }

    /** Edits the stored text of item in a dialog; Done hands it to onTextEntered. */
    @Override
    public final void onTextFieldClicked(TextFieldItem item) {
        EditText edit = new EditText(view.getContext());
        edit.setSingleLine(true);
        String name = prefName(item.key);
        String value = item.key == PreferenceKey.CUSTOM_LIST ? TVBro.instance.adBlock.getListStore().custom
                : prefs.getString(name, "");
        edit.setText(value);
        if (item.key == PreferenceKey.PROXY_PASSWORD) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (item.key == PreferenceKey.PROXY_PORT) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        }
        new AlertDialogBuilder(view.getContext()).setTitle(item.title).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.done, (dialog, which) -> onTextEntered(item.key, edit.getText().toString().trim()))
                .show();
    }

    @Override
    public final void onTextEntered(PreferenceKey key, String text) {
        if (key == PreferenceKey.SEARCH_URL) {
            // A site's own OpenSearch template is asked for off the main thread; without one the
            // typed address is kept. The engine name is cleared so the address is the one searched.
            new Thread(() -> {
                String template = null;
                try {
                    template = text.isEmpty() ? null : new OpenSearchDiscovery().discover(text);
                } catch (Exception e) {
                    // Not a valid address: the typed text is kept as it is.
                }
                String url = template != null ? template : text;
                view.post(() -> {
                    prefs.edit().putString("search_engine", "").putString("search_engine_url", url).apply();
                    changed(key);
                });
            }).start();
            return;
        }
        if (key == PreferenceKey.CUSTOM_LIST) {
            // The list's address goes to lists.json; the list is downloaded and the engine rebuilt.
            AdBlockEngineManager adBlock = TVBro.instance.adBlock;
            adBlock.getListStore().custom = text;
            adBlock.getListStore().save();
            if (!text.isEmpty()) {
                new Thread(() -> adBlock.downloadList("custom", true)).start();
            }
            changed(key);
            return;
        }
        if (key == PreferenceKey.PROXY_PORT && !text.isEmpty()) {
            // A port outside 1-65535 is not stored: the proxy would refuse every connection (AppProxySelector).
            Integer port = NumberParser.parseInt(10, text);
            if (port == null || port < 1 || port > 65535) {
                Toast.makeText(view.getContext(), R.string.settings_proxy_port_invalid, Toast.LENGTH_LONG).show();
                return;
            }
        }
        String name = prefName(key);
        if (name != null) {
            prefs.edit().putString(name, text).apply();
        }
        changed(key);
    }
}
