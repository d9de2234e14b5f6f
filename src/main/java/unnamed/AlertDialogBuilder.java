package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Builds the app's alert dialogs: title, custom view and negative button are set here, the other
 * parts (message, positive and neutral buttons, list items, dismiss listener) on params.
 */
public final class AlertDialogBuilder {
    public final AlertDialogParams params;
    public CharSequence title;
    public View view;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertDialogParams(context);
    }

    public final AlertDialogBuilder setTitle(int titleId) {
        this.title = params.context.getText(titleId);
        return this;
    }

    public final AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public final AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public final AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = params.context.getText(textId);
        this.negativeButtonListener = listener;
        return this;
    }

    public final Dialog create() {
        Dialog dialog = new Dialog(params.context);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (view != null) {
            dialog.setView(view);
        } else if (params.items != null) {
            dialog.setView(createList(dialog));
        }
        dialog.apply(params);
        if (negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        }
        return dialog;
    }

    public final Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * The list of params.items: single choice with checkedItemEnabled, multiple choice with
     * checkedItems, else plain rows that close the dialog when clicked.
     */
    private ListView createList(Dialog dialog) {
        Context context = params.context;
        ListView list = new ListView(context);
        int layout;
        if (params.checkedItemEnabled) {
            layout = android.R.layout.simple_list_item_single_choice;
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (params.checkedItems != null) {
            layout = android.R.layout.simple_list_item_multiple_choice;
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            layout = android.R.layout.simple_list_item_1;
        }
        list.setAdapter(new ArrayAdapter<>(context, layout, params.items));
        if (params.checkedItemEnabled && params.checkedItem >= 0) {
            list.setItemChecked(params.checkedItem, true);
            list.setSelection(params.checkedItem);
        } else if (params.checkedItems != null) {
            for (int i = 0; i < params.checkedItems.length; i++) {
                list.setItemChecked(i, params.checkedItems[i]);
            }
        }
        list.setOnItemClickListener((parent, itemView, position, id) -> {
            if (params.checkedItems != null && position < params.checkedItems.length) {
                params.checkedItems[position] = list.isItemChecked(position);
            }
            if (params.itemsListener != null) {
                params.itemsListener.onClick(dialog, position);
            }
            if (!params.checkedItemEnabled && params.checkedItems == null) {
                dialog.dismiss();
            }
        });
        return list;
    }
}
