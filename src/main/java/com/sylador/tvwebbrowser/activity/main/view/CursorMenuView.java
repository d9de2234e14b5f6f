package com.sylador.tvwebbrowser.activity.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BrowserUiHelper;
import unnamed.CursorMenuAnimation;
import unnamed.CursorMenuAnimator;
import unnamed.CursorMenuBinding;
import unnamed.MenuTarget;

/**
 * The menu that opens around the TV cursor: four round buttons placed above, right of, below and
 * left of the point it was opened for (target). It leaves with one of the CursorMenuAnimation
 * exits; ui holds the four buttons (items, cache, settings, database).
 */
public final class CursorMenuView extends FrameLayout {
    /** Read by listeners to make sure the class is set up; holds no state. */
    public static int clinitMarker;

    public final CursorMenuBinding binding;
    public final BrowserUiHelper ui;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The point the menu is open for; null while it is closed. */
    public MenuTarget target;
    public ValueAnimator animator;

    public CursorMenuView(Context context) {
        this(context, null);
    }

    public CursorMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        int spread = dp(56);
        ConstraintLayout root = new ConstraintLayout(context);
        ImageButton top = button(context, android.R.drawable.ic_menu_more);
        ImageButton right = button(context, android.R.drawable.ic_menu_zoom);
        ImageButton bottom = button(context, android.R.drawable.ic_menu_search);
        ImageButton left = button(context, android.R.drawable.ic_menu_preferences);
        place(root, top, size, 0, -spread);
        place(root, right, size, spread, 0);
        place(root, bottom, size, 0, spread);
        place(root, left, size, -spread, 0);
        int rootSize = size + 2 * spread;
        addView(root, new FrameLayout.LayoutParams(rootSize, rootSize));
        binding = new CursorMenuBinding(root, top);
        ui = new BrowserUiHelper(context, top, right, null, bottom, left);
        setVisibility(View.GONE);
    }

    private ImageButton button(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        button.setId(View.generateViewId());
        button.setImageResource(icon);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xE0202020);
        button.setBackground(background);
        button.setFocusable(true);
        return button;
    }

    /** Centers child in root, moved by dx and dy. */
    private static void place(ConstraintLayout root, View child, int size, int dx, int dy) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        child.setTranslationX(dx);
        child.setTranslationY(dy);
        root.addView(child, params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Opens the menu centered on target and focuses its first button. */
    public void show(MenuTarget menuTarget) {
        cancelAnimation();
        this.target = menuTarget;
        View root = binding.root;
        int half = root.getLayoutParams().width / 2;
        root.setX(menuTarget.x - half);
        root.setY(menuTarget.y - half);
        root.setAlpha(1f);
        root.setRotation(0f);
        root.setScaleX(1f);
        root.setScaleY(1f);
        setVisibility(View.VISIBLE);
        binding.firstButton.requestFocus();
    }


    /** Closes the menu with the exit animation; the view is gone when it ends. */
    public void animateOut(CursorMenuAnimation animation) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        cancelAnimation();
        target = null;
        ValueAnimator exit = ValueAnimator.ofFloat(1f, 0f);
        exit.setDuration(200L);
        exit.addUpdateListener(new CursorMenuAnimator(this, animation, (byte) 0));
        animator = exit;
        exit.start();
    }

    private void cancelAnimation() {
        ValueAnimator running = animator;
        if (running != null) {
            running.cancel();
            animator = null;
        }
    }
}
