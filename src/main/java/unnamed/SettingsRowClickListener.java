/*
 * Click handler that reports a choice row's key and position to the settings view's callback.
 */
package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

public final class SettingsRowClickListener implements View.OnClickListener {
    public final SettingsRowsView view;
    public final int position;
    public final SettingItem item;

    public SettingsRowClickListener(SettingsRowsView settingsRowsView, SettingItem item, int position) {
        this.view = settingsRowsView;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item must be a ChoiceItem2 or this cast throws. The callback is fetched from the
        // view on each click.
        this.view.getCallback().onOptionSelected(((ChoiceItem2) this.item).key, this.position);
    }
}
