package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/** Checked text view whose check mark drawable gets the tint of its helper. */
public class TintableCheckedTextView extends CheckedTextView {
    public TintableCheckedTextView(Context context) {
        super(context);
    }

    public TintableCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
