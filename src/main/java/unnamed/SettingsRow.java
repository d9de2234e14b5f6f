package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;

/** One row of a SettingsRowsView: a view bound to one SettingItem (tvTitle and tvSummary are optional in its layout). */
public abstract class SettingsRow {
    public final View view;
    public final TextView titleView;
    public final TextView summaryView;
    /** The item last bound; null before the first bind. */
    public SettingItem item;

    /** Inflates the row's layout for owner (the SettingsRowsView), without attaching it. */
    public SettingsRow(ViewGroup owner, int layoutRes) {
        this(LayoutInflater.from(owner.getContext()).inflate(layoutRes, owner, false));
    }

    public SettingsRow(View view) {
        this.view = view;
        this.titleView = view.findViewById(R.id.tvTitle);
        this.summaryView = view.findViewById(R.id.tvSummary);
    }

    /** Whether this kind of row can show the item, so the row is kept for it. */
    public abstract boolean accepts(SettingItem item);

    /** Shows the item's title and summary; a null summary hides its view. */
    public void bind(SettingItem item) {
        this.item = item;
        if (this.titleView != null) {
            this.titleView.setText(item.getTitle());
        }
        if (this.summaryView != null) {
            String summary = item.getSummary();
            this.summaryView.setText(summary);
            this.summaryView.setVisibility(summary == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The first view of the row that can take focus, or null when it has none. */
    public View findFocusable() {
        ArrayList<View> focusables = this.view.getFocusables(View.FOCUS_DOWN);
        return focusables.isEmpty() ? null : focusables.get(0);
    }
}
