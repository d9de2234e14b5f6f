package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;

/**
 * Draws the page's pointer (a ring) over view while enabled: fully opaque for IDLE_MILLIS after
 * the last activity, dimmed after that.
 */
public final class CursorDrawerDelegate {
    /** How long after the last activity the pointer is drawn fully opaque. */
    public static final long IDLE_MILLIS = 5000;

    /** The view the pointer is drawn over; redrawn on every change. */
    public final View view;
    public boolean enabled;
    /** Where the pointer is, in view coordinates; kept while disabled so enabling brings it back there. */
    public final PointF lastPosition = new PointF();
    /** SystemClock.uptimeMillis() of the last move or toggle. */
    public long lastActivityTime;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CursorDrawerDelegate(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        this.radius = 10 * density;
        this.fill.setColor(0x80FFFFFF);
        this.ring.setColor(0xFF000000);
        this.ring.setStyle(Paint.Style.STROKE);
        this.ring.setStrokeWidth(2 * density);
    }

    /** Shows the pointer at position. */
    public void enable(PointF position) {
        this.lastPosition.set(position);
        this.enabled = true;
        this.lastActivityTime = SystemClock.uptimeMillis();
        this.view.postInvalidate();
    }

    /** Hides the pointer; its position is kept. */
    public void disable() {
        this.enabled = false;
        this.view.postInvalidate();
    }

    /** Draws the pointer on canvas, the view's; nothing while disabled. */
    public void draw(Canvas canvas) {
        if (!this.enabled) {
            return;
        }
        long idleIn = this.lastActivityTime + IDLE_MILLIS - SystemClock.uptimeMillis();
        int alpha = idleIn > 0 ? 255 : 96;
        this.fill.setAlpha(alpha * 0x80 / 255);
        this.ring.setAlpha(alpha);
        canvas.drawCircle(this.lastPosition.x, this.lastPosition.y, this.radius, this.fill);
        canvas.drawCircle(this.lastPosition.x, this.lastPosition.y, this.radius, this.ring);
        if (idleIn > 0) {
            // Redrawn dimmed once the pointer goes idle.
            this.view.postInvalidateDelayed(idleIn);
        }
    }
}
