/*
 * Settings list row with two variants chosen by the kind byte. Kind 1 inflates the toggle layout
 * with a switch, accepts seek items and shows their checked state. Any other kind inflates the key
 * layout, accepts toggle items and shows their bound keys as text. The constructor also fits each
 * row with a click listener keyed to its variant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

import java.util.List;
import java.util.WeakHashMap;

public final class SettingsRowHolder extends SettingsRow {
    public final byte kind;
    public final SettingsRowsView ownerView;
    public final TextView valueView;

    public SettingsRowHolder(SettingsRowsView settingsRowsView, byte b) {
        // The layout has to be chosen here, before super runs, because view lookups right after
        // depend on it: kind 1 gets the toggle layout and every other kind the key layout.
        super(settingsRowsView, b == 1 ? R.layout.view_settings_row_toggle : R.layout.view_settings_row_key);
        this.kind = b;
        this.ownerView = settingsRowsView;
        switch (b) {
            case 1:
                View switchView = this.view.findViewById(R.id.swValue);
                // The switch is kept in the TextView-typed field, so bind casts it back to
                // SwitchCompat for the switch variant.
                this.valueView = (SwitchCompat) switchView;
                this.view.setOnClickListener(new RowClickListener(settingsRowsView, this, (byte) 18));
                break;
            default:
                View keyView = this.view.findViewById(R.id.tvKey);
                this.valueView = (TextView) keyView;
                this.view.setOnClickListener(new RowClickListener(settingsRowsView, this, (byte) 15));
                break;
        }
    }

    @Override
    public final boolean accepts(SettingItem settingItem) {
        // The kinds checked here line up with the constructor: 0 (key layout) takes toggle items,
        // and the default (kind 1, switch layout) takes seek items.
        switch (this.kind) {
            case 0:
                return settingItem instanceof ToggleItem;
            default:
                return settingItem instanceof SeekItem;
        }
    }

    @Override
    public final void bind(SettingItem settingItem) {
        byte b = this.kind;
        SettingsRowsView settingsRowsView = this.ownerView;
        TextView textView = this.valueView;
        View view = this.view;
        switch (b) {
            case 0:
                super.bind(settingItem);
                ToggleItem toggleItem = (ToggleItem) settingItem;
                List list = toggleItem.bindings;
                Context context = settingsRowsView.getContext();
                // Formats the list of key bindings into display text using the row's context.
                textView.setText(JobFactory.formatKeys(list, context));
                // The key background is shown only when at least one binding exists; an empty list
                // clears it so no blank chip is drawn.
                if (!list.isEmpty()) {
                    textView.setBackgroundResource(R.drawable.ds_settings_key_bg);
                } else {
                    textView.setBackground(null);
                }
                // Reads the key text back after setting it, so the spoken description matches what
                // is displayed.
                view.setContentDescription(toggleItem.title + ": " + ((Object) textView.getText()));
                break;
            default:
                super.bind(settingItem);
                SeekItem seekItem = (SeekItem) settingItem;
                SwitchCompat switchCompat = (SwitchCompat) textView;
                // setChecked is called only when the displayed state differs from the item's.
                if (switchCompat.isChecked() != seekItem.checked) {
                    switchCompat.setChecked(seekItem.checked);
                }
                view.setContentDescription(seekItem.title);
                // Spoken state comes from the on or off string resource matching checked.
                String string = settingsRowsView.getContext().getString(seekItem.checked ? R.string.settings_on : R.string.settings_off);
                WeakHashMap weakHashMap = ViewCompatHelper.tagMap;
                // Stores the on or off text as the row's accessibility state description through a
                // tag-backed view property.
                new ViewTagProperty(R.id.tag_state_description, CharSequence.class, 64, 30, (byte) 2).set(view, string);
                break;
        }
    }
}
