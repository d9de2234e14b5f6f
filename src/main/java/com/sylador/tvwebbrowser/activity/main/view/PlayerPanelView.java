package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Action;
import unnamed.JobFactory;
import unnamed.PlayerMenu;
import unnamed.PromptConfig;

/**
 * The player's side panel: shows one menu page (title, hint, rows, close hint) at a time. Pages
 * opened from a row are pushed on menuStack; hiding clears the stack and reports onClosed.
 */
public final class PlayerPanelView extends FrameLayout {
    /** Open pages, the shown one last. */
    public final ArrayList menuStack = new ArrayList();
    public Action onClosed;

    private final TextView titleView;
    private final TextView hintView;
    private final LinearLayout rows;
    private final TextView closeHintView;
    private final int inkColor;
    private final int inkFaintColor;

    public PlayerPanelView(Context context) {
        this(context, null);
    }

    public PlayerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inkColor = JobFactory.getThemeColor(context, R.attr.tbColorDsInk);
        inkFaintColor = JobFactory.getThemeColor(context, R.attr.tbColorDsInkFaint);
        setBackgroundColor(JobFactory.getThemeColor(context, R.attr.tbColorDsSurface));
        // Touches on the panel must not reach the player under it.
        setClickable(true);
        setVisibility(GONE);
        int pad = dp(16);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        titleView = text(context, 20, inkColor);
        hintView = text(context, 14, inkFaintColor);
        closeHintView = text(context, 14, inkFaintColor);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        column.addView(titleView);
        column.addView(hintView);
        column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(closeHintView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setOnClosed(Action onClosed) {
        this.onClosed = onClosed;
    }

    public final boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the page and focuses its focusIndex row (the first row when out of range). */
    public final void show(PlayerMenu menu) {
        setText(titleView, menu.title);
        setText(hintView, menu.hint);
        setText(closeHintView, menu.closeHint);
        rows.removeAllViews();
        List items = menu.items;
        View focus = null;
        for (int i = 0; i < items.size(); i++) {
            PromptConfig item = (PromptConfig) items.get(i);
            if (item.pinned && i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(inkFaintColor);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1));
                lp.topMargin = dp(4);
                lp.bottomMargin = dp(4);
                rows.addView(divider, lp);
            }
            View row = buildRow(item);
            rows.addView(row);
            if (i == menu.focusIndex || focus == null) {
                focus = row;
            }
        }
        setVisibility(VISIBLE);
        if (focus != null) {
            focus.requestFocus();
        }
    }

    /** Shows the current page again, e.g. after one of its options changed. */
    public final void update() {
        if (isOpen() && !menuStack.isEmpty()) {
            show((PlayerMenu) menuStack.get(menuStack.size() - 1));
        }
    }

    /** Hides the panel, forgets its pages and reports onClosed. Does nothing when already hidden. */
    public final void hide() {
        if (!isOpen()) {
            return;
        }
        setVisibility(GONE);
        menuStack.clear();
        rows.removeAllViews();
        Action callback = this.onClosed;
        if (callback != null) {
            callback.invoke();
        }
    }

    private View buildRow(PromptConfig item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(48));
        row.setPadding(dp(8), 0, dp(8), 0);
        row.setFocusable(true);
        row.setClickable(true);
        TypedValue selectable = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectable, true)) {
            row.setBackgroundResource(selectable.resourceId);
        }
        if (item.limit != null) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.limit);
            icon.setColorFilter(inkColor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(24), dp(24));
            lp.rightMargin = dp(16);
            row.addView(icon, lp);
        }
        TextView title = text(context, 16, inkColor);
        title.setText(item.title);
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (item.subtitle != null) {
            TextView value = text(context, 14, inkFaintColor);
            value.setText(item.subtitle);
            row.addView(value);
        }
        if (item.checked) {
            TextView check = text(context, 16, inkColor);
            check.setText("\u2713");
            check.setPadding(dp(8), 0, 0, 0);
            row.addView(check);
        }
        if (item.action != null) {
            row.setOnClickListener(v -> item.action.invoke());
        }
        return row;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
