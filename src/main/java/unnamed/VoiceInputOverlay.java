package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

/** Bar at the bottom of the activity while speech recognition listens: the prompt, then the words heard so far. */
public final class VoiceInputOverlay extends FrameLayout {
    public final TextView textView;

    public VoiceInputOverlay(Context context) {
        super(context);
        setBackgroundColor(0xE0000000);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.speak);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the partial result; an empty one keeps the prompt. */
    public final void showText(String text) {
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
        }
    }
}
