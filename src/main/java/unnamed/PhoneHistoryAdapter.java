/*
 * Adapts phone history items for a list with section headers. Row views are bound by hand from the
 * row layout, row ids come from item times, and headers get their titles from headerTitle through
 * a reflective function. Binding passes each item to the view's history store and may start a
 * title load on the view's scope. showItemMenu builds the open, copy link and delete rows for the
 * actions sheet.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

/** List adapter for the phone history, with section headers. */
public final class PhoneHistoryAdapter extends SectionedListAdapter {
    public final PhoneHistoryView view;

    public PhoneHistoryAdapter(PhoneHistoryView view) {
        // Items are compared through HistoryDiffCallback.
        super(HistoryDiffCallback.INSTANCE);
        this.view = view;
    }

    @Override
    public final HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Header titles come from this adapter's headerTitle(long).
        return new HeaderHolder(Objects.requireNonNull(binding.root), binding.title,
                new ReflectiveFunction(1, this, PhoneHistoryAdapter.class, "headerTitle", "headerTitle(J)Ljava/lang/String;", 0, (byte) 19));
    }

    @Override
    public final RecyclerItemHolder createItemViewHolder(ViewGroup parent) {
        // The row is inflated without attaching, so the list can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_phone_history_row, parent, false);
        // id always names the view about to be looked up, so a failed lookup reports the right
        // resource.
        int id = R.id.ibOptions;
        ImageButton ibOptions = (ImageButton) FlowOperators.findRequired(view, R.id.ibOptions);
        if (ibOptions != null) {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) FlowOperators.findRequired(view, R.id.ivIcon);
            if (ivIcon != null) {
                id = R.id.llMain;
                LinearLayout llMain = (LinearLayout) FlowOperators.findRequired(view, R.id.llMain);
                if (llMain != null) {
                    id = R.id.tvCaption;
                    TextView tvCaption = (TextView) FlowOperators.findRequired(view, R.id.tvCaption);
                    if (tvCaption != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) FlowOperators.findRequired(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            LinearLayout root = (LinearLayout) view;
                            BrowserUiHelper binding = new BrowserUiHelper(root, ibOptions, ivIcon, llMain, tvCaption, tvTitle);
                            return new PhoneHistoryViewHolder(this.view, binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource of the missing
        // view.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final long getItemId(Object obj) {
        // The history time is the stable id for a row.
        return ((HistoryItem) obj).getTime();
    }

    @Override
    public final void bindItemViewHolder(RecyclerItemHolder viewHolder, Object obj, List list) {
        HistoryItem historyItem = (HistoryItem) obj;
        historyItem.getClass();
        // Both the item and the payload list must be non-null.
        list.getClass();
        PhoneHistoryViewHolder phoneHistoryViewHolder = (PhoneHistoryViewHolder) viewHolder;
        PhoneHistoryView phoneHistoryView = phoneHistoryViewHolder.historyView;
        HistoryFilter selection = phoneHistoryView.selection;
        // Without a selection the row is left unchanged.
        if (selection == null) {
            return;
        }
        // An item is "changed" when it isn't the one this row was last bound to.
        boolean changed;
        if (phoneHistoryViewHolder.bound) {
            HistoryItem historyItem2 = phoneHistoryViewHolder.boundItem;
            // For a row last bound to id 7 at url A, item 7 at url A gives false, while item 8, or
            // item 7 at url B, gives true.
            changed = (historyItem2 == null || historyItem2.getId() != historyItem.getId()) || !RuntimeChecks.equalsNullSafe(phoneHistoryViewHolder.boundItem != null ? phoneHistoryViewHolder.boundItem.getUrl() : null, historyItem.getUrl());
        } else {
            changed = true;
        }
        // The new item is stored before binding, so the next call compares against it.
        phoneHistoryViewHolder.boundItem = historyItem;
        ObjectRef titleRef = new ObjectRef();
        // bind returns the new bound flag; titleRef is handed over through the resolver, and a
        // string left in it afterwards means a title still has to be loaded.
        phoneHistoryViewHolder.bound = phoneHistoryView.historyStore.bind(historyItem, selection, phoneHistoryViewHolder.filterMode, changed, new MapValueResolver(titleRef, (byte) 15));
        String str = (String) titleRef.element;
        if (str != null) {
            AppScope appScope = phoneHistoryView.unusedBrowserField;
            if (appScope != null) {
                CoroutineUtils.launch(appScope, null, new TitleLoadBlock(str, phoneHistoryViewHolder, historyItem, null, (byte) 12), 3);
            } else {
                // An unset scope is reported as an uninitialized property and throws.
                RuntimeChecks.throwUninitialized("scope");
                throw null;
            }
        }
    }

    /** Shows open, copy link and delete for item in the actions sheet. */
    static void showItemMenu(PhoneHistoryView view, HistoryItem item) {
        android.content.Context context = view.getContext();
        ArrayList<RequestParams> rows = new ArrayList<>();
        // Each action reads the navigator when it is clicked, not when the menu is built; with no
        // navigator the open action does nothing.
        rows.add(new RequestParams(android.R.drawable.ic_menu_view, context.getString(R.string.dl_action_open), false, null, () -> {
            HistoryNavigator navigator = view.navigator;
            if (navigator != null && navigator.onOpen != null) {
                navigator.onOpen.invoke(item);
            }
            return Unit.INSTANCE;
        }, 12));
        rows.add(new RequestParams(android.R.drawable.ic_menu_edit, context.getString(R.string.dl_action_copy_link), false, null, () -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // The clip is labelled with the title and carries the URL as text.
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(item.getTitle(), item.getUrl()));
            return Unit.INSTANCE;
        }, 12));
        rows.add(new RequestParams(android.R.drawable.ic_menu_delete, context.getString(R.string.dl_action_delete), false, null, () -> {
            HistoryNavigator navigator = view.navigator;
            if (navigator != null) {
                // Delete takes a list, so the single item is wrapped in one.
                navigator.delete(Collections.singletonList(item));
            }
            return Unit.INSTANCE;
        }, 12));
        // The item's title and URL head the sheet above the three rows.
        view.sheet.show(item.getTitle(), item.getUrl(), rows);
    }
}
