/*
 * Moves input focus to the stored text view each time the dialog this listener is attached to is
 * shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
    public final TextView titleView;

    public FocusOnShowListener(TextView textView) {
        this.titleView = textView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.titleView.requestFocus();
    }
}
