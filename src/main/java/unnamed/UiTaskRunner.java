/*
 * Packs one of several small UI and browser actions into an Action whose invoke runs the branch
 * chosen by kind. first and second carry that branch's arguments and are cast to the types it
 * expects. Most branches run for their side effect and return Unit.INSTANCE; kind 1 returns a tab
 * title or null, and kind 10 returns a RegexMatch or null. Several branches restore a saved focus
 * or scroll position in download and history views. They do this by searching adapter positions
 * for an entry whose prefixed id matches the saved key.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;
import com.sylador.tvwebbrowser.widgets.NearestFocusRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.Unit;

public final class UiTaskRunner implements Action {
    /**
     * Selects the branch in invoke: values 0 to 11 have their own cases, and any other value,
     * negative ones included, runs the default option callback.
     */
    public final byte kind;
    /**
     * The casts happen only when invoke runs, so a pair of the wrong types for the kind fails
     * there with ClassCastException rather than at construction.
     */
    public final Object first;
    public final Object second;

    public UiTaskRunner(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

/**
 * Each case reads first and second in its own order; for example, kind 3 takes the SavedFocus
 * first and kind 5 takes it second.
 */
@Override
public final Object invoke() {
    Object result;
    switch (this.kind) {
        case 0: {
            BookmarksController bookmarksController = (BookmarksController) this.first;
            Bookmark bookmark = (Bookmark) this.second;
            // Starts the bookmark work in the controller's scope and returns at once without
            // waiting for it.
            CoroutineUtils.launch(bookmarksController.scope, null, new SuspendBlock(bookmarksController, bookmark, null, (byte) 1), 3);
            result = Unit.INSTANCE;
            break;
        }
        case 1: {
            BrowserRequestController controller = (BrowserRequestController) this.first;
            String url = (String) this.second;
            TabMenuItem tab = (TabMenuItem) controller.context;
            // The title is returned only for a created engine that has finished loading and still
            // shows url. The URL comparison is null-safe, and any other state yields null.
            result = !tab.isWebEngineCreated() || tab.getLoading() || !RuntimeChecks.equalsNullSafe(tab.getWebEngine().getUrl(), url)
                    ? null
                    : tab.getTitle();
            break;
        }
        case 2: {
            Repository repository = (Repository) this.first;
            BrowserRequestController controller = (BrowserRequestController) this.second;
            repository.post(new OpenTabEvent((TabMenuItem) controller.context));
            result = Unit.INSTANCE;
            break;
        }
        case 3: {
            SavedFocus savedFocus = (SavedFocus) this.first;
            DownloadsScreenView view = (DownloadsScreenView) this.second;
            TabMenuBinding binding = view.binding;
            int REQUEST_FOCUS_DELAY = DownloadsScreenView.REQUEST_FOCUS_DELAY;

            // Focus restore for the downloads screen does nothing without a saved focus or while
            // the view is not VISIBLE (0).
            if (savedFocus == null) {
                result = Unit.INSTANCE;
                break;
            }

            String key = savedFocus.key;
            int selectedFilter = savedFocus.position;

            if (!(view.getVisibility() == 0)) {
                result = Unit.INSTANCE;
                break;
            }

            // A key beginning with filter: names a filter tab, which is found by view tag; if no
            // such tab exists, nothing is focused.
            if (key != null && StringUtils.startsWith(key, "filter:", false)) {
                View tabView = ((LinearLayout) binding.filtersLayout).findViewWithTag(key);
                if (tabView != null) tabView.requestFocus();
                result = Unit.INSTANCE;
                break;
            }

            DownloadItems downloadItems = view.adapter;

            List items = downloadItems.items;
            Iterator iterator = items.iterator();
            int targetIndex = 0;
            // Finds the items index whose key, "d" plus the download id, equals the saved key, or
            // -1 when none does.
            while (true) {
                if (!iterator.hasNext()) {
                    targetIndex = -1;
                    break;
                }
                if (("d" + ((DownloadConfig) iterator.next()).id).equals(key)) {
                    break;
                }
                targetIndex++;
            }
            // With no matching id, the saved position is clamped to the last item: position 7 with
            // 3 items gives 2.
            int effectiveIndex = targetIndex == -1 ? Math.min(selectedFilter, items.size() - 1) : targetIndex;

            // Reached for an empty items list, or for a negative saved position with no match;
            // focus then falls back to the menu button.
            if (effectiveIndex < 0) {
                ((ImageButton) binding.menuButton).requestFocus();
                result = Unit.INSTANCE;
                break;
            }

            // The list index is not used as an adapter position, because adapter entries that are
            // not ValueEntry hold no download. The adapter is therefore searched again for the
            // same id.
            long downloadId = ((DownloadConfig) items.get(effectiveIndex)).id;
            Iterator rangeIterator = CoroutineUtils.rangeUntil(0, downloadItems.itemCount()).iterator();
            Object foundItem = null;
            while (true) {
                if (rangeIterator.hasNext()) {
                    Object item = rangeIterator.next();
                    Object listItem = downloadItems.getItem(((Number) item).intValue());
                    // getClass() here makes a null entry fail at once with NullPointerException.
                    listItem.getClass();
                    ListEntry listEntry = (ListEntry) listItem;
                    Object itemData = listEntry instanceof ValueEntry ? ((ValueEntry) listEntry).value : null;
                    if (itemData != null && (((DownloadConfig) itemData).id == downloadId)) {
                        foundItem = item;
                        break;
                    }
                } else break;
            }

            // Scrolls first, then posts the FocusRequest so it runs on a later turn of the UI
            // message queue, after the scroll request.
            if (foundItem != null) {
                final int idx = (Integer) foundItem;
                ((NearestFocusRecyclerView) binding.recyclerView).scrollToPosition(idx);
                ((NearestFocusRecyclerView) binding.recyclerView).post(new FocusRequest(view, idx, 3, (byte) 2));
            }
            result = Unit.INSTANCE;
            break;
        }
        case 4: {
            HistoryNavigator navigator = (HistoryNavigator) this.first;
            ArrayList list = (ArrayList) this.second;
            // pending is cleared before the list is submitted.
            navigator.pending = null;
            navigator.submit(list);
            result = Unit.INSTANCE;
            break;
        }
        case 5: {
            HistoryScreenView historyScreenView = (HistoryScreenView) this.first;
            SavedFocus savedFocus = (SavedFocus) this.second;
            StateAdapter stateAdapter = historyScreenView.adapter;

            int itemCount = stateAdapter.itemCount();
            // Every row is rebound with payload "state", even when the view is inactive and no
            // focus is restored.
            stateAdapter.notifyItemRangeChanged(0, itemCount, "state");

            if (!historyScreenView.isActive()) {
                result = Unit.INSTANCE;
                break;
            }

            // A saved focus is restored by its position and key. Without one, item 0 is focused
            // only when nothing inside the view already holds focus.
            if (savedFocus != null) {
                String key = savedFocus.key;
                int selectedFilter = savedFocus.position;
                historyScreenView.focusItem(selectedFilter, key);
            } else if (historyScreenView.findFocus() == null) {
                historyScreenView.focusItem(0, null);
            }
            result = Unit.INSTANCE;
            break;
        }
        case 6: {
            SavedFocus savedFocus = (SavedFocus) this.first;
            PhoneDownloadsView downloadsView = (PhoneDownloadsView) this.second;
            DownloadsAdapter listStore = downloadsView.adapter;
            int REQUEST_FOCUS_DELAY = PhoneDownloadsView.REQUEST_FOCUS_DELAY;
            if (savedFocus == null) {
                result = Unit.INSTANCE;
                break;
            }

            String key = savedFocus.key;
            // A saved focus without a key restores nothing here, unlike the phone history branch,
            // which can still scroll to the top.
            if (key == null) {
                result = Unit.INSTANCE;
                break;
            }

            final PhoneDownloadsBinding finalBinding = downloadsView.binding;
            // Scans adapter positions for the ValueEntry whose DownloadConfig key, built by
            // PathUtils.prefixed with "d", equals the saved key. Entries of other kinds get a null
            // key, and equalsNullSafe keeps them from matching the non-null saved key.
            Iterator rangeIterator = CoroutineUtils.rangeUntil(0, listStore.itemCount()).iterator();
            Object downloadItemKey = null;
            while (true) {
                if (rangeIterator.hasNext()) {
                    Object item = rangeIterator.next();
                    Object listItem = listStore.getItem(((Number) item).intValue());
                    listItem.getClass();
                    ListEntry listEntry = (ListEntry) listItem;
                    ValueEntry valueEntry = listEntry instanceof ValueEntry ? (ValueEntry) listEntry : null;
                    DownloadConfig downloadConfig;
                    String itemKey;
                    if (valueEntry != null && (downloadConfig = (DownloadConfig) valueEntry.value) != null) {
                        itemKey = PathUtils.prefixed("d", downloadConfig.id);
                    } else {
                        itemKey = null;
                    }
                    if (RuntimeChecks.equalsNullSafe(itemKey, key)) {
                        downloadItemKey = item;
                        break;
                    }
                } else break;
            }

            Integer foundItem = (Integer) downloadItemKey;
            // The item is scrolled to one third of the list height from its top.
            if (foundItem != null) {
                int idx = foundItem;
                RecyclerView.LayoutManager recyclerHelper = finalBinding.rvItems.getLayoutManager();
                // getClass() makes a missing layout manager fail with NullPointerException before
                // the cast.
                recyclerHelper.getClass();
                ((LinearLayoutManager) recyclerHelper).scrollToPositionWithOffset(idx, finalBinding.rvItems.getHeight() / 3);
            }
            result = Unit.INSTANCE;
            break;
        }
        case 7: {
            PhoneHistoryView phoneHistoryView = (PhoneHistoryView) this.first;
            SavedFocus savedFocus = (SavedFocus) this.second;
            PhoneHistoryAdapter historyAdapter = phoneHistoryView.adapter;
            FilterIndex binding = phoneHistoryView.binding;

            int itemCount = historyAdapter.itemCount();
            // Rebinds every row with payload "state" before any focus handling, even when there is
            // no saved focus.
            historyAdapter.notifyItemRangeChanged(0, itemCount, "state");

            if (savedFocus == null) {
                result = Unit.INSTANCE;
                break;
            }

            String key = savedFocus.key;

            // Same search as in the phone downloads branch, but keys are built with prefix "h"
            // from the history item id.
            Iterator rangeIterator = CoroutineUtils.rangeUntil(0, historyAdapter.itemCount()).iterator();
            Object historyItemKey = null;
            while (true) {
                if (rangeIterator.hasNext()) {
                    Object item = rangeIterator.next();
                    Object entry = historyAdapter.getItem(((Number) item).intValue());
                    entry.getClass();
                    ListEntry listEntry = (ListEntry) entry;
                    ValueEntry valueEntry = listEntry instanceof ValueEntry ? (ValueEntry) listEntry : null;
                    HistoryItem historyItem;
                    String itemKey;
                    if (valueEntry != null && (historyItem = (HistoryItem) valueEntry.value) != null) {
                        itemKey = PathUtils.prefixed("h", historyItem.getId());
                    } else {
                        itemKey = null;
                    }
                    if (RuntimeChecks.equalsNullSafe(itemKey, key)) {
                        historyItemKey = item;
                        break;
                    }
                } else break;
            }

            Integer scrollPosition = (Integer) historyItemKey;
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.recyclerView).getLayoutManager();
            layoutManager.getClass();
            final LinearLayoutManager lm = (LinearLayoutManager) layoutManager;

            if (scrollPosition != null) {
                // A target already fully on screen is left where it is; otherwise it is placed a
                // third of the list height from the top, so a 900-pixel list gives an offset of
                // 300. When no row is fully visible, both positions are -1, so any match is
                // scrolled to.
                int firstVisible = lm.findFirstCompletelyVisibleItemPosition();
                int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                final int targetPosition = scrollPosition;

                if (firstVisible <= targetPosition && targetPosition <= lastVisible) {
                    result = Unit.INSTANCE;
                    break;
                }

                lm.scrollToPositionWithOffset(scrollPosition, ((RecyclerView) binding.recyclerView).getHeight() / 3);
                result = Unit.INSTANCE;
                break;
            }

            // With no match, the list scrolls to the top only for a saved focus with no key at position 0.
            if (key == null && savedFocus.position == 0) {
                lm.scrollToPosition(0);
            }
            result = Unit.INSTANCE;
            break;
        }
        case 8: {
            // Kinds 8 and 9 both open the downloads folder for an id, taken from a DownloadItem or
            // a DownloadConfig; views.downloadsView must be a PhoneDownloadsView for the cast to
            // succeed.
            MainActivityHolder holder = (MainActivityHolder) this.first;
            DownloadItem downloadItem = (DownloadItem) this.second;
            ((PhoneDownloadsView) holder.views.downloadsView).openFolder(downloadItem.getId());
            result = Unit.INSTANCE;
            break;
        }
        case 9: {
            MainActivityHolder holder = (MainActivityHolder) this.first;
            DownloadConfig downloadConfig = (DownloadConfig) this.second;
            ((PhoneDownloadsView) holder.views.downloadsView).openFolder(downloadConfig.id);
            result = Unit.INSTANCE;
            break;
        }
        case 10: {
            UrlTagPattern urlPattern = (UrlTagPattern) this.first;
            CharSequence text = (CharSequence) this.second;

            Matcher matcher = urlPattern.regex.matcher(text);
            matcher.getClass();
            // The search starts at index 0 and stops at the first match; the RegexMatch wraps the
            // matcher and the text, and no match gives null.
            result = matcher.find(0) ? new RegexMatch(matcher, text) : null;
            break;
        }
        case 11: {
            BrowserScreen browserScreen = (BrowserScreen) this.first;
            StreamFormat streamFormat = (StreamFormat) this.second;
            BrowserUi ui = browserScreen.ui;
            // The videos menu is anchored to the toolbar's videos button and functions group and
            // lists the stream format's entries.
            ui.videosMenu.show(
                    ui.toolbar.getVideosButton(),
                    ui.toolbar.getFunctionsGroup(),
                    streamFormat.entries
            );
            result = Unit.INSTANCE;
            break;
        }
        // Covers every kind not listed above and hands the media option to the option handler.
        default: {
            OptionHandler optionCallback = (OptionHandler) this.first;
            MediaOption mediaOption = (MediaOption) this.second;

            int REQUEST_FOCUS_DELAY =
                    VideosPanelView.REQUEST_FOCUS_DELAY;

            optionCallback.invoke(mediaOption);
            result = Unit.INSTANCE;
            break;
        }
    }

    return result;
}

}
