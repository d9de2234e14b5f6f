package unnamed;

import android.content.Context;
import android.view.View;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;

/**
 * Click on a row or menu button; kind picks what it does. 6: the phone history menu button (owner
 * the view, second its context) shows the history menu. 7: a phone menu sheet row runs its
 * MenuAction (second). 9: a PhoneSnackbar's action button (owner the bar, second its Clock action)
 * hides the bar, then runs the action. 11: a popup menu row (owner the PopupMenuItem, second the menu) hides the
 * menu, then runs the item's action. 15..18: a SettingsRowsView row (owner the view, second the
 * row) reports its click to the view's callback: 15 shortcut, 16 link, 17 notice, 18 switch.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object second;
    public final byte kind;

    public RowClickListener(Object owner, Object second, byte kind) {
        this.owner = owner;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 6:
                showHistoryMenu((PhoneHistoryView) this.owner, (Context) this.second);
                return;
            case 7:
                ((Clock) this.second).now();
                return;
            case 9:
                ((com.sylador.tvwebbrowser.activity.main.view.PhoneSnackbar) this.owner).hide();
                ((Clock) this.second).now();
                return;
            case 11: {
                PopupMenuItem item = (PopupMenuItem) this.owner;
                ((PanelView) this.second).dismiss();
                item.action.now();
                return;
            }
            case 15: {
                // A shortcut row (owner the SettingsRowsView, second the row): change its keys.
                ToggleItem item = (ToggleItem) ((SettingsRow) this.second).item;
                ((SettingsRowsView) this.owner).getCallback().onShortcutClicked(item.shortcut);
                return;
            }
            case 16:
                ((SettingsRowsView) this.owner).getCallback().onLinkClicked((LinkItem) ((SettingsRow) this.second).item);
                return;
            case 17:
                ((SettingsRowsView) this.owner).getCallback().onNoticeClicked((NoticeItem) ((SettingsRow) this.second).item);
                return;
            case 18: {
                // A switch row: asks for the other state.
                SeekItem item = (SeekItem) ((SettingsRow) this.second).item;
                ((SettingsRowsView) this.owner).getCallback().onSwitchChanged(item, !item.checked);
                return;
            }
            default:
                throw new IllegalStateException("No row click of kind " + this.kind);
        }
    }

    /** The history menu: select rows, or clear the whole history. */
    static void showHistoryMenu(PhoneHistoryView view, Context context) {
        ArrayList<RequestParams> rows = new ArrayList<>();
        rows.add(new RequestParams(android.R.drawable.checkbox_on_background, context.getString(R.string.w2_select), false, null, () -> {
            navigator(view).setFilter(new LinkedHashSet<>());
            return Unit.INSTANCE;
        }, 12));
        rows.add(new RequestParams(android.R.drawable.ic_menu_delete, context.getString(R.string.w2_clear_history), false, null, () -> {
            navigator(view).clearAll();
            return Unit.INSTANCE;
        }, 12));
        if (view.sheet == null) {
            Globals.throwUninitialized("sheet");
            throw null;
        }
        view.sheet.show(null, null, rows);
    }

    static HistoryNavigator navigator(PhoneHistoryView view) {
        HistoryNavigator navigator = view.navigator;
        if (navigator == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        return navigator;
    }
}
