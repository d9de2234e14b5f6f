package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

import java.util.List;

/**
 * Row of a ChoiceItem2: title, summary and one button per option, the selected one marked
 * selected; side by side when segmented, else one under the other. A button click reports its
 * position (SettingsRowClickListener).
 */
public final class SwitchRow extends SettingsRow {
    public final SettingsRowsView owner;
    public final LinearLayout optionsView;

    public SwitchRow(SettingsRowsView owner) {
        super(owner, R.layout.view_settings_row_choice);
        this.owner = owner;
        this.optionsView = this.view.findViewById(R.id.llOptions);
    }

    @Override
    public final boolean accepts(SettingItem item) {
        return item instanceof ChoiceItem2;
    }

    @Override
    public final void bind(SettingItem item) {
        super.bind(item);
        ChoiceItem2 choice = (ChoiceItem2) item;
        LinearLayout options = this.optionsView;
        options.setOrientation(choice.segmented ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        List list = choice.options;
        // Buttons are kept while the option count stays, so a focused button keeps its focus.
        if (options.getChildCount() != list.size()) {
            options.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                options.addView(new Button(options.getContext()));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Button button = (Button) options.getChildAt(i);
            button.setText(String.valueOf(list.get(i)));
            button.setSelected(i == choice.selected);
            // The listener holds the item, so it is set again on each bind.
            button.setOnClickListener(new SettingsRowClickListener(this.owner, choice, i));
        }
    }
}
