package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The dialog the parental PIN is entered in; its views and state are kept by a PinDialogHolder. */
public class PinDialog extends Dialog {
    public PinDialog(Context context) {
        super(context);
    }
}
