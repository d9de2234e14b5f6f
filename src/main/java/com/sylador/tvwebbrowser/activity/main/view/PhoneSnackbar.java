/*
 * Shows a short message panel that fades in, hides itself five seconds later, and can be dragged
 * sideways to dismiss it. show fills the icon, text, optional caption and optional button, then
 * posts hideRunnable; hide removes that timer and fades the panel out. onInterceptTouchEvent and
 * onTouchEvent share touchStartX and swiping. The first takes a gesture away from the children
 * once it moves past the touch slop. The second drags and fades the panel, then either slides it
 * away or snaps it back and restarts the timer. On wide screens onMeasure caps the width.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.AssetIndex;
import unnamed.Clock;
import unnamed.ErrorUtils;
import unnamed.FlowOperators;
import unnamed.RowClickListener;
import unnamed.SnackbarRunnable;

/**
 * Phone container: a brief message with an icon, a title, an optional caption
 * and an optional action button. Hides itself after a delay and can be swiped
 * away sideways.
 */
public final class PhoneSnackbar extends LinearLayout {

    /**
     * Holds the inflated button, icon, caption and title views; set once in the constructor, which
     * throws rather than leave it unset.
     */
    public final AssetIndex viewBinding;

    /**
     * Raw screen X of the last down event; drag offsets are measured from it.
     */
    public float touchStartX;

    /**
     * True once the current gesture has moved sideways beyond touchSlop; it makes
     * onInterceptTouchEvent claim the gesture and is cleared on down and on release.
     */
    public boolean swiping;

    /**
     * Posted for 5000 ms by show and after a snap-back, and removed on every show, hide and
     * touch-down, so at most one countdown is pending.
     */
    public final SnackbarRunnable hideRunnable = new SnackbarRunnable(this, (byte) 0);

    public final int touchSlop;
    public final int maxWidth;

    public PhoneSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Width cap that onMeasure applies on wide screens.
        maxWidth = getResources().getDimensionPixelSize(R.dimen.ds_phone_snackbar_max_width);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ds_phone_snackbar_min_height));
        int pad = getResources().getDimensionPixelSize(R.dimen.ds_phone_snackbar_padding);
        setPadding(0, pad, pad, pad);
        setBackgroundResource(R.drawable.ds_toast_bg);
        setVisibility(View.GONE);

        LayoutInflater.from(context).inflate(R.layout.view_phone_snackbar, this);
        // missingId always names the view being looked up, so when a lookup returns null the error
        // message names the first absent child.
        int missingId = R.id.btnAction;
        TextView btnAction = (TextView) FlowOperators.findChildViewById(this, R.id.btnAction);
        if (btnAction != null) {
            missingId = R.id.ivIcon;
            ImageView icon = (ImageView) FlowOperators.findChildViewById(this, R.id.ivIcon);
            if (icon != null) {
                missingId = R.id.tvCaption;
                TextView caption = (TextView) FlowOperators.findChildViewById(this, R.id.tvCaption);
                if (caption != null) {
                    missingId = R.id.tvTitle;
                    TextView titleView = (TextView) FlowOperators.findChildViewById(this, R.id.tvTitle);
                    if (titleView != null) {
                        viewBinding = new AssetIndex(this, btnAction, icon, caption, titleView);
                        return;
                    }
                }
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    public final void hide() {
        // Removing the timer first keeps it from firing after a manual hide; if the panel is
        // already hidden there is nothing to animate.
        removeCallbacks(hideRunnable);
        if (getVisibility() != View.VISIBLE) return;
        animate().cancel();
        // Fades to alpha 0 over 200 ms; the end action runs only if a later show does not cancel
        // this animation.
        animate().alpha(0f).setDuration((long) 200).withEndAction(new SnackbarRunnable(this, (byte) 1)).start();
    }

    /**
     * message goes to the title view and title goes to the caption view; a null title hides the
     * caption and a null actionLabel hides the button.
     */
    public final void show(int iconRes, String message, String title, String actionLabel, Clock onAction) {
        // Restarts the auto-hide countdown for every new message.
        removeCallbacks(hideRunnable);
        ImageView icon = (ImageView) viewBinding.ivIcon;
        TextView btnAction = (TextView) viewBinding.btnAction;
        icon.setImageResource(iconRes);
        ((TextView) viewBinding.tvTitle).setText(message);
        TextView caption = (TextView) viewBinding.tvCaption;
        caption.setText(title);
        caption.setVisibility(title != null ? View.VISIBLE : View.GONE);
        btnAction.setVisibility(actionLabel != null ? View.VISIBLE : View.GONE);
        btnAction.setText(actionLabel);
        btnAction.setOnClickListener(new RowClickListener(this, onAction, (byte) 9));

        // Cancelling a running fade-out keeps its end action from running over the new message.
        animate().cancel();
        // From hidden, the panel starts at alpha 0 with no offset and fades in over 200 ms.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            setAlpha(0f);
            setTranslationX(0f);
            animate().alpha(1f).setDuration((long) 200).start();
        } else {
            // A snackbar is already up: new message in place
            setAlpha(1f);
            // Clears any sideways offset left from an earlier drag.
            setTranslationX(0f);
        }
        // Auto-hide fires five seconds after the latest show.
        postDelayed(hideRunnable, 5000L);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true hands the rest of the gesture to onTouchEvent; until then children such
        // as the action button still receive the events.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getRawX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16 px, a move of 20 px from the down point starts a
                // swipe, while a move of 10 px does not.
                if (Math.abs(ev.getRawX() - touchStartX) > touchSlop) {
                    swiping = true;
                }
                break;
        }
        return swiping;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        Context context = getContext();
        // Applies only when smallestScreenWidthDp is at least 600 and more room is offered. For
        // example, a 480 px cap with 900 px available gives an exact width of 480 px; smaller
        // screens keep the incoming spec.
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600 && widthSize > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getRawX();
                // Holding the panel pauses auto-hide until release.
                removeCallbacks(hideRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // The panel follows the finger directly.
                setTranslationX(ev.getRawX() - touchStartX);
                // Fade out in proportion to the swipe distance, clamped at fully transparent
                float fraction = Math.min(1f, Math.abs(getTranslationX()) / getWidth());
                // Example: with width 600 and offset 150, the fraction is 0.25 and alpha is 0.75;
                // offsets of 600 or more give alpha 0.
                setAlpha(1f - fraction);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The dismiss threshold is a third of the width, so for width 600 an offset past
                // 200 in either direction dismisses; cancel is handled like release.
                if (Math.abs(getTranslationX()) > getWidth() / 3.0f) {
                    // Swiped far enough: slide out in the swipe direction and fade
                    float end = getTranslationX() > 0 ? getWidth() : -(float) getWidth();
                    animate().translationX(end).alpha(0f)
                            .setDuration((long) 200)
                            .withEndAction(new SnackbarRunnable(this, (byte) 2))
                            .start();
                } else {
                    // Short of the threshold, the panel snaps back to full opacity and the
                    // five-second countdown removed on down starts again.
                    animate().translationX(0f).alpha(1f)
                            .setDuration((long) 200)
                            .start();
                    postDelayed(hideRunnable, 5000L);
                }
                // Reset so the next gesture is not intercepted from its start.
                swiping = false;
                break;
            default:
                break;
        }
        // Consuming every event, including the down, keeps the later events of the gesture coming
        // here.
        return true;
    }

    public PhoneSnackbar(Context context) {
        this(context, null);
    }
}
