package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

/** The views of a list section header: the root is the title text. */
public final class HeaderBinding {
    public final View root;
    public final TextView title;

    public HeaderBinding(TextView root) {
        this.root = root;
        this.title = root;
    }

    /** Inflates the header for parent without attaching it, as adapter rows must be. */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderBinding((TextView) inflater.inflate(R.layout.view_list_header, parent, false));
    }
}
