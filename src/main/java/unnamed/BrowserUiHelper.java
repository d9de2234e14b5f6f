/*
 * Multi-purpose helper whose six Object slots take a different meaning in each constructor, and
 * each instance method casts them back to what its constructor stored. The no-argument constructor
 * fills them with drawable id arrays for getTintListForDrawable. The PeriodRecord constructor sets
 * up entry lists and maps for refreshEntries and addResolvedEntry. The database constructors feed
 * createRoomMasterTable, and the activity constructor serves the dialogs, link menu and download
 * gate. A method called on an instance built by a different constructor fails its casts with
 * ClassCastException. The static helpers build tint lists, a rating drawable and playback-entry
 * matches without touching instance state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.singleton.AppDatabase;

import androidx.webkit.Profile;

import java.util.ArrayList;
import java.util.Objects;

public final class BrowserUiHelper implements UiCallback {
    public static final int NONE = 0;
    /**
     * Slot roles depend on the constructor: drawable id arrays, views, DAO-backed stores, a
     * database config, or activity collaborators; only context is final.
     */
    public final Object context;
    public Object items;
    public Object cache;
    public Object tintTable;
    public Object settings;
    public Object database;

    /**
     * Groups drawable ids by tint; getTintListForDrawable reads items (colorControlNormal),
     * settings (default tint) and database (checkable tint).
     */
    public BrowserUiHelper() {
        this.context = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.items = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.cache = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.tintTable = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.settings = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.database = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsResId(int[] arr, int resId) {
        for (int i : arr) {
            if (i == resId) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList uses the first state spec that matches, so disabled wins over pressed or
     * focused, and EMPTY_STATE last catches everything else. For example, with baseColor 0
     * (borderless), the pressed and focused states get the highlight blended with transparent, and
     * the rest stays transparent.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int[] iArr = new int[4];
        int colorControlHighlight = ThemeUtils2.getThemeColor(context, R.attr.colorControlHighlight);
        int disabledThemeColor = ThemeUtils2.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        int[][] iArr2 = new int[4][];
        iArr2[0] = ThemeUtils2.STATE_DISABLED;
        iArr[0] = disabledThemeColor;
        iArr2[1] = ThemeUtils2.STATE_PRESSED;
        iArr[1] = ColorUtils.blendColors(colorControlHighlight, baseColor);
        iArr2[2] = ThemeUtils2.STATE_FOCUSED;
        iArr[2] = ColorUtils.blendColors(colorControlHighlight, baseColor);
        iArr2[3] = ThemeUtils2.EMPTY_STATE;
        iArr[3] = baseColor;
        return new ColorStateList(iArr2, iArr);
    }

    /**
     * Finds the entry for the current playback point. The uid is null for an empty timeline, and
     * the position stays -1 while an ad plays or the timeline is empty. The first list entry that
     * matches wins. The candidate fourthKeyType is used only when the list is empty, so a
     * non-empty list with no match returns null even if the candidate would match.
     */
    public static FourthKeyType findMatchingItem(PlaybackState playbackState, ImmutableList immutableList, FourthKeyType fourthKeyType, PeriodRecord period) {
        Object obj;
        BaseTimeline timeline = playbackState.getCurrentTimeline();
        int windowIndex = playbackState.getCurrentWindowIndex();
        if (timeline.isEmpty()) {
            obj = null;
        } else {
            obj = timeline.getUidOfPeriod(windowIndex);
        }
        int positionInCurrentWindowUs = -1;
        if (!playbackState.isPlayingAd()) {
            if (!timeline.isEmpty()) {
                // The content position is converted from ms to µs and shifted by the window offset
                // before being mapped into the period.
                positionInCurrentWindowUs = timeline.getPeriod(windowIndex, period, false).getPositionInPeriodUs(MathUtils.msToUs(playbackState.getContentPosition()) - period.windowOffsetUs);
            }
        }
        for (int i = 0; i < immutableList.size(); i++) {
            FourthKeyType entry = (FourthKeyType) immutableList.get(i);
            if (isMatchingEntry(entry, obj, playbackState.isPlayingAd(), playbackState.getAdGroupIndex(), playbackState.getAdIndex(), positionInCurrentWindowUs)) {
                return entry;
            }
        }
        if (!immutableList.isEmpty() || fourthKeyType == null || !isMatchingEntry(fourthKeyType, obj, playbackState.isPlayingAd(), playbackState.getAdGroupIndex(), playbackState.getAdIndex(), positionInCurrentWindowUs)) {
            return null;
        }
        return fourthKeyType;
    }

    /**
     * Builds a three-layer rating drawable: background and progress use the full star,
     * secondaryProgress uses the half star, and each is rasterized to size×size pixels unless it
     * already is a bitmap of exactly that size.
     */
    public static LayerDrawable createRatingDrawable(DrawableLoader drawableLoader, Context context, int dimenRes) {
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        BitmapDrawable bitmapDrawable3;
        Drawable border;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenRes);
        Drawable drawable = drawableLoader.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable drawable2 = drawableLoader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        boolean z = drawable instanceof BitmapDrawable;
        // Reuse path: the original drawable becomes the background and progress gets its own
        // BitmapDrawable over the same bitmap, so the tile mode set below affects only progress.
        if (z && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
            bitmapDrawable3 = bitmapDrawable2;
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            BitmapDrawable bitmapDrawable4 = new BitmapDrawable(createBitmap);
            BitmapDrawable bitmapDrawable5 = new BitmapDrawable(createBitmap);
            bitmapDrawable = bitmapDrawable5;
            bitmapDrawable2 = bitmapDrawable4;
            bitmapDrawable3 = bitmapDrawable2;
        }
        // Only the progress layer repeats horizontally; background and secondaryProgress keep
        // their default tile mode.
        bitmapDrawable3.setTileModeX(Shader.TileMode.REPEAT);

        if (drawable2 instanceof BitmapDrawable && drawable2.getIntrinsicWidth() == dimensionPixelSize && drawable2.getIntrinsicHeight() == dimensionPixelSize) {
            border = (BitmapDrawable) drawable2;
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable2.draw(canvas2);
            border = new BitmapDrawable(createBitmap2);
        }
        Drawable drawable3 = border;
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, drawable3, bitmapDrawable3});
        // These ids match the progress and secondaryProgress ids a rating or progress bar looks up
        // in its layer list.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        // Mutating first means the color filter applies to this drawable only and not to other
        // drawables sharing its constant state; a null mode falls back to
        // TintDefaults.DEFAULT_MODE.
        Drawable mutate = drawable.mutate();
        if (mode == null) {
            mode = TintDefaults.DEFAULT_MODE;
        }
        PorterDuff.Mode defaultMode = TintDefaults.DEFAULT_MODE;
        PorterDuffColorFilter porterDuffFilter;
        Object obj = TintDefaults.class;
        // The filter is fetched while holding the TintDefaults class lock, which serializes it
        // with other code that locks on that class.
        synchronized (obj) {
            porterDuffFilter = DrawableLoader.getPorterDuffFilter(i, mode);
        }
        mutate.setColorFilter(porterDuffFilter);
    }

    /**
     * Requires a non-null entry.uid. When an ad is playing (z), the ad group and ad index must
     * match. Otherwise the entry must be a content entry (adGroup -1) at the same position, e.g.
     * adGroup -1 with position 5 against current position 5 matches.
     */
    public static boolean isMatchingEntry(FourthKeyType entry, Object obj, boolean z, int i, int i2, int i3) {
        Object obj2 = entry.uid;
        int i4 = entry.adGroup;
        if (obj2.equals(obj)) {
            if (z && i4 == i && entry.adIndex == i2) {
                return true;
            }
            if (!z && i4 == -1 && entry.position == i3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null entries are ignored. An entry whose period is still in the new timeline uses that
     * timeline; otherwise it falls back to the timeline stored for it in the previous cache map,
     * and if there is none it is dropped.
     */
    public final void addResolvedEntry(EntryBuilder builder, FourthKeyType entry, BaseTimeline timeline) {
        if (entry != null) {
            if (timeline.getIndexOfPeriod(entry.uid) != -1) {
                builder.addEntry(entry, timeline);
                return;
            }
            BaseTimeline cachedTimeline = (BaseTimeline) ((EntryMap) this.cache).get(entry);
            if (cachedTimeline != null) {
                builder.addEntry(entry, cachedTimeline);
            }
        }
    }

    public final void refreshEntries(BaseTimeline timeline) {
        EntryBuilder builder = new EntryBuilder(4);
        if (!((ImmutableList) this.items).isEmpty()) {
            for (int i = 0; i < ((ImmutableList) this.items).size(); i++) {
                addResolvedEntry(builder, (FourthKeyType) ((ImmutableList) this.items).get(i), timeline);
            }
            if (!((ImmutableList) this.items).contains(this.tintTable)) {
                addResolvedEntry(builder, (FourthKeyType) this.tintTable, timeline);
            }
        } else {
            addResolvedEntry(builder, (FourthKeyType) this.settings, timeline);
            if (!Objects.equals(this.database, this.settings)) {
                addResolvedEntry(builder, (FourthKeyType) this.database, timeline);
            }
            if (!Objects.equals(this.tintTable, this.settings) && !Objects.equals(this.tintTable, this.database)) {
                addResolvedEntry(builder, (FourthKeyType) this.tintTable, timeline);
            }
        }
        this.cache = builder.build(true);
    }

    /**
     * Edits or creates a favorite: the title reads "new bookmark" when the id is 0 and "edit"
     * otherwise. The fields are prefilled from the bookmark, and DialogClickListener2 receives
     * both fields when Done is pressed.
     */
    public final void showAddFavoriteDialog(Bookmark bookmark) {
        TypedDelegate delegate = new TypedDelegate((BrowserActivity) this.context, new SitePanelBinding(this, false), bookmark);
        View inflate = LayoutInflater.from((BrowserActivity) this.context).inflate(R.layout.dialog_new_favorite_item, null);
        EditText tilTitle = (EditText) inflate.findViewById(R.id.etTitle);
        EditText tilUrl = (EditText) inflate.findViewById(R.id.etUrl);
        tilTitle.setText(bookmark.getTitle());
        tilUrl.setText(bookmark.getUrl());
        AlertDialogBuilder builder = new AlertDialogBuilder((BrowserActivity) this.context);
        builder.setTitle(bookmark.getId() == 0 ? R.string.new_bookmark : R.string.edit);
        Dialog dialog = builder.setView(inflate).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.done, new DialogClickListener2(delegate, tilTitle, tilUrl, (byte) 0)).create();
        dialog.show();
        // -1 is DialogInterface.BUTTON_POSITIVE; it is looked up after show(), and its enabled
        // state starts from whether the prefilled URL is blank, then follows text changes.
        View positiveButton = dialog.getButton(-1);
        positiveButton.setEnabled(!StringSearch.isBlank(tilUrl.getText()));
        tilUrl.addTextChangedListener(new ButtonEnableWatcher(positiveButton, (byte) 1));
        tilUrl.setOnEditorActionListener(new EditorActionHandler(positiveButton, (byte) 0));
    }

    /** Asks whether to edit the favorite (its dialog above) or delete it; DialogClickListener2 kind 2 takes the answer. */
    public final void showFavoriteMenu(Bookmark bookmark) {
        BrowserActivity activity = (BrowserActivity) this.context;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(bookmark.getTitle());
        // The item order is the button index kind 2 reads: 0 edits, 1 deletes.
        builder.params.items = new CharSequence[]{activity.getString(R.string.edit), activity.getString(R.string.delete)};
        builder.params.itemsListener = new DialogClickListener2(this, new BookmarkScreenBinding(bookmark), new ValueEntry(bookmark), (byte) 2);
        builder.setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Maps a drawable resource id to its tint list, returning null for ids it does not know. Array
     * lookups cast the slots to int[], so this needs the no-argument constructor.
     */
    public final ColorStateList getTintListForDrawable(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return EmptyArrays.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return EmptyArrays.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList themeColorStateList = ThemeUtils2.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb color list supplies its own disabled and default colors. Otherwise
            // the disabled color is derived from the plain thumb color; in both cases checked uses
            // colorControlActivated.
            if (themeColorStateList != null && themeColorStateList.isStateful()) {
                iArr[0] = ThemeUtils2.STATE_DISABLED;
                iArr2[0] = themeColorStateList.getColorForState(iArr[0], 0);
                iArr[1] = ThemeUtils2.STATE_CHECKED;
                iArr2[1] = ThemeUtils2.getThemeColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeUtils2.EMPTY_STATE;
                iArr2[2] = themeColorStateList.getDefaultColor();
            } else {
                iArr[0] = ThemeUtils2.STATE_DISABLED;
                iArr2[0] = ThemeUtils2.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                iArr[1] = ThemeUtils2.STATE_CHECKED;
                iArr2[1] = ThemeUtils2.getThemeColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeUtils2.EMPTY_STATE;
                iArr2[2] = ThemeUtils2.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(iArr, iArr2);
        } else if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTint(context, ThemeUtils2.getThemeColor(context, R.attr.colorButtonNormal));
        } else {
            if (i == R.drawable.abc_btn_borderless_material) {
                return createButtonTint(context, 0);
            }
            if (i == R.drawable.abc_btn_colored_material) {
                return createButtonTint(context, ThemeUtils2.getThemeColor(context, R.attr.colorAccent));
            }
            if (i != R.drawable.abc_spinner_mtrl_am_alpha && i != R.drawable.abc_spinner_textfield_background_material) {
                if (containsResId((int[]) this.items, i)) {
                    return ThemeUtils2.getThemeColorStateList(context, R.attr.colorControlNormal);
                }
                if (containsResId((int[]) this.settings, i)) {
                    return EmptyArrays.getColorStateList(context, R.color.abc_tint_default);
                }
                if (containsResId((int[]) this.database, i)) {
                    return EmptyArrays.getColorStateList(context, R.color.abc_tint_btn_checkable);
                }
                if (i == R.drawable.abc_seekbar_thumb_material) {
                    return EmptyArrays.getColorStateList(context, R.color.abc_tint_seek_thumb);
                }
                return null;
            }
            return EmptyArrays.getColorStateList(context, R.color.abc_tint_spinner);
        }
    }

    /**
     * Logs the request, refreshes profiles when a profile or default profile exists, and then
     * hands the request to the DownloadHandler in tintTable unless the profile gate blocks it.
     */
    public final void onDownloadRequested(DownloadRequest downloadRequest) {
        Log.i("j7", "onDownloadRequested url: " + downloadRequest.url);
        // once is read before the refresh. The download goes ahead when this earlier value is
        // false, or when the support check (run only if once is set after the refresh) reports
        // support.
        boolean once = AppGlobals.once;
        Profile profile = ProfileManager.profile;
        if ((profile == null ? ProfileManager.defaultProfile : profile) != null) {
            ProfileUpdater updater = ProfileUpdater.INSTANCE;
            ProfileUpdater.refreshProfiles();
        }
        boolean z = false;
        if (AppGlobals.once) {
            ProfileFeatureChecker checker = ProfileSupport.checker;
            TVBro app = TVBro.instance;
            // Without an app context, ErrorUtils.throwIllegalStateWithMessage throws and no download
            // is started.
            if (app == null) {
                ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                return;
            }
            z = checker.forApp(app).isSupported();
        }
        if (!checkProfileAvailable(!once || z)) {
            ((DownloadHandler) this.tintTable).handleDownload(downloadRequest);
        }
    }

    /**
     * Returns true, after a long toast (duration 1 is LENGTH_LONG), when available is false, which
     * tells the caller to stop; returns false when available is true.
     */
    public final boolean checkProfileAvailable(boolean available) {
        if (available) {
            return false;
        }
        Context mContext = (BrowserActivity) this.context;
        Toast.makeText(mContext, mContext.getString(R.string.profile_not_available), 1).show();
        return true;
    }

    /**
     * Creates the master table if it is missing and writes the identity hash of the
     * RoomOpenDelegate in items. INSERT OR REPLACE keeps a single row with id 42 across repeated
     * calls.
     */
    public final void createRoomMasterTable(DatabaseSession db) {
        ListsKt.execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ListsKt.execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + ((RoomOpenDelegate) this.items).identityHash + "')");
    }

    @Override
    public final void showLinkMenu(int x, int y, String linkUrl, String imgUrl) {
        BrowserActivity browserActivity = (BrowserActivity) this.context;
        String strippedQuoted = imgUrl;
        boolean z = true;

        // strip surrounding quotes
        if (strippedQuoted != null) {
            if (StringUtils.startsWith(strippedQuoted, "\"", false)) {
                if (StringUtils.endsWith(strippedQuoted, "\"", false)) {
                    strippedQuoted = strippedQuoted.substring(1, strippedQuoted.length() - 1);
                }
            }
        }

        if (strippedQuoted == null || !(StringUtils.startsWith(strippedQuoted, "http://", false) || StringUtils.startsWith(strippedQuoted, "https://", false))) {
            z = false;
        }
        ViewGroup contentContainer = ((BrowserHost) this.settings).host.shell.getContentContainer();
        // A 1×1 anchor view placed at margins (x, y) in the content container positions the popup
        // at the long-press point; gravity 80 is Gravity.BOTTOM.
        View view = new View(browserActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
        layoutParams.setMargins(x, y, 0, 0);
        contentContainer.addView(view, layoutParams);
        PopupMenu popupMenu = new PopupMenu(browserActivity, view, 80);
        popupMenu.inflate(R.menu.menu_link);
        popupMenu.getMenu().findItem(R.id.miOpenInNewTab).setVisible(z);
        popupMenu.getMenu().findItem(R.id.miOpenInExternalApp).setVisible(z);
        popupMenu.getMenu().findItem(R.id.miDownload).setVisible(z);
        popupMenu.getMenu().findItem(R.id.miCopyToClipboard).setVisible(strippedQuoted != null);
        popupMenu.getMenu().findItem(R.id.miShare).setVisible(strippedQuoted != null);
        popupMenu.setOnMenuItemClickListener(new LinkMenuItemListener(this, strippedQuoted));
        // The dismiss listener gets the container and the anchor, and the popup is handed to a
        // layout-change listener on the anchor, so it acts once the anchor has been laid out.
        popupMenu.setOnDismissListener(new MenuDismissListener(contentContainer, view));
        view.addOnLayoutChangeListener(new LayoutChangeListener(popupMenu));
    }

    public BrowserUiHelper(Object context, Object items, Object cache, Object tintTable, Object settings, Object database) {
        this.context = context;
        this.items = items;
        this.cache = cache;
        this.tintTable = tintTable;
        this.settings = settings;
        this.database = database;
    }

    /**
     * Wraps each DAO in its store. The tabs DAO goes into a SitePanelBinding target held in cache.
     */
    public BrowserUiHelper(AppDatabase appDatabase) {
        this.context = appDatabase;
        HistoryDao historyDao = appDatabase.historyDao();
        this.items = new HistoryStore(historyDao);
        TabsDao tabsDao = appDatabase.tabsDao();
        SitePanelBinding binding = new SitePanelBinding();
        binding.target = tabsDao;
        this.cache = binding;
        this.tintTable = new DownloadsStore(appDatabase.downloadsDao());
        FavoritesDao favoritesDao = appDatabase.favoritesDao();
        this.settings = new FavoritesStore(favoritesDao);
        this.database = new HostsStore(appDatabase.hostsDao());
    }

    public BrowserUiHelper(DatabaseConfig config, DatabaseDriver driver, DatabaseListener listener) {
        this.context = config;
        this.items = new OpenDelegateStub(-1, "", "");
        ArrayList callbacks = config.callbacks;
        this.cache = callbacks;
        DelegatingAction action = new DelegatingAction(this, (byte) 18);
        CollectionHelpers.applyEach(callbacks, new CallbackAdapter(action));
        throw new NotSupportedError(0);
    }

    /**
     * Opens the database through a framework helper whose callback carries the schema version.
     * Write-ahead logging is enabled only when the config's journal mode is WRITE_AHEAD_LOGGING,
     * and the connection manager reaches the helper through a binding.
     */
    public BrowserUiHelper(DatabaseConfig config, RoomOpenDelegate openDelegate, DatabaseListener listener) {
        String name = config.name;
        this.context = config;
        this.items = openDelegate;
        this.cache = config.callbacks;
        Context appContext = config.context;
        int version = openDelegate.version;
        OpenHelperCallback callback = new OpenHelperCallback(this, version);
        SqlOpenHelper openHelper = new FrameworkOpenHelper(appContext, name, callback);
        this.settings = openHelper;
        SitePanelBinding binding = new SitePanelBinding();
        binding.target = openHelper;
        this.tintTable = new ConnectionManager(binding, name, listener);
        openHelper.setWriteAheadLoggingEnabled(config.journalMode == JournalMode.WRITE_AHEAD_LOGGING);
    }

    /**
     * Browser-facing instance: context is the activity, tintTable the download handler, settings
     * the host, and database the app config.
     */
    public BrowserUiHelper(BrowserActivity activity, TabMenuItem tabMenu, Repository repository, DownloadHandler downloadHandler, BrowserHost host) {
        this.context = activity;
        this.items = tabMenu;
        this.cache = repository;
        this.tintTable = downloadHandler;
        this.settings = host;
        AppConfig config = AppGlobals.config;
        // throwIllegalStateWithMessage always throws (throw null is only for the compiler), so
        // construction never completes without a config.
        if (config == null) {
            ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
            throw null;
        }
        this.database = config;
    }

    /**
     * Stores the views only; rootLayout is not kept.
     */
    public BrowserUiHelper(FrameLayout rootLayout, ImageView imageView, View contentView, ViewGroup viewGroup, TextView textView, View headerView, View footerView) {
        this.context = imageView;
        this.items = contentView;
        this.cache = viewGroup;
        this.tintTable = textView;
        this.settings = headerView;
        this.database = footerView;
    }

    /**
     * Playback-matching instance: context holds the PeriodRecord, items starts as an empty list
     * and cache as an empty map. tintTable, settings and database start null, which
     * addResolvedEntry skips, so the first refreshEntries takes its empty-list branch.
     */
    public BrowserUiHelper(PeriodRecord period) {
        this.context = period;
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        this.items = ArrayImmutableList.EMPTY;
        this.cache = EntryMap.EMPTY;
    }
}
