package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

/**
 * The bubble that tells that the page has a video that can be played in the app's player. It fades
 * out when hidden; the fade's end action (TaskRunnable type 26) takes it out of the layout.
 */
public final class PageVideoHintView extends LinearLayout {
    public final TextView text;

    public PageVideoHintView(Context context) {
        this(context, null);
    }

    public PageVideoHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(20));
        background.setColor(0xE0202020);
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_media_play);
        addView(icon, new LayoutParams(dp(24), dp(24)));

        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(R.string.w6_video_hint);
        text.setPadding(dp(8), 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
