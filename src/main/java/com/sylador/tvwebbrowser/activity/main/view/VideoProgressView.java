/*
 * Draws a horizontal progress line from public state that callers set directly: progress, plus
 * optional bufferedProgress and seekProgress as fractions of the line, and a playing flag. Paints
 * and sizes are built once in the constructor from theme colours and dimension resources, and rect
 * is reused for every segment, so drawing a segment creates no new rectangle. fractionToX maps a
 * fraction onto the usable line, which is inset by thumbRadius at each end so a thumb at 0 or 1
 * stays inside the view; VideoOsdView uses the same mapping to place its bubble. onDraw layers the
 * track, buffered span and played span. It then draws either the playing thumb or, while
 * seekProgress is set, the seek range, head mark and ringed preview thumb.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylador.tvwebbrowser.R;

import unnamed.Colors;
import unnamed.JobFactory;

/**
 * Playback progress line for {@link VideoOsdView}: track, buffered span and a
 * thumb while playing; while seeking, the span between head and preview, a
 * head mark and a preview thumb ringed in the focus colour.
 */
public final class VideoProgressView extends View {

    public float progress;
    /**
     * Null means no buffered span is drawn.
     */
    public Float bufferedProgress;
    /**
     * Null means not seeking. When set, onDraw switches to the seek drawing, and VideoOsdView
     * places its bubble at this fraction instead of progress.
     */
    public Float seekProgress;
    /**
     * When not seeking, this picks thumbRadiusPlaying over thumbRadius for the playhead.
     */
    public boolean playing;
    public final Paint trackPaint;
    public final Paint bufferPaint;
    public final Paint progressPaint;
    public final Paint seekRangePaint;
    public final Paint thumbPaint;
    public final Paint markPaint;
    public final Paint focusPaint;
    /**
     * Full thickness of the line. Segments use half of it as both their half-height and their
     * corner radius.
     */
    public final float lineHeight;
    public final float thumbRadiusPlaying;
    public final float thumbRadius;
    public final float thumbRadiusSeek;
    public final float thumbRing;
    public final float markRadius;
    public final RectF rect;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int tbColorDsInk = JobFactory.getThemeColor(context, R.attr.tbColorDsInk);
        int tbColorDsSelected = JobFactory.getThemeColor(context, R.attr.tbColorDsSelected);
        int tbColorDsOnToast = JobFactory.getThemeColor(context, R.attr.tbColorDsOnToast);
        this.trackPaint = createPaint(Colors.withAlpha(tbColorDsInk, 61)); // unplayed track
        this.bufferPaint = createPaint(Colors.withAlpha(tbColorDsInk, 107)); // buffered, brighter than track
        this.progressPaint = createPaint(tbColorDsSelected);
        this.seekRangePaint = createPaint(Colors.withAlpha(tbColorDsSelected, 115)); // span between head and preview
        this.thumbPaint = createPaint(tbColorDsOnToast); // playhead and preview thumb
        this.markPaint = createPaint(Colors.withAlpha(tbColorDsOnToast, 204)); // playhead mark while seeking
        this.focusPaint = createPaint(JobFactory.getThemeColor(context, R.attr.tbColorDsFocus)); // focus ring behind the preview
        this.lineHeight = this.getResources().getDimension(R.dimen.video_osd_line_height);
        this.thumbRadiusPlaying = this.getResources().getDimension(R.dimen.video_osd_thumb_radius_playing);
        this.thumbRadius = this.getResources().getDimension(R.dimen.video_osd_thumb_radius);
        this.thumbRadiusSeek = this.getResources().getDimension(R.dimen.video_osd_thumb_radius_seek);
        this.thumbRing = this.getResources().getDimension(R.dimen.video_osd_thumb_ring);
        this.markRadius = this.getResources().getDimension(R.dimen.video_osd_mark_radius);
        this.rect = new RectF();
    }

    public static Paint createPaint(int color) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives smooth circles and rounded ends.
        Paint paint = new Paint(1);
        paint.setColor(color);
        return paint;
    }

    private float getLineLeft() {
        return this.getPaddingLeft() + this.thumbRadius;
    }

    private float getLineRight() {
        return this.getWidth() - this.getPaddingRight() - this.thumbRadius;
    }

    /**
     * f is the line's centre y and f2 its half-thickness. Nothing is drawn unless the end fraction
     * f4 is past the start f3, so zero progress or an empty seek range draws no segment; corner
     * radius f2 gives rounded ends.
     */
    public static void drawSegment(VideoProgressView vProgress, float f, float f2, Canvas canvas, float f3, float f4, Paint paint) {
        RectF rectF = vProgress.rect;

        if (f4 <= f3)
            return;
        rectF.set(vProgress.fractionToX(f3), f - f2, vProgress.fractionToX(f4), f + f2);
        canvas.drawRoundRect(rectF, f2, f2, paint);
    }

    /**
     * Fractions are not clamped here. Example: width 500, padding 10 on each side and thumbRadius
     * 8 give a line from 18 to 482, so 0.5 maps to 18 + 0.5 × 464 = 250.
     */
    public final float fractionToX(float f) {
        float lineLeft = this.getLineLeft();

        return lineLeft + (f * (this.getLineRight() - lineLeft));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass(); // checkNotNullParameter
        // Skips drawing when padding and the thumb insets leave the line no length.
        if (this.getLineRight() <= this.getLineLeft())
            return;
        float centerY = this.getHeight() / 2.0f;
        float lineHeight = this.lineHeight / 2.0f;
        drawSegment(this, centerY, lineHeight, canvas, 0.0f, 1.0f, this.trackPaint);
        Number number = this.bufferedProgress;
        if (number != null)
            drawSegment(this, centerY, lineHeight, canvas, 0.0f, number.floatValue(), this.bufferPaint);
        Float f3 = this.seekProgress;
        float progress = this.progress;
        Paint paint = this.thumbPaint;
        Paint paint2 = this.progressPaint;
        if (f3 == null) {
            drawSegment(this, centerY, lineHeight, canvas, 0.0f, progress, paint2);
            canvas.drawCircle(this.fractionToX(this.progress), centerY, this.playing ? this.thumbRadiusPlaying : this.thumbRadius, paint);
            return;
        }
        // Example: progress 0.3 with seek 0.6 draws a solid span 0–0.3 and a faded span 0.3–0.6.
        // Seeking back from 0.6 to 0.2 draws solid 0–0.2 and faded 0.2–0.6, with the head mark at
        // 0.6.
        drawSegment(this, centerY, lineHeight, canvas, 0.0f, Math.min(progress, f3.floatValue()), paint2);
        drawSegment(this, centerY, lineHeight, canvas, Math.min(this.progress, f3.floatValue()), Math.max(this.progress, f3.floatValue()), this.seekRangePaint);
        canvas.drawCircle(this.fractionToX(this.progress), centerY, this.markRadius, this.markPaint);
        // The focus circle is drawn first and thumbRing larger, so once the thumb covers its
        // centre only a ring shows.
        canvas.drawCircle(this.fractionToX(f3.floatValue()), centerY, this.thumbRadiusSeek + this.thumbRing, this.focusPaint);
        canvas.drawCircle(this.fractionToX(f3.floatValue()), centerY, this.thumbRadiusSeek, paint);
    }
}
