package unnamed;

import android.widget.TextView;

/** Holds the text view a callback works on. */
public final class TextViewHolder {
    public final TextView view;

    public TextViewHolder(TextView view) {
        this.view = view;
    }
}
