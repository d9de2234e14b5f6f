package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.widgets.NearestFocusRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionResources;
import unnamed.BackHandler;
import unnamed.DownloadAction;
import unnamed.DownloadConfig;
import unnamed.DownloadItems;
import unnamed.DownloadsNavigator;
import unnamed.FileUtils;
import unnamed.TabMenuBinding;

/** The TV downloads screen: a title, the downloads (a click runs the main action of one, its more button or the Menu key lists them all) and an empty text. */
public final class DownloadsScreenView extends FrameLayout {
    // Callers read these only to make sure the class is initialized; they carry no value.
    public static int initMarker;
    public static int ROW_FLAGS;
    /** Delay in ms before focus is put back on a row after the list changed. */
    public static final int REQUEST_FOCUS_DELAY = 100;

    public final TextView headerView;
    public final RecyclerView list;
    public final TextView emptyView;
    /** The screen's views as its focus helpers (FocusRequest, UiTaskRunner) find them: filter tabs, header button, list. */
    public final TabMenuBinding binding;
    public final DownloadItems adapter;
    public final FileUtils fileUtils;
    public final BackHandler backCallback;
    public DownloadsNavigator navigator;

    public DownloadsScreenView(Context context) {
        this(context, null);
    }

    public DownloadsScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.headerView = new TextView(context);
        this.headerView.setText(R.string.w2_downloads_title);
        this.headerView.setTextSize(22);
        // The title takes focus when there is no row to focus.
        this.headerView.setFocusable(true);
        this.list = new NearestFocusRecyclerView(context);
        // The header's button closes the screen; focus falls back to it when no row can take it.
        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription(context.getString(R.string.back));
        closeButton.setOnClickListener(v -> hide());
        LinearLayout header = new LinearLayout(context);
        header.addView(this.headerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        header.addView(closeButton);
        // Filter tabs, tagged "filter:<name>"; none are shown yet.
        LinearLayout filters = new LinearLayout(context);
        this.list.setLayoutManager(new LinearLayoutManager(context));
        this.emptyView = new TextView(context);
        this.emptyView.setText(R.string.w2_downloads_empty);
        this.emptyView.setVisibility(GONE);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(filters, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(this.list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(this.emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.fileUtils = new FileUtils(context);
        this.binding = new TabMenuBinding(root, filters, closeButton, closeButton, this.list);
        this.adapter = new DownloadItems(this);
        this.list.setAdapter(this.adapter);
        this.backCallback = new BackHandler(this, (byte) 2);
        setVisibility(GONE);
    }

    /** Shows the screen with every download. */
    public final void show() {
        setVisibility(VISIBLE);
        this.backCallback.setEnabled(true);
        if (this.navigator != null) {
            this.navigator.openFolder(null);
        }
        this.headerView.requestFocus();
    }

    public final void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.closeFolder();
        }
        this.backCallback.setEnabled(false);
        setVisibility(GONE);
        if (this.onClosed != null) {
            this.onClosed.invoke();
        }
    }

    /** Run when the screen hides (focus back to the toolbar); set by the owner of the screen. */
    public unnamed.Action onClosed;

    /** Called by the navigator with the downloads to list; focusId is the download to scroll to, or null. */
    public final void showDownloads(List<DownloadConfig> items, Long focusId) {
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
        this.emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
        if (focusId != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == focusId) {
                    this.list.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /** Lists the actions of a download under its row; the one picked is run by the navigator. */
    public final void showActions(View anchor, DownloadConfig item) {
        DownloadsNavigator navigator = this.navigator;
        if (navigator == null) {
            return;
        }
        ArrayList<DownloadAction> actions = navigator.buildActions(item);
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < actions.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, ActionResources.getLabelRes(actions.get(i)));
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            navigator.handle(item, actions.get(menuItem.getItemId()));
            return true;
        });
        menu.show();
    }
}
