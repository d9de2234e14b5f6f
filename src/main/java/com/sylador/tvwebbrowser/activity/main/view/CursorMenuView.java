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

import unnamed.BackHandler;
import unnamed.BrowserUiHelper;
import unnamed.CursorMenuAnimation;
import unnamed.CursorMenuAnimator;
import unnamed.CursorMenuBinding;
import unnamed.CursorMenuFocusListener;
import unnamed.MenuTarget;

/**
 * The menu that opens around the TV cursor: a center button (binding's firstButton, focused on
 * show; its click closes the menu) and four round buttons above, right of, below and left of it,
 * at the point it was opened for (target). A D-pad press from the center focuses one of the four,
 * which is clicked a moment later (CursorMenuFocusListener modes 1-4, CursorMenuTask); focus leaving
 * the menu closes it (mode 0), and so does Back (backCallback, BackHandler kind 1). It leaves with
 * one of the CursorMenuAnimation exits; ui holds the four buttons (items top, cache right, settings
 * bottom, database left).
 */
public final class CursorMenuView extends FrameLayout {
    /** Read by listeners to make sure the class is set up; holds no state. */
    public static int clinitMarker;

    public final CursorMenuBinding binding;
    public final BrowserUiHelper ui;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Back closes the menu while it shows. */
    public final BackHandler backCallback = new BackHandler(this, (byte) 1);
    /** The point the menu is open for; null while it is closed. */
    public MenuTarget target;
    public ValueAnimator animator;
    /** The view that had focus when the menu opened; it gets focus back when the menu closes. */
    private View returnFocus;

    public CursorMenuView(Context context) {
        this(context, null);
    }

    public CursorMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        ConstraintLayout root = new ConstraintLayout(context);
        ImageButton center = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        ImageButton top = button(context, android.R.drawable.ic_menu_mylocation);
        ImageButton right = button(context, android.R.drawable.btn_plus);
        ImageButton bottom = button(context, android.R.drawable.ic_menu_rotate);
        ImageButton left = button(context, android.R.drawable.btn_minus);
        place(root, center, size, true, true, true, true);
        place(root, top, size, true, true, true, false);
        place(root, right, size, false, true, true, true);
        place(root, bottom, size, true, false, true, true);
        place(root, left, size, true, true, false, true);
        int rootSize = size * 3 + dp(16);
        addView(root, new FrameLayout.LayoutParams(rootSize, rootSize));
        binding = new CursorMenuBinding(root, center);
        ui = new BrowserUiHelper(context, top, right, null, bottom, left);
        center.setOnFocusChangeListener(new CursorMenuFocusListener(this, (byte) 0));
        center.setOnClickListener(v -> animateOut(CursorMenuAnimation.SCALE_OUT));
        left.setOnFocusChangeListener(new CursorMenuFocusListener(this, (byte) 1));
        right.setOnFocusChangeListener(new CursorMenuFocusListener(this, (byte) 2));
        bottom.setOnFocusChangeListener(new CursorMenuFocusListener(this, (byte) 3));
        top.setOnFocusChangeListener(new CursorMenuFocusListener(this, (byte) 4));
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

    /** Places child in root against the parent's sides named (both of a pair: centered between them). */
    private static void place(ConstraintLayout root, View child, int size, boolean start, boolean top, boolean end, boolean bottom) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        params.startToStart = start ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        params.topToTop = top ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = end ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = bottom ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        root.addView(child, params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Opens the menu centered on target (in the pixels of this view, which fills its parent; kept
     * inside it) and focuses its center button.
     */
    public void show(MenuTarget menuTarget) {
        cancelAnimation();
        this.target = menuTarget;
        View root = binding.root;
        View parent = (View) getParent();
        // Placed by its margins, not moved: the D-pad's focus search goes by the views' laid out places.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(parent.getWidth() - params.width, menuTarget.x - params.width / 2));
        params.topMargin = Math.max(0, Math.min(parent.getHeight() - params.height, menuTarget.y - params.height / 2));
        root.setLayoutParams(params);
        root.setAlpha(1f);
        root.setRotation(0f);
        root.setScaleX(1f);
        root.setScaleY(1f);
        setVisibility(View.VISIBLE);
        returnFocus = getRootView().findFocus();
        binding.firstButton.requestFocus();
        backCallback.setEnabled(true);
    }


    /** Closes the menu with the exit animation; the view is gone when it ends. */
    public void animateOut(CursorMenuAnimation animation) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        cancelAnimation();
        target = null;
        backCallback.setEnabled(false);
        if (hasFocus() && returnFocus != null) {
            returnFocus.requestFocus();
        }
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
