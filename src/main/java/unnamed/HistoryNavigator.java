package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Drives a history view (the phone view or the TV screen): keeps the loaded history, filters it by
 * the search words and keeps the selection. activeFilter (filter for the TV screen, the same
 * value) is the set of selected ids while selecting, else null.
 * Opening, deleting and voice input go to the callbacks the owner sets.
 */
public final class HistoryNavigator {
    /** A PhoneHistoryView or a HistoryScreenView. */
    public final android.view.ViewGroup view;
    /** Every loaded item, newest first. */
    public List<HistoryItem> items = Collections.emptyList();
    /** The items shown: those matching every search word. */
    public List<HistoryItem> shown = Collections.emptyList();
    public String query = "";
    public Set<Long> activeFilter;
    public Set<Long> filter;
    /** The load in progress, or null; the loader clears it when it submits. */
    public Object pending;
    public Function1<HistoryItem, ?> onOpen;
    public Function1<List<HistoryItem>, ?> onDelete;

    public HistoryNavigator(PhoneHistoryView view) {
        this.view = view;
    }

    public HistoryNavigator(com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView view) {
        this.view = view;
    }

    /** Loaded items, newest first. */
    public final void submit(List<HistoryItem> items) {
        this.items = items;
        publish();
    }

    /** Sets the selection: a set of ids enters selection mode, null leaves it. */
    public final void setFilter(Set<Long> selected) {
        this.activeFilter = selected;
        this.filter = selected;
        publish();
    }

    public final void clearFilter() {
        setFilter(null);
    }

    public final void search(String text) {
        String query = text.trim();
        if (query.equals(this.query)) {
            return;
        }
        this.query = query;
        publish();
    }

    /** Shows the current items again at once. */
    public final void publishNow() {
        publish();
    }

    /** Click on a row: toggles it while selecting, else opens it. */
    public final void onItemClick(HistoryItem item) {
        Set<Long> selected = this.activeFilter;
        if (selected == null) {
            Function1<HistoryItem, ?> open = this.onOpen;
            if (open != null) {
                open.invoke(item);
            }
            return;
        }
        LinkedHashSet<Long> next = new LinkedHashSet<>(selected);
        if (!next.remove(item.getId())) {
            next.add(item.getId());
        }
        setFilter(next);
    }

    /** Long click on a row: enters selection mode with the row selected. */
    public final void startSelection(HistoryItem item) {
        LinkedHashSet<Long> next = this.activeFilter == null ? new LinkedHashSet<>() : new LinkedHashSet<>(this.activeFilter);
        next.add(item.getId());
        setFilter(next);
    }

    public final void selectAll() {
        LinkedHashSet<Long> next = new LinkedHashSet<>();
        for (HistoryItem item : this.shown) {
            next.add(item.getId());
        }
        setFilter(next);
    }

    /** Deletes the selected items and leaves selection mode. */
    public final void deleteSelected() {
        Set<Long> selected = this.activeFilter;
        if (selected == null) {
            return;
        }
        ArrayList<HistoryItem> doomed = new ArrayList<>();
        for (HistoryItem item : this.items) {
            if (selected.contains(item.getId())) {
                doomed.add(item);
            }
        }
        this.activeFilter = null;
        this.filter = null;
        delete(doomed);
    }

    /** Removes items from the list and hands them to onDelete. */
    public final void delete(List<HistoryItem> doomed) {
        if (doomed.isEmpty()) {
            publish();
            return;
        }
        ArrayList<HistoryItem> left = new ArrayList<>(this.items);
        left.removeAll(doomed);
        this.items = left;
        publish();
        Function1<List<HistoryItem>, ?> delete = this.onDelete;
        if (delete != null) {
            delete.invoke(doomed);
        }
    }

    /** Runs the action picked on a row: open, copy its link or delete it. */
    public final void handle(HistoryItem item, HistoryAction action) {
        switch (action.kind) {
            case 0:
                if (this.onOpen != null) {
                    this.onOpen.invoke(item);
                }
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) this.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(item.getTitle(), item.getUrl()));
                break;
            case 2:
                delete(Collections.singletonList(item));
                break;
        }
    }

    /** The TV history screen's back, forward and reload buttons steer the page of the current tab. */
    public final void goBack() {
        ((MainActivity) this.view.getContext()).getTabsModel().goBack();
    }

    public final void goForward() {
        ((MainActivity) this.view.getContext()).getTabsModel().goForward();
    }

    public final void reload() {
        ((MainActivity) this.view.getContext()).getTabsModel().reload();
    }

    public final void clearAll() {
        this.activeFilter = null;
        this.filter = null;
        delete(new ArrayList<>(this.items));
    }

    /** Forgets the query and the selection, and drops the load in progress. */
    public final void close() {
        this.query = "";
        this.activeFilter = null;
        this.filter = null;
        this.pending = null;
    }

    /** Shows the items that match every word of the query, and the toolbar for the state. */
    final void publish() {
        ArrayList<String> words = new ArrayList<>();
        for (String word : this.query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        ArrayList<HistoryItem> matching = new ArrayList<>();
        for (HistoryItem item : this.items) {
            String title = item.getTitle() == null ? "" : item.getTitle().toLowerCase(Locale.ROOT);
            String url = item.getUrl() == null ? "" : item.getUrl().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!title.contains(word) && !url.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matching.add(item);
            }
        }
        this.shown = matching;
        Set<Long> selected = this.activeFilter == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(this.activeFilter));
        HistoryFilter filter = new HistoryFilter(this.query, words, selected);
        if (!(this.view instanceof PhoneHistoryView)) {
            ((com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView) this.view).showItems(filter, matching);
            return;
        }
        PhoneHistoryView view = (PhoneHistoryView) this.view;
        view.selection = filter;
        view.updateToolbar(filter);
        view.adapter.submit(matching);
        ((TextView) view.binding.tvEmpty).setVisibility(matching.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
