/*
 * Relays a tapped list position to the items listener from the dialog parameters, passing the
 * dialog as the interface, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/** Forwards list item clicks to the dialog's click listener. */
public final class AlertListItemClickListener implements AdapterView.OnItemClickListener {
  public final AlertDialogParams params;
  public final DialogHolder dialogHolder;

  public AlertListItemClickListener(AlertDialogParams params, DialogHolder dialogHolder) {
    this.params = params;
    this.dialogHolder = dialogHolder;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    DialogInterface.OnClickListener listener = params.itemsListener;
    listener.onClick(dialogHolder.dialog, position);
    // When checkedItemEnabled is true the dialog stays open after the click; otherwise each tap
    // closes it.
    if (!params.checkedItemEnabled) {
      dialogHolder.dialog.dismiss();
    }
  }
}
