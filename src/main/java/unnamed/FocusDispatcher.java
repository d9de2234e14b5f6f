/*
 * Single focus-change listener whose type byte, fixed at construction, chooses how the target is
 * cast and updated. Types 0 and 3 act only on focus loss, collapsing an expanded ActionBar or
 * calling PhoneBar.handleFocusLost. Types 1 and 2 notify their holder on every change without
 * using the focus flag. Type 4 and the default copy the focus flag onto a field container, and
 * type 5 handles an ActionRow in both directions.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.activity.main.view.ActionBar;
import com.sylador.tvwebbrowser.activity.main.view.AddressFieldLayout;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;
import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final byte type;
    public final Object target;

    public FocusDispatcher(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        Object obj = this.target;
        // The target must have the type that matches the byte, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ActionBar actionBar = (ActionBar) obj;
                // Gaining focus leaves the bar as it is; only losing focus collapses it, and only
                // when it is expanded.
                if (z) {
                    int i = ActionBar.STATIC_INIT;
                    return;
                } else {
                    if (actionBar.expanded) {
                        actionBar.setExpanded(false);
                        return;
                    }
                    return;
                }
            case 1:
                ((FocusableItemHolder) obj).onFocusChanged();
                return;
            case 2:
                ((HistoryItemViewHolder) obj).updateHintVisibility();
                return;
            case 3:
                PhoneBar phoneBar = (PhoneBar) obj;
                int i2 = PhoneBar.STATIC_INIT;
                if (z) {
                    return;
                }
                phoneBar.handleFocusLost();
                return;
            // Activated state follows focus, so the field container is activated while the find
            // field holds focus and deactivated when it loses it.
            case 4:
                ((LinearLayout) ((PhoneFindBar) obj).binding.fieldContainer).setActivated(z);
                return;
            case 5:
                ActionRow actionRow = (ActionRow) obj;
                // On focus gain a scroll is posted only when the selected item is an ActionItem
                // with non-null extraText; any other item, or no item, does nothing.
                if (z) {
                    SettingItem rowItem = actionRow.getSelectedItem();
                    String str = null;
                    ActionItem actionItem = rowItem instanceof ActionItem ? (ActionItem) rowItem : null;
                    if ((actionItem != null ? actionItem.extraText : str) != null) {
                        // Posting runs the runnable after the current focus change has finished.
                        actionRow.scrollView.post(new DispatchRunnable(actionRow, (byte) 8));
                        return;
                    }
                    return;
                }
                // On focus loss onFocusLost runs whatever item is selected.
                actionRow.onFocusLost();
                return;
            default:
                ((AddressFieldLayout) ((TvFindBarView) obj).views.fieldContainer).setAddressFocused(z);
                return;
        }
    }
}
