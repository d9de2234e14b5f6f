package unnamed;

import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

/** Row of a TextFieldItem: title, summary and the current text; a click asks the callback to edit it. */
public final class TextFieldRow extends SettingsRow {
    public final TextView valueView;

    public TextFieldRow(SettingsRowsView owner) {
        super(owner, R.layout.view_settings_row_value);
        this.valueView = this.view.findViewById(R.id.tvValue);
        this.view.setOnClickListener(v -> owner.getCallback().onTextFieldClicked((TextFieldItem) this.item));
    }

    @Override
    public final boolean accepts(SettingItem item) {
        return item instanceof TextFieldItem;
    }

    @Override
    public final void bind(SettingItem item) {
        super.bind(item);
        this.valueView.setText(((TextFieldItem) item).value);
    }
}
