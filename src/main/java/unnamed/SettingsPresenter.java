package unnamed;

import android.widget.EditText;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.ArrayList;

/**
 * The TV settings screen's presenter as its listener (SettingsScreenListener) uses it: the
 * activity, the handler of the rows' actions, the selected item, and the editor, list and notice
 * dialogs.
 */
public final class SettingsPresenter {
    /** Told of an action row's change: its index and label. */
    public interface RowHandler {
        void onRowChanged(int index, String label);
    }

    public final MainActivity activity;
    public final RowHandler rowHandler;
    /** The item selected last, or null. */
    public SettingItem selectedItem;

    public SettingsPresenter(MainActivity activity, RowHandler rowHandler) {
        this.activity = activity;
        this.rowHandler = rowHandler;
    }

    public final void selectItem(SettingItem item) {
        this.selectedItem = item;
    }

    /** Edits a text in a dialog; Done hands the text to callback. */
    public final void showEditor(String title, String hint, String initialValue, ResultCallback callback) {
        EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        edit.setHint(hint);
        edit.setText(initialValue);
        new AlertDialogBuilder(activity).setTitle(title).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.done, (dialog, which) -> callback.invoke(edit.getText().toString()))
                .show();
    }

    /** Picks one of items in a list dialog, initialIndex checked; the picked index goes to callback. */
    public final void showList(String hint, ArrayList items, int initialIndex, ResultCallback callback) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(hint).setNegativeButton(R.string.cancel, null);
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        builder.params.items = labels;
        builder.params.checkedItem = initialIndex;
        builder.params.itemsListener = (dialog, which) -> callback.invoke(which);
        builder.show();
    }

    /** Loads the current page again, so that changed settings apply to it. */
    public final void reload() {
        activity.reload();
    }

    /**
     * Opens a notice: one whose id is a web address opens through open (the listener's open: the
     * screen hides and the address opens in a new tab); another shows its message in a dialog.
     */
    public final void openNotice(Notice notice, BoundReference open) {
        if (notice.id.startsWith("http://") || notice.id.startsWith("https://")) {
            open.invoke(notice.id);
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(notice.label);
        builder.params.message = notice.message;
        builder.setNegativeButton(R.string.done, null);
        builder.show();
    }
}
