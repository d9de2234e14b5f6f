/*
 * Lists one row per label with a check mark on the row at selectedIndex, and gives each row an
 * OptionClickListener with its position. The values array runs parallel to labels, and row views
 * are inflated through the host's context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.sylador.tvwebbrowser.R;

public final class SubSettingsAdapter extends RecyclerView.Adapter {
    public final StateUpdater host;
    public final String[] labels;
    public final float[] values;
    /**
     * Starts at 0, so the first row shows as selected until this changes.
     */
    public int selectedIndex;

    public SubSettingsAdapter(StateUpdater stateUpdater, String[] strArr, float[] fArr) {
        super();
        this.host = stateUpdater;
        this.labels = strArr;
        this.values = fArr;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) viewHolder;
        View view = trackViewHolder.checkView;
        View view2 = trackViewHolder.itemView;
        String[] strArr = this.labels;
        // Binding a position past the labels leaves the title as it was instead of throwing.
        if (i < strArr.length) {
            trackViewHolder.titleView.setText(strArr[i]);
        }
        if (i == this.selectedIndex) {
            view2.setSelected(true);
            view.setVisibility(View.VISIBLE);
        } else {
            view2.setSelected(false);
            // INVISIBLE instead of GONE keeps the check's space, so titles stay aligned across
            // rows.
            view.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is set on every bind, so a recycled row reports its current position.
        view2.setOnClickListener(new OptionClickListener(this, i));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrackViewHolder(LayoutInflater.from(this.host.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
    }
}
