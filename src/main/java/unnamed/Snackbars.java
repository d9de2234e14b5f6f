package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Short messages shown at the bottom of a screen's container, then removed again. */
public final class Snackbars {
    private Snackbars() {
    }

    /**
     * Shows the string messageRes (formatted with msg when msg is not null) at the bottom of
     * parent for Messages.SHORT_MS, or LONG_MS when longDuration.
     */
    public static TextView show(RelativeLayout parent, int messageRes, String msg, boolean longDuration) {
        Context context = parent.getContext();
        String text = msg != null ? context.getString(messageRes, msg) : context.getString(messageRes);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xE0323232);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = padding;
        parent.addView(view, params);
        view.postDelayed(new RemoveTask(parent, view), longDuration ? Messages.LONG_MS : Messages.SHORT_MS);
        return view;
    }

    /** Takes a shown message away. */
    static final class RemoveTask implements Runnable {
        final RelativeLayout parent;
        final TextView view;

        RemoveTask(RelativeLayout parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        @Override
        public void run() {
            this.parent.removeView(this.view);
        }
    }
}
