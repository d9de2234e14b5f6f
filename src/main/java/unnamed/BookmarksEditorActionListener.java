package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;

public final class BookmarksEditorActionListener implements TextView.OnEditorActionListener {

    public final PhoneBookmarksView view;
    public final byte kind;

    public BookmarksEditorActionListener(PhoneBookmarksView phoneBookmarksView, byte variant) {
        this.kind = variant;
        this.view = phoneBookmarksView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                // Editor actions from fields other than the main input count only while an editing
                // task is in progress.
                if (!Equality.areEqual(v, this.view.binding.mainInput)) {
                    PendingTask pendingTask = this.view.pendingTask;
                    boolean z = pendingTask instanceof EditingTask;
                    EditingTask editingTask = null;
                    if (z) {
                        EditingTask candidate = (EditingTask) pendingTask;
                        if (candidate.editing) {
                            editingTask = candidate;
                        }
                    }
                    if (editingTask == null) {
                        return false;
                    }
                }
                // Done or next action
                if (actionId != 6 && actionId != 5) {
                    return false;
                }
                this.view.saveBookmark();
                return true;
            default:
                // Search action
                if (actionId != 3) {
                    return false;
                }
                this.view.hideKeyboard();
                return true;
        }
    }
}
