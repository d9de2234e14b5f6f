/*
 * Holds the title view and the check view of one track list row.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

public final class TrackViewHolder extends RecyclerItemHolder {
    public final TextView titleView;
    public final View checkView;

    public TrackViewHolder(View view) {
        super(view);
        // Before API 26 the row view is made focusable explicitly.
        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.titleView = (TextView) view.findViewById(R.id.exo_text);
        this.checkView = view.findViewById(R.id.exo_check);
    }
}
