package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The rows of the phone bookmarks sheet (items: BookmarkItem): each row shows a title and a
 * caption line; a click hands the row to the sheet's navigator.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.RowHolder> {
    /** Label and icon of each ItemAction, by ordinal. */
    public static final int[] ACTION_NAMES = {R.string.open_in_new_tab, R.string.edit, R.string.rename, R.string.move_to_folder,
            R.string.move_up, R.string.move_down, R.string.delete};
    static final int[] ACTION_ICONS = {android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_edit,
            android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_more, android.R.drawable.arrow_up_float,
            android.R.drawable.arrow_down_float, android.R.drawable.ic_menu_delete};

    public final PhoneBookmarksView view;
    public final ArrayList items = new ArrayList();

    public BookmarkAdapter(PhoneBookmarksView view) {
        this.view = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = dp(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, dp(context, 10), pad, dp(context, 10));
        row.setMinimumHeight(dp(context, 56));
        row.setClickable(true);
        row.setFocusable(true);

        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(title);

        TextView caption = new TextView(context);
        caption.setSingleLine(true);
        caption.setEllipsize(TextUtils.TruncateAt.END);
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.addView(caption);

        RowHolder holder = new RowHolder(row, title, caption);
        row.setOnClickListener(clicked -> {
            int position = holder.getBindingAdapterPosition();
            BookmarksController navigator = view.navigator;
            if (position != RecyclerView.NO_POSITION && position < items.size() && navigator != null) {
                navigator.onItemClick((BookmarkItem) items.get(position));
            }
        });
        // A long press opens the row's actions (BookmarksController.getActions) in the actions sheet.
        row.setOnLongClickListener(clicked -> {
            int position = holder.getBindingAdapterPosition();
            return position != RecyclerView.NO_POSITION && position < items.size()
                    && showItemMenu((BookmarkItem) items.get(position));
        });
        return holder;
    }

    /** Shows the actions the navigator offers for item; false when there are none (e.g. the home page folder). */
    boolean showItemMenu(BookmarkItem item) {
        BookmarksController navigator = view.navigator;
        if (navigator == null) {
            return false;
        }
        List<ActionEntry> actions = navigator.getActions(item, true);
        if (actions.isEmpty()) {
            return false;
        }
        Context context = view.getContext();
        ArrayList<RequestParams> rows = new ArrayList<>();
        for (ActionEntry entry : actions) {
            ItemAction action = entry.action;
            rows.add(new RequestParams(ACTION_ICONS[action.ordinal()], context.getString(ACTION_NAMES[action.ordinal()]),
                    entry.enabled, null, () -> {
                        navigator.onItemAction(item, action);
                        return Unit.INSTANCE;
                    }, 8));
        }
        Bookmark bookmark = item instanceof BookmarkEntry ? ((BookmarkEntry) item).tab : ((FolderItem2) item).bookmark;
        view.sheet.show(bookmark.getTitle(), bookmark.getUrl(), rows);
        return true;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object item = items.get(position);
        Context context = holder.itemView.getContext();
        String title;
        String caption = null;
        int level = 0;
        boolean selected = false;
        if (item instanceof BookmarkEntry) {
            BookmarkEntry entry = (BookmarkEntry) item;
            String name = entry.tab.getTitle();
            String url = entry.tab.getUrl();
            title = name != null && !name.isEmpty() ? name : url;
            // Search results name their folder; a folder's own rows show the address.
            caption = entry.message != null && !entry.message.isEmpty() ? entry.message : url;
        } else if (item instanceof FolderItem2) {
            FolderItem2 folder = (FolderItem2) item;
            title = folder.title;
            caption = context.getResources().getQuantityString(R.plurals.bookmark_count, folder.count, folder.count);
        } else if (item instanceof FolderOption) {
            FolderOption option = (FolderOption) item;
            title = option.title;
            level = option.level;
            selected = option.selected;
        } else if (item instanceof ImportOption) {
            ImportOption option = (ImportOption) item;
            title = option.title;
            caption = option.caption;
        } else if (item instanceof FileItemMarker) {
            FileItemMarker file = (FileItemMarker) item;
            title = file.file.name;
            caption = file.details;
        } else if (item == SpecialItem.ADD) {
            title = context.getString(R.string.new_folder);
        } else if (item == SpecialItem.FILES) {
            title = context.getString(R.string.bookmark_other_file);
        } else {
            title = ((BookmarkItem) item).id;
        }
        holder.title.setText(title);
        holder.caption.setText(caption);
        holder.caption.setVisibility(caption == null || caption.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        // Folder choices are indented by their depth, 16 dp a level.
        int pad = dp(context, 16);
        holder.itemView.setPaddingRelative(pad + level * pad, holder.itemView.getPaddingTop(), pad, holder.itemView.getPaddingBottom());
        holder.itemView.setActivated(selected);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** One row: its title and caption. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView caption;

        public RowHolder(LinearLayout row, TextView title, TextView caption) {
            super(row);
            this.title = title;
            this.caption = caption;
        }
    }
}
