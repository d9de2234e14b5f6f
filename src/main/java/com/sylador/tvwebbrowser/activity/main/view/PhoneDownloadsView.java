/*
 * Downloads panel for the phone layout that starts hidden and is opened and closed with a short
 * fade and slide. The constructor binds seven child views, sets up a non-animated list with an
 * item decoration, and wires the back, folder and menu buttons. On TV builds it also loads the
 * config and starts a provider. openFolder asks the navigator to open a folder and shows the panel
 * if needed; hide closes the folder and fades out. showItemMenu turns the navigator's actions for
 * one item into rows of the actions sheet. The actionsSheet and navigator fields must be assigned
 * by the owner before these methods run.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionResources;
import unnamed.BackCallback;
import unnamed.BackHandler;
import unnamed.CollectionUtils;
import unnamed.ConfigLoader;
import unnamed.ConfigValue;
import unnamed.ContextClickListener;
import unnamed.DownloadAction;
import unnamed.DownloadConfig;
import unnamed.DownloadItem;
import unnamed.DownloadsAdapter;
import unnamed.DownloadsClickListener;
import unnamed.DownloadsNavigator;
import unnamed.ErrorUtils;
import unnamed.FileUtils;
import unnamed.Globals;
import unnamed.ItemActionListener;
import unnamed.ItemDecorationImpl;
import unnamed.PhoneDownloadsBinding;
import unnamed.Providers;
import unnamed.RemoteConfig;
import unnamed.TaskRunnable;
import unnamed.JobFactory;
import unnamed.RequestParams;
import unnamed.ViewBindingUtils;

/**
 * Phone downloads browser sheet.
 */
public final class PhoneDownloadsView extends RelativeLayout {

    public static final int INITIAL_STATE = 0;
    /** Delay in ms before focus is put back on a row after the list changed. */
    public static final int REQUEST_FOCUS_DELAY = 100;

    public final PhoneDownloadsBinding binding;
    public final FileUtils fileUtils;
    public final DownloadsAdapter adapter;
    public final BackHandler backCallback;

    public PhoneActionsSheet actionsSheet;
    public DownloadsNavigator navigator;
    /**
     * Reset to null each time openFolder runs, before the navigator loads the folder.
     */
    public List currentItems;

    public PhoneDownloadsView(Context ctx) {
        this(ctx, null);
    }

    public PhoneDownloadsView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        LayoutInflater.from(ctx).inflate(R.layout.view_phone_downloads, this);
        int id;
        missingId: {
            id = R.id.ibBack;
            ImageButton ibBack = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibBack == null) break missingId;
            id = R.id.ibFolder;
            ImageButton ibFolder = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibFolder == null) break missingId;
            id = R.id.ibMenu;
            ImageButton ibMenu = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibMenu == null) break missingId;
            id = R.id.llFilters;
            LinearLayout llFilters = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llFilters == null) break missingId;
            id = R.id.rvItems;
            RecyclerView rvItems = (RecyclerView) ViewBindingUtils.findChildViewById(this, id);
            if (rvItems == null) break missingId;
            id = R.id.svFilters;
            HorizontalScrollView svFilters = (HorizontalScrollView) ViewBindingUtils.findChildViewById(this, id);
            if (svFilters == null) break missingId;
            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvEmpty == null) break missingId;

            binding = new PhoneDownloadsBinding(this, ibBack, ibFolder, ibMenu, llFilters, rvItems, svFilters,
                    tvEmpty);
            // Supplies the description line shown under the title in the item menu.
            fileUtils = new FileUtils(ctx);
            adapter = new DownloadsAdapter(this);
            backCallback = new BackHandler(this, (byte) 9);

            setBackgroundColor(JobFactory.resolveColor(ctx, R.attr.tbColorDsBgChrome));
            setClickable(true);
            setVisibility(GONE);

            rvItems.setLayoutManager(new LinearLayoutManager(ctx,
                    LinearLayoutManager.VERTICAL, false));
            // With no item animator, list changes show up immediately instead of animating.
            rvItems.setItemAnimator(null);
            // The decoration is given both the list and the adapter.
            rvItems.addItemDecoration(new ItemDecorationImpl(rvItems, adapter));
            rvItems.setAdapter(adapter);

            ibBack.setOnClickListener(new DownloadsClickListener(this, (byte) 0));
            ibFolder.setOnClickListener(new DownloadsClickListener(this, (byte) 1));

            // tv is read before the config load below, while the check that starts the provider
            // reads Globals.isTv again after that load.
            boolean tv = Globals.isTv;
            RemoteConfig config = RemoteConfig.current;
            // The load is skipped only when both the current and the fallback config are null.
            if ((config == null ? RemoteConfig.fallback : config) != null) {
                ConfigLoader.load();
            }
            // On TV the app context is required; if it is missing, construction fails with an
            // IllegalStateException carrying the message below.
            if (Globals.isTv) {
                TVBro appContext = Globals.appContext;
                if (appContext == null) {
                    ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                    throw null;
                }
                Providers.instance.createFor(appContext).start();
            }
            // The folder button appears only when the earlier tv value was false.
            ibFolder.setVisibility(tv ? GONE : VISIBLE);
            ibMenu.setOnClickListener(new ContextClickListener(this, ctx, (byte) 4));
            return;
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(id)));
        throw null;
    }

    public final BackCallback getBackCallback() { return backCallback; }

    /**
     * Does nothing unless the panel is VISIBLE. It closes the action sheet and the open folder,
     * disables back handling, then runs the same 200 ms fade-and-slide-out as the bookmarks panel,
     * with a code-27 end action.
     */
    public final void hide() {
        if (getVisibility() != VISIBLE) return;
        actionsSheet.hide();
        navigator.closeFolder();
        backCallback.setEnabled(false);
        animate().cancel();
        animate().alpha(0f).translationY(getHeight() * 0.05f).setDuration(200).withEndAction(new TaskRunnable(this, (byte) 27)).start();
    }

    /**
     * Builds one menu row per navigator action for the item, in the same order, each with the
     * action's glyph, its label string and a listener bound to both the item and the action. The
     * list is pre-sized from the action count. The sheet header shows the item title and a
     * description from fileUtils, with both flags set to true.
     */
    public final void showItemMenu(DownloadConfig item) {
        ArrayList<DownloadAction> actions = navigator.buildActions(item);
        ArrayList<RequestParams> items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(actions));
        for (DownloadAction action : actions) {
            items.add(new RequestParams(ActionResources.getGlyph(action),
                    getContext().getString(ActionResources.getLabelRes(action)), false, null,
                    new ItemActionListener(this, item, action, (byte) 9), 12));
        }
        actionsSheet.show(item.title, FileUtils.describe(fileUtils, item, true, true), items);
    }

    /**
     * Always resets the item list and asks the navigator to open the folder. If the panel is
     * already visible with back handling enabled, it only navigates and does not animate.
     * Otherwise it re-enables back handling and fades in from alpha 0 and a 5 percent offset over
     * 200 ms. A call made mid-hide (still VISIBLE but back disabled) cancels the fade-out, so its
     * end action does not run, and the panel fades back in.
     */
    public final void openFolder(Long folderId) {
        currentItems = null;
        navigator.openFolder(folderId);
        if (getVisibility() == VISIBLE && backCallback.enabled) return;
        backCallback.setEnabled(true);
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(0f);
        setTranslationY(getHeight() * 0.05f);
        animate().alpha(1f).translationY(0).setDuration(200).start();
    }
}
