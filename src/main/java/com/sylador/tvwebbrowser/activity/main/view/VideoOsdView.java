/*
 * Lays out a video on-screen display from an inflated layout, binds its children into one
 * VideoOsdBinding, and reads gaps and ink colours from resources and the theme.
 * updateBubblePosition places the scrub bubble by mapping the track's seek or play fraction into
 * this view's coordinates, using VideoProgressView.fractionToX and its progress, seekProgress and
 * lineHeight fields. Layout size changes re-run that placement while the bubble is visible. When
 * the track or this view has no width yet, placement is deferred by posting a runnable.
 * setCaptions shows or hides two text rows by their content, and hideRunnable is removed on detach
 * so it does not run after the view leaves its window.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.VideoOsdCallback;
import unnamed.FlowOperators;
import unnamed.CoroutineUtils;
import unnamed.StringSearch;
import unnamed.JobFactory;
import unnamed.DispatchRunnable;
import unnamed.ErrorUtils;
import unnamed.VideoOsdBinding;
import unnamed.HideBubbleRunnable;

/**
 * The video player's on-screen display: state, times, hints and a progress track
 * with a scrub bubble.
 */
public final class VideoOsdView extends FrameLayout {

    public VideoOsdCallback callback;
    public final VideoOsdBinding views;
    public final int hintGap;
    /**
     * Vertical space in pixels that updateBubblePosition leaves between the bubble's bottom edge
     * and the top of the track line.
     */
    public final int bubbleGap;
    public final int inkColor;
    public final int inkFaintColor;
    /**
     * Posted on this view elsewhere and removed from its queue in onDetachedFromWindow.
     */
    public final HideBubbleRunnable hideRunnable;

    public VideoOsdView(Context context) {
        this(context, null);
    }

    /**
     * Each lookup stores its id in i, so the failure message names the first missing child and the
     * chain stops there.
     */
    public VideoOsdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_osd, this);
        int i = R.id.ivState;
        ImageView ivState = (ImageView) FlowOperators.requireViewById(this, R.id.ivState);
        if (ivState != null) {
            i = R.id.llBubble;
            LinearLayout llBubble = (LinearLayout) FlowOperators.requireViewById(this, R.id.llBubble);
            if (llBubble != null) {
                i = R.id.llContent;
                LinearLayout llContent = (LinearLayout) FlowOperators.requireViewById(this, R.id.llContent);
                if (llContent != null) {
                    i = R.id.llDownHint;
                    LinearLayout llDownHint = (LinearLayout) FlowOperators.requireViewById(this, R.id.llDownHint);
                    if (llDownHint != null) {
                        i = R.id.llHint;
                        LinearLayout llHint = (LinearLayout) FlowOperators.requireViewById(this, R.id.llHint);
                        if (llHint != null) {
                            i = R.id.llLive;
                            LinearLayout llLive = (LinearLayout) FlowOperators.requireViewById(this, R.id.llLive);
                            if (llLive != null) {
                                i = R.id.llRow;
                                LinearLayout llRow = (LinearLayout) FlowOperators.requireViewById(this, R.id.llRow);
                                if (llRow != null) {
                                    i = R.id.llUpHint;
                                    LinearLayout llUpHint = (LinearLayout) FlowOperators.requireViewById(this, R.id.llUpHint);
                                    if (llUpHint != null) {
                                        i = R.id.tvBubbleDelta;
                                        TextView tvBubbleDelta = (TextView) FlowOperators.requireViewById(this, R.id.tvBubbleDelta);
                                        if (tvBubbleDelta != null) {
                                            i = R.id.tvBubbleTime;
                                            TextView tvBubbleTime = (TextView) FlowOperators.requireViewById(this, R.id.tvBubbleTime);
                                            if (tvBubbleTime != null) {
                                                i = R.id.tvCaption;
                                                TextView tvCaption = (TextView) FlowOperators.requireViewById(this, R.id.tvCaption);
                                                if (tvCaption != null) {
                                                    i = R.id.tvDelta;
                                                    TextView tvDelta = (TextView) FlowOperators.requireViewById(this, R.id.tvDelta);
                                                    if (tvDelta != null) {
                                                        i = R.id.tvDuration;
                                                        TextView tvDuration = (TextView) FlowOperators.requireViewById(this, R.id.tvDuration);
                                                        if (tvDuration != null) {
                                                            i = R.id.tvHint;
                                                            TextView tvHint = (TextView) FlowOperators.requireViewById(this, R.id.tvHint);
                                                            if (tvHint != null) {
                                                                i = R.id.tvPosition;
                                                                TextView tvPosition = (TextView) FlowOperators.requireViewById(this, R.id.tvPosition);
                                                                if (tvPosition != null) {
                                                                    i = R.id.tvTitle;
                                                                    TextView tvTitle = (TextView) FlowOperators.requireViewById(this, R.id.tvTitle);
                                                                    if (tvTitle != null) {
                                                                        i = R.id.tvUpHint;
                                                                        TextView tvUpHint = (TextView) FlowOperators.requireViewById(this, R.id.tvUpHint);
                                                                        if (tvUpHint != null) {
                                                                            i = R.id.vProgress;
                                                                            VideoProgressView vProgress = (VideoProgressView) FlowOperators.requireViewById(this, R.id.vProgress);
                                                                            if (vProgress != null) {
                                                                                this.views = new VideoOsdBinding(this, ivState, llBubble, llContent, llDownHint, llHint, llLive, llUpHint, tvBubbleDelta, tvBubbleTime, tvCaption, tvDelta, tvDuration, tvHint, tvPosition, tvTitle, tvUpHint, vProgress);
                                                                                this.hintGap = this.getResources().getDimensionPixelSize(R.dimen.video_osd_hint_gap);
                                                                                this.bubbleGap = this.getResources().getDimensionPixelSize(R.dimen.video_osd_bubble_gap);
                                                                                this.inkColor = JobFactory.getThemeColor(context, R.attr.tbColorDsInk);
                                                                                this.inkFaintColor = JobFactory.getThemeColor(context, R.attr.tbColorDsInkFaint);
                                                                                this.hideRunnable = new HideBubbleRunnable(this, (byte) 14);
                                                                                this.setBackgroundResource(R.drawable.ds_video_scrim);
                                                                                // Let the bubble draw outside the OSD's bounds.
                                                                                this.setClipChildren(false);
                                                                                // Title and caption start hidden.
                                                                                tvTitle.setVisibility(GONE);
                                                                                tvCaption.setVisibility(GONE);
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The throw null that follows ends this path, so none of the final fields is left
        // unassigned.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
        throw null;
    }

    /**
     * Needs both the track and this view to have a width. Before the first layout either can be 0,
     * so placement is deferred rather than computed from zero sizes.
     */
    public final void updateBubblePosition() {
        VideoProgressView vProgress = (VideoProgressView) this.views.progress;
        if (vProgress.getWidth() == 0 || this.getWidth() == 0) {
            this.post(new DispatchRunnable((View)this, (byte) 13)); // retry once laid out
            return;
        }
        // Sum the offsets of the track's ancestors up to this view.
        float vProgressLeft = vProgress.getLeft();
        float vProgressTop = vProgress.getTop();
        View view = (View) vProgress.getParent();
        View osdView = this;
        // The walk ends only on reaching this view, so the track must be a descendant of it.
        // Example: a track at left 24 inside a content row at left 40 gives vProgressLeft 64.
        while (view != osdView) {
            vProgressLeft += view.getLeft();
            vProgressTop += view.getTop();
            ViewParent viewParent = view.getParent();
            osdView = this;
            view = (View) viewParent;
        }
        LinearLayout llBubble = (LinearLayout) this.views.bubble;
        // Measured with its layout width as an exact size and a height spec of 0, which is
        // UNSPECIFIED mode, so the measured height is the bubble's natural height. This relies on
        // the layout width being a fixed pixel size.
        llBubble.measure(View.MeasureSpec.makeMeasureSpec(llBubble.getLayoutParams().width, MeasureSpec.EXACTLY), 0);
        int width = llBubble.getMeasuredWidth();
        float f = ((LinearLayout)this.views.content).getPaddingLeft();
        Float f3 = vProgress.seekProgress;
        // The bubble follows the seek preview while seeking and the playhead otherwise. The
        // track-local x is shifted into this view's coordinates by the summed offset.
        float a = vProgressLeft + vProgress.fractionToX(f3 == null ? vProgress.progress : f3);
        float a2 = f;
        float f4 = a2;
        // The right limit mirrors the content's left padding on the right edge. When even that
        // leaves no room for the bubble, f5 falls below the padding and the upper bound stays at
        // the padding.
        float f5 = (this.getWidth() - a2) - width;
        if (f5 >= a2) {
            a2 = f5;
        }
        // The bubble is centred on the point and passed to clamp between the left padding and the
        // upper bound. Example: OSD width 1000, padding 40, bubble 120 and point x 70 pass 70 − 60
        // = 10 with bounds 40 and 840. Point x 500 passes 440 with the same bounds.
        float a3 = CoroutineUtils.clamp(a - width / 2.0f, f4, a2);
        llBubble.setTranslationX(a3);
        llBubble.setTranslationY(vProgress.getHeight() / 2.0f - vProgress.lineHeight / 2.0f + vProgressTop - this.bubbleGap - llBubble.getMeasuredHeight());
    }

    /**
     * The first text goes into the binding's caption view and the second into its delta view. The
     * first is shown only when it is non-null and not blank; the second is shown whenever
     * StringSearch.isBlank reports it not blank.
     */
    public final void setCaptions(String str, String str2) {
        TextView tvTitle = (TextView) this.views.caption;
        TextView tvCaption = (TextView) this.views.delta;
        tvTitle.setText(str);
        tvTitle.setVisibility(str != null && !StringSearch.isBlank(str) ? View.VISIBLE : View.GONE);
        tvCaption.setText(str2);
        tvCaption.setVisibility(!StringSearch.isBlank(str2) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.removeCallbacks(this.hideRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean hasSizeChanged, int i, int i2, int i3, int i4) {
        super.onLayout(hasSizeChanged, i, i2, i3, i4);
        // Re-placement runs only when this view's size changed and the bubble is visible.
        if (hasSizeChanged) {
            LinearLayout llBubble = (LinearLayout) this.views.bubble;
            if (llBubble.getVisibility() == VISIBLE) {
                this.updateBubblePosition();
            }
        }
    }
}
