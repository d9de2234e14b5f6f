package com.sylador.tvwebbrowser.activity.main.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.DetectedMedia;
import unnamed.DispatchRunnable;
import unnamed.MediaOption;

/** The panel listing the videos found on the page, one row per video. */
public final class VideosPanelView extends FrameLayout {
    /** Milliseconds to wait after the rows are set before the first row takes focus. */
    public static final int REQUEST_FOCUS_DELAY = 100;

    public final Binding binding;

    public VideosPanelView(Context context) {
        this(context, null);
    }

    public VideosPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.binding = new Binding(list);
    }

    /** Gets the stream picked in the list (a row click or Open in a row's menu); set by the owner of the panel. */
    public Function1<MediaOption, ?> onOptionPicked;

    /** Hands option to onOptionPicked, if one is set. */
    public final void pick(MediaOption option) {
        Function1<MediaOption, ?> callback = this.onOptionPicked;
        if (callback != null) {
            callback.invoke(option);
        }
    }

    /** Lists open and copy link for a stream under anchor (the row's more button). */
    public final void showItemMenu(MediaOption option, View anchor) {
        Context context = getContext();
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(Menu.NONE, 0, 0, R.string.dl_action_open);
        menu.getMenu().add(Menu.NONE, 1, 1, R.string.dl_action_copy_link);
        menu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == 0) {
                pick(option);
            } else {
                String url = option.spec.getUrl();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
            }
            return true;
        });
        menu.show();
    }

    /** Gets the video picked in the list of the page's videos; set by the owner of the panel. */
    public Function1<DetectedMedia, ?> onVideoPicked;

    /** The page's videos the list shows. */
    public final List<DetectedMedia> videos = new ArrayList<>();

    /** Lists the page's videos, one row each (its title, else its URL, and its kind); a click picks it. */
    public final void showVideos(List<DetectedMedia> found) {
        videos.clear();
        videos.addAll(found);
        binding.list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setFocusable(true);
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                DetectedMedia video = videos.get(position);
                ((TextView) holder.itemView).setText((video.title != null ? video.title : video.url) + " · " + video.type);
                holder.itemView.setOnClickListener(v -> {
                    if (onVideoPicked != null) {
                        onVideoPicked.invoke(video);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
        setVisibility(VISIBLE);
    }

    /** Opens the panel with the videos (entries) for the toolbar's videos button (anchor) in its function buttons (group). */
    public final void show(View anchor, ViewGroup group, List entries) {
        showVideos((List<DetectedMedia>) entries);
        focusFirstRow();
    }

    /** Moves focus to the first row once the list has laid it out. */
    public final void focusFirstRow() {
        postDelayed(new DispatchRunnable(this, (byte) 14), REQUEST_FOCUS_DELAY);
    }

    /** The panel's views. */
    public static final class Binding {
        public final RecyclerView list;

        public Binding(RecyclerView list) {
            this.list = list;
        }
    }
}
