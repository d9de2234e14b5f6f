package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base view holder of the app's recycler rows. */
public abstract class RecyclerItemHolder extends RecyclerView.ViewHolder {
    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }
}
