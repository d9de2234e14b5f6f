/*
 * Connects a settings screen view to its presenter. User actions such as row edits, item selection
 * and removal, exit, reload and notice clicks are forwarded to the presenter or its MainActivity.
 * render() pushes a ScreenState back into the view: each tab's activated state and badge, the page
 * title, the row groups, the scroll position and the settings panel's visibility. Opening a URL,
 * reloading and closing each close the view first.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/** Callback that applies a {@link ScreenState} to a {@link SettingsScreenView} and forwards its actions. */
public final class SettingsScreenListener implements SettingsScreenCallback {
  public final SettingsPresenter presenter;
  public final SettingsScreenView screen;

  public SettingsScreenListener(SettingsScreenView screen, SettingsPresenter settingsPresenter) {
    this.screen = screen;
    this.presenter = settingsPresenter;
  }

  @Override
  public final void open(String url) {
    this.screen.close();
    MainActivity activity = this.presenter.activity;
    // openTab appends after the open tabs, so the new tab is last.
    activity.openTab(url);
  }

  @Override
  public final void onRowAction(int index, String label) {
    this.presenter.rowHandler.onRowChanged(index, label);
  }

  @Override
  public final void onItemSelected(SettingItem item) {
    this.presenter.selectItem(item);
  }

  @Override
  public final void showDialog(DialogModel dialogModel, SettingItem item) {
    Dialog dialog = new SettingsDialog(this.presenter.activity, dialogModel);
    // The dismiss listener receives the item the dialog was shown for.
    dialog.setOnDismissListener(new DismissListener(item, (byte) 3));
    dialog.show();
  }

  @Override
  public final void showEditor(String title, String hint, String initialValue, ResultCallback callback) {
    this.presenter.showEditor(title, hint, initialValue, callback);
  }

  @Override
  public final void showList(String hint, ArrayList items, int initialIndex, ResultCallback callback) {
    this.presenter.showList(hint, items, initialIndex, callback);
  }

  @Override
  public final void render(ScreenState renderState) {
    SettingsScreenView screen = this.screen;
    Page activePage = renderState.activePage;

    SettingsScreenBinding binding = screen.binding;

    // Tabs whose page has no view in pageViews are skipped. For the others, only the active page's
    // view is activated.
    for (Object item : renderState.tabs) {
      PageTab row = (PageTab) item;
      LinkedHashMap rowViews = screen.pageViews;
      Page page = row.page;
      String badge = row.badge;
      View view = (View) rowViews.get(page);
      if (view != null) {
        boolean active = row.page == activePage;
        view.setActivated(active);
        TextView badgeView = (TextView) view.findViewById(R.id.tvBadge);
        badgeView.setText(badge);
        // A null badge hides the badge view; any other text, including an empty string, shows it.
        badgeView.setVisibility(badge != null ? View.VISIBLE : View.GONE);
      }
    }
    ((TextView) binding.pageState).setText(activePage != null ? screen.getContext().getString(activePage.titleRes) : null);
    ((SettingsRowsView) binding.bitmapCache).setGroups(renderState.rows);
    int i = 0;
    // Scrolling resets to the top only when the page changes, so rendering the same page again
    // keeps the current position.
    if (activePage != screen.currentPage) {
      screen.currentPage = activePage;
      ((NestedScrollView) binding.defaultClut).scrollTo(0, 0);
    }
    LinearLayout settingsPanelInner = (LinearLayout) binding.defaultDisplay;

    boolean showPanel = renderState.panelVisible;
    // i stays 0 (View.VISIBLE) unless the panel is hidden, in which case it becomes 8 (View.GONE).
    if (!showPanel) {
      i = 8;
    }
    settingsPanelInner.setVisibility(i);
  }

  @Override
  public final void onItemRemoved(SettingItem item) {
    this.presenter.activity.removeEntry(item);
  }

  @Override
  public final void onExit() {
    // Both flags are set on the shared settings before finish() is called.
    AppGlobals.getDefaultComponent().getSettings().pendingExit = true;
    AppGlobals.getDefaultComponent().getSettings().pendingRestart = true;
    this.presenter.activity.finish();
  }

  @Override
  public final void onPinRequested(ResultCallback callback) {
    MainActivity activity = this.presenter.activity;
    // requireNonNull throws if the title string resolves to null.
    new PinDialog(activity, Objects.requireNonNull(activity.getString(R.string.pin_choose_title)), true, null, callback).show();
  }

  @Override
  public final void onReload() {
    this.screen.close();
    this.presenter.reload();
  }

  @Override
  public final void onClose() {
    this.screen.close();
    this.presenter.activity.shell.hideOverlays();
  }

  @Override
  public final void onNoticeClicked(Notice notice) {
    // The reference is bound to this listener's open method. A URL opened through it therefore
    // also closes the screen and opens a new tab.
    BoundReference openRef = new BoundReference(1, this, SettingsScreenListener.class,
        "open", "open(Ljava/lang/String;)V", 0, (byte) 21);
    this.presenter.openNotice(notice, openRef);
  }
}
