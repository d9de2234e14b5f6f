package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.Action;
import unnamed.ActionResources;
import unnamed.DownloadAction;
import unnamed.DownloadConfig;
import unnamed.DownloadRowBinder;
import unnamed.DownloadViewHolder;
import unnamed.DownloadsNavigator;
import unnamed.AssetIndex;
import unnamed.FileUtils;
import unnamed.GroupPicker;
import unnamed.ItemViewBinding;
import unnamed.ListAdapterBase;
import unnamed.PanelView;
import unnamed.ViewTask;

/** The downloads panel: a header, the list of downloads and a text shown while the list is empty. */
public class DownloadsPanelView extends PanelView {
    // Callers read these only to make sure the class is initialized; they carry no value.
    public static int FLAGS;
    public static int MODE;
    public static int initMarker;

    public final Binding binding;
    public final Adapter adapter;
    /** The item menu that is open, or null. */
    public PopupMenu menu;
    /** Runs the actions picked on the downloads; set by the owner of the panel. */
    public DownloadsNavigator navigator;
    /** The header (first), empty text (second) and list (third), as focus moves read them. */
    public final AssetIndex views;
    /** The focus move waiting to run; cancelled when another starts. */
    public GroupPicker focusJob;
    /** Run when the panel hides (focus back to the toolbar's downloads button); set by the owner of the panel. */
    public Action onClosed;

    public DownloadsPanelView(Context context) {
        this(context, null);
    }

    public DownloadsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView headerView = new TextView(context);
        headerView.setText(R.string.downloads_panel_title);
        // The header takes focus when there is no row to focus.
        headerView.setFocusable(true);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TextView emptyView = new TextView(context);
        emptyView.setText(R.string.downloads_panel_empty);
        emptyView.setVisibility(GONE);
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A fixed width, so that showPanel can align the panel's right edge with its owner view.
        addView(root, new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.ds_panel_width),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.adapter = new Adapter(this);
        list.setAdapter(this.adapter);
        this.binding = new Binding(root, headerView, list, emptyView);
        this.views = new AssetIndex(headerView, emptyView, list);
    }

    @Override
    public View getPanel() {
        return this.binding.root;
    }

    public final boolean isOpen() {
        return isPanelVisible();
    }

    @Override
    public final void onHidden() {
        dismissMenu();
        if (this.navigator != null) {
            this.navigator.closeFolder();
        }
        if (this.onClosed != null) {
            this.onClosed.invoke();
        }
    }

    /** Closes the open item menu, if there is one. */
    public final void dismissMenu() {
        PopupMenu open = this.menu;
        if (open != null) {
            this.menu = null;
            open.dismiss();
        }
    }

    /** Lists the actions of a download under anchor (the row's more button); the one picked is run by the navigator. */
    public final void showItemMenu(DownloadConfig item, View anchor) {
        DownloadsNavigator navigator = this.navigator;
        if (navigator == null) {
            return;
        }
        dismissMenu();
        ArrayList<DownloadAction> actions = navigator.buildActions(item);
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < actions.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, ActionResources.getLabelRes(actions.get(i)));
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            new ViewTask(this, item, actions.get(menuItem.getItemId()), (byte) 4).invoke();
            return true;
        });
        popup.setOnDismissListener(dismissed -> {
            if (this.menu == dismissed) {
                this.menu = null;
            }
        });
        this.menu = popup;
        popup.show();
    }

    /** The views of the panel. */
    public static final class Binding {
        public final LinearLayout root;
        public final TextView headerView;
        public final RecyclerView list;
        public final TextView emptyView;

        public Binding(LinearLayout root, TextView headerView, RecyclerView list, TextView emptyView) {
            this.root = root;
            this.headerView = headerView;
            this.list = list;
            this.emptyView = emptyView;
        }
    }

    /** Shows the downloads, one row each (DownloadViewHolder: name, status and the more button); new lists are diffed in the background. */
    public static final class Adapter extends ListAdapterBase {
        private static final DiffUtil.ItemCallback<Object> SAME_DOWNLOAD = new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return keyOf(oldItem).equals(keyOf(newItem));
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };

        public final AsyncListDiffer<Object> differ;
        public final DownloadsPanelView panel;
        private final FileUtils fileUtils;

        public Adapter(DownloadsPanelView panel) {
            this.panel = panel;
            this.fileUtils = new FileUtils(panel.getContext());
            this.differ = new AsyncListDiffer<>(this, SAME_DOWNLOAD);
            // Each committed list is passed on to onItemsChanged, as the app's other list adapters do.
            this.differ.addListListener(this::onItemsChanged);
        }

        /** The key a download is found by, e.g. "d42" for the download with id 42. */
        public static String keyOf(Object item) {
            return "d" + ((DownloadConfig) item).id;
        }

        public final int count() {
            return this.differ.getCurrentList().size();
        }

        @Override
        public final int getItemCount() {
            return count();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadViewHolder(this.panel, inflateRow(parent));
        }

        /** A TV download row (this panel's and the TV downloads screen's): its actions are in its menu, so the action buttons stay hidden. */
        public static ItemViewBinding inflateRow(ViewGroup parent) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_phone_download_row, parent, false);
            row.findViewById(R.id.llMain).setFocusable(true);
            // The row's actions are in its menu (the more button, the Menu key or a long press).
            row.findViewById(R.id.ibFirst).setVisibility(GONE);
            row.findViewById(R.id.ibSecond).setVisibility(GONE);
            return new ItemViewBinding(row, row.findViewById(R.id.llMain),
                    row.findViewById(R.id.ivIcon), row.findViewById(R.id.tvTitle), row.findViewById(R.id.tvCaption),
                    row.findViewById(R.id.pbProgress), row.findViewById(R.id.ibFirst), row.findViewById(R.id.ibSecond),
                    row.findViewById(R.id.ibOptions));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadConfig item = (DownloadConfig) this.differ.getCurrentList().get(position);
            DownloadViewHolder row = (DownloadViewHolder) holder;
            row.menuController = item;
            DownloadRowBinder.bindStatus(item, this.fileUtils, (TextView) row.binding.title, (TextView) row.binding.details,
                    (ImageView) row.binding.icon, (ProgressBar) row.binding.progress, !item.isDone(), false);
        }
    }
}
