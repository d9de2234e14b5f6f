package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Lookups by key: in the sorted hash arrays of an ArraySet, and among a view's children. */
public final class ArrayLookup {
    private ArrayLookup() {
    }

    /**
     * Deletes the partial file of the failed or cancelled download id; its record stays to show how it ended. Runs
     * after the writes BackgroundTasks holds, so the stored path is that of the file.
     */
    public static void removeDownload(com.sylador.tvwebbrowser.TVBro app, long id) {
        BackgroundTasks.execute(() -> {
            DownloadItem item = (DownloadItem) app.database.downloadsDao().get(id, null);
            if (item != null) {
                ResumeMissingCoroutine.deleteFile(app, item.getFilepath());
            }
        });
    }

    /**
     * Index of element in the set, whose hashes are ascending; returns the complement of the
     * insertion point when it is absent. Equal hashes are searched both ways from the hit.
     */
    public static int indexOf(ArraySet set, Object element, int hash) {
        int n = set.count;
        if (n == 0) {
            return ~0;
        }
        int index = EmptyArrays.binarySearch(set.hashes, n, hash);
        if (index < 0) {
            return index;
        }
        Object[] values = set.values;
        if (Checks.areEqual(element, values[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && set.hashes[end] == hash; end++) {
            if (Checks.areEqual(element, values[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (Checks.areEqual(element, values[i])) {
                return i;
            }
        }
        return ~end;
    }

    /** The first direct child of rootView, itself a ViewGroup, that holds a view with the id. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
