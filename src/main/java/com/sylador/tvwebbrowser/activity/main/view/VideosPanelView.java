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
import java.util.Collections;
import java.util.List;

import android.view.ViewGroup;
import android.widget.TextView;

import android.webkit.CookieManager;

import kotlin.Unit;
import unnamed.AppUtils;
import unnamed.DetectedMedia;
import unnamed.DispatchRunnable;
import unnamed.DownloadStatusFormatter;
import unnamed.FetchError;
import unnamed.FetchSuccess;
import unnamed.HlsPlaylistFetcher;
import unnamed.MediaOption;
import unnamed.MediaType;
import unnamed.SourceKind;
import unnamed.StreamSource;
import unnamed.ItemViewBinding;
import unnamed.VideoViewHolder;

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

    /** Fetches the options of the stream at source (HlsPlaylistFetcher) off the main thread; done gets the FetchResult on the panel's thread. */
    public final void fetchOptions(StreamSource source, Function1<Object, ?> done) {
        String cookies = CookieManager.getInstance().getCookie(source.url);
        new Thread(() -> {
            Object result = new HlsPlaylistFetcher(source, cookies, null, (byte) 1).invokeSuspend(Unit.INSTANCE);
            post(() -> done.invoke(result));
        }, "Stream options").start();
    }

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

    /** The rows: the videos, each followed, once fetched, by its stream's options (MediaOption) or why it has none (a String). */
    public final List<Object> entries = new ArrayList<>();
    /** Counts the lists shown, so the options of an earlier list are not added to a later one. */
    private int shown;

    /**
     * Lists the page's videos, one row each (its title, else its URL, and its kind); a click picks it.
     * An HLS or DASH video's quality options follow it (their labels, AppUtils.formatQualityLabel); an
     * option's row (VideoViewHolder) picks it on a click, and lists Open and Copy link from its more button or the Menu key.
     */
    public final void showVideos(List<DetectedMedia> found) {
        entries.clear();
        entries.addAll(found);
        int list = ++shown;
        for (DetectedMedia video : found) {
            SourceKind kind = video.type == MediaType.HLS ? SourceKind.HLS : video.type == MediaType.DASH ? SourceKind.DASH : null;
            if (kind != null) {
                // mimeType and thumbnailUrl hold the page and the user agent the script reported.
                fetchOptions(new StreamSource(video.url, kind, video.mimeType, video.thumbnailUrl), result -> {
                    if (list == shown) {
                        List<?> rows = result instanceof FetchSuccess ? ((FetchSuccess) result).options : Collections.singletonList(
                                new DownloadStatusFormatter(getContext()).getErrorMessage(((FetchError) result).code));
                        int at = entries.indexOf(video) + 1;
                        entries.addAll(at, rows);
                        binding.list.getAdapter().notifyItemRangeInserted(at, rows.size());
                    }
                    return Unit.INSTANCE;
                });
            }
        }
        binding.list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return entries.get(position) instanceof MediaOption ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    // A TV list row, as the downloads panel's, showing the option's label alone.
                    ItemViewBinding option = DownloadsPanelView.Adapter.inflateRow(parent);
                    ((View) option.details).setVisibility(GONE);
                    ((View) option.progress).setVisibility(GONE);
                    return new VideoViewHolder(VideosPanelView.this, option);
                }
                TextView row = new TextView(parent.getContext());
                row.setFocusable(true);
                // The row that focusFirstRow focuses (DispatchRunnable kind 14 looks for llMain).
                row.setId(R.id.llMain);
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object entry = entries.get(position);
                if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).video = (MediaOption) entry;
                    ((TextView) ((VideoViewHolder) holder).binding.title).setText(AppUtils.formatQualityLabel(getContext(), (MediaOption) entry));
                    return;
                }
                TextView row = (TextView) holder.itemView;
                row.setOnClickListener(null);
                if (entry instanceof DetectedMedia) {
                    DetectedMedia video = (DetectedMedia) entry;
                    row.setText((video.title != null ? video.title : video.url) + " · " + video.type);
                    row.setOnClickListener(v -> {
                        if (onVideoPicked != null) {
                            onVideoPicked.invoke(video);
                        }
                    });
                } else {
                    row.setText("    " + entry);
                }
            }

            @Override
            public int getItemCount() {
                return entries.size();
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
