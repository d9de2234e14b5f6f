package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.TabMenuView;

/** Click on a row of the tab menu: the menu closes, then the row's action runs. */
public final class TabActionClickListener implements View.OnClickListener {
    /** The row this listener is set on. */
    public final View row;
    public final TabMenuView menuView;
    public final TabAction action;

    public TabActionClickListener(View row, TabMenuView menuView, TabAction action) {
        this.row = row;
        this.menuView = menuView;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        menuView.dismiss();
        action.run();
    }
}
