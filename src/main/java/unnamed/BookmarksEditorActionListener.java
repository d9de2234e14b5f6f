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
                // The URL field always saves. The name field saves only on a folder form
                // (EditingTask.editing), where it is the only field; on a bookmark form its action
                // is left to move on to the URL field.
                if (!Equality.areEqual(v, this.view.binding.etUrl)) {
                    ViewState pendingTask = this.view.pending;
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
