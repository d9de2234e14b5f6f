package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A settings item's dialog: the model's title and its message. */
public final class SettingsDialog extends Dialog {
    public SettingsDialog(Context context, DialogModel model) {
        super(context);
        setTitle(model.title);
        TextView message = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(model.message);
        setContentView(message);
    }
}
