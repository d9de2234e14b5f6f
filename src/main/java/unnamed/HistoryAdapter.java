package unnamed;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/** The phone history list: items newest first under a header for each day. */
public final class HistoryAdapter extends ListAdapterBase {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public final PhoneHistoryView view;
    public final AsyncListDiffer<Object> differ;

    public HistoryAdapter(PhoneHistoryView view) {
        this.view = view;
        this.differ = new AsyncListDiffer<>(this, ENTRIES);
        this.differ.addListListener(this::onItemsChanged);
        setHasStableIds(true);
    }

    /** Shows items (newest first); every row is rebound so it shows the current selection. */
    public final void submit(List<HistoryItem> items) {
        ArrayList<Object> entries = new ArrayList<>(items.size() + 8);
        long day = Long.MIN_VALUE;
        for (HistoryItem item : items) {
            long itemDay = startOfDay(item.getTime());
            if (itemDay != day) {
                day = itemDay;
                entries.add(new SectionedAdapter.Header(day));
            }
            entries.add(item);
        }
        this.differ.submitList(entries, () -> notifyItemRangeChanged(0, itemCount(), "state"));
    }

    public final int itemCount() {
        return this.differ.getCurrentList().size();
    }

    public final Object getItem(int position) {
        return this.differ.getCurrentList().get(position);
    }

    static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Header of a day: "Today", "Yesterday" or the date. */
    public final String headerTitle(long day) {
        if (DateUtils.isToday(day)) {
            return this.view.getContext().getString(R.string.w2_today);
        }
        if (DateUtils.isToday(day + DateUtils.DAY_IN_MILLIS)) {
            return this.view.getContext().getString(R.string.dl_yesterday);
        }
        return DateFormat.getMediumDateFormat(this.view.getContext()).format(new Date(day));
    }

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position) instanceof SectionedAdapter.Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final long getItemId(int position) {
        Object entry = getItem(position);
        // Day starts are far from the row ids, and negated they never meet one.
        return entry instanceof SectionedAdapter.Header ? -((SectionedAdapter.Header) entry).key - 1 : ((HistoryItem) entry).getId();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HeaderHolder(binding.root, binding.title, day -> headerTitle(((Number) day).longValue()));
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_phone_history_row, parent, false);
        int id = R.id.ibOptions;
        ImageButton ibOptions = (ImageButton) ViewBindings.findChildViewById(row, id);
        if (ibOptions != null) {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(row, id);
            if (ivIcon != null) {
                id = R.id.llMain;
                LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(row, id);
                if (llMain != null) {
                    id = R.id.tvCaption;
                    TextView tvCaption = (TextView) ViewBindings.findChildViewById(row, id);
                    if (tvCaption != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(row, id);
                        if (tvTitle != null) {
                            return new RowHolder(this.view, row, new ItemViews(llMain, ivIcon, tvTitle, tvCaption, ibOptions, null, null));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object entry = getItem(position);
        if (entry instanceof SectionedAdapter.Header) {
            ((HeaderHolder) holder).bind(((SectionedAdapter.Header) entry).key);
            return;
        }
        HistoryFilter filter = this.view.selection;
        if (filter == null) {
            return;
        }
        RowHolder row = (RowHolder) holder;
        HistoryItem item = (HistoryItem) entry;
        boolean changed = row.item == null || row.item.getId() != item.getId();
        row.item = item;
        // The row shows the generic page icon; no favicon is loaded for it.
        this.view.historyStore.bind(item, filter, row.views, changed, url -> Unit.INSTANCE);
    }

    /** Holds a history row; clicks go to the navigator. */
    static final class RowHolder extends RecyclerItemHolder {
        final ItemViews views;
        HistoryItem item;

        RowHolder(PhoneHistoryView view, View row, ItemViews views) {
            super(row);
            this.views = views;
            View main = (View) views.background;
            main.setOnClickListener(v -> {
                if (this.item != null && view.navigator != null) {
                    view.navigator.onItemClick(this.item);
                }
            });
            main.setOnLongClickListener(v -> {
                if (this.item == null || view.navigator == null) {
                    return false;
                }
                view.navigator.startSelection(this.item);
                return true;
            });
            ((View) views.menuButton).setOnClickListener(v -> {
                if (this.item != null) {
                    showItemMenu(view, this.item);
                }
            });
        }
    }

    static final DiffUtil.ItemCallback<Object> ENTRIES = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof HistoryItem && newItem instanceof HistoryItem) {
                return ((HistoryItem) oldItem).getId() == ((HistoryItem) newItem).getId();
            }
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof HistoryItem && newItem instanceof HistoryItem) {
                HistoryItem a = (HistoryItem) oldItem;
                HistoryItem b = (HistoryItem) newItem;
                return a.getTime() == b.getTime() && CheckUtils.areEqual(a.getTitle(), b.getTitle())
                        && CheckUtils.areEqual(a.getUrl(), b.getUrl());
            }
            return oldItem.equals(newItem);
        }
    };

    /** Shows open, copy link and delete for item in the actions sheet. */
    static void showItemMenu(PhoneHistoryView view, HistoryItem item) {
        android.content.Context context = view.getContext();
        ArrayList<RequestParams> rows = new ArrayList<>();
        rows.add(new RequestParams(android.R.drawable.ic_menu_view, context.getString(R.string.dl_action_open), false, null, () -> {
            HistoryNavigator navigator = view.navigator;
            if (navigator != null && navigator.onOpen != null) {
                navigator.onOpen.invoke(item);
            }
            return Unit.INSTANCE;
        }, 12));
        rows.add(new RequestParams(android.R.drawable.ic_menu_edit, context.getString(R.string.dl_action_copy_link), false, null, () -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(item.getTitle(), item.getUrl()));
            return Unit.INSTANCE;
        }, 12));
        rows.add(new RequestParams(android.R.drawable.ic_menu_delete, context.getString(R.string.dl_action_delete), false, null, () -> {
            HistoryNavigator navigator = view.navigator;
            if (navigator != null) {
                navigator.delete(Collections.singletonList(item));
            }
            return Unit.INSTANCE;
        }, 12));
        view.sheet.show(item.getTitle(), item.getUrl(), rows);
    }
}
