package unnamed;

import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

/** Row of a ChoiceItem: title, summary and the selected option; a click asks the callback for another one. */
public final class ChoiceRow extends SettingsRow {
    public final TextView valueView;

    public ChoiceRow(SettingsRowsView owner) {
        super(owner, R.layout.view_settings_row_value);
        this.valueView = this.view.findViewById(R.id.tvValue);
        this.view.setOnClickListener(v -> owner.getCallback().onChoiceClicked((ChoiceItem) this.item));
    }

    @Override
    public final boolean accepts(SettingItem item) {
        return item instanceof ChoiceItem;
    }

    @Override
    public final void bind(SettingItem item) {
        super.bind(item);
        ChoiceItem choice = (ChoiceItem) item;
        // An index outside the options shows no value.
        boolean valid = choice.selected >= 0 && choice.selected < choice.options.size();
        this.valueView.setText(valid ? choice.options.get(choice.selected) : null);
    }
}
