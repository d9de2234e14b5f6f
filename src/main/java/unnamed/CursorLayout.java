package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The frame a tab's page sits in; its CursorDrawerDelegate draws the pointer over the page. While
 * the pointer shows, the D-pad moves it and the center key taps the page at it (through a
 * TouchInjector that hands its events to the page). A long press of the center key opens the
 * cursor menu (menuOpener) at the pointer, or at the page's middle while the pointer is off (the
 * pointer then comes there when turned on).
 */
public final class CursorLayout extends FrameLayout {
    /** How far one D-pad press moves the pointer, in dp. */
    private static final int STEP_DP = 20;
    private final CursorDrawerDelegate cursorDrawerDelegate;
    private final TouchInjector touchInjector = new TouchInjector(event -> getChildAt(0).dispatchTouchEvent(event));
    /** Opens the cursor menu at a point of this view (the TV main screen's); null where there is none. */
    public java.util.function.Consumer<PointF> menuOpener;

    public CursorLayout(Context context) {
        super(context);
        this.cursorDrawerDelegate = new CursorDrawerDelegate(this);
    }

    public CursorDrawerDelegate getCursorDrawerDelegate() {
        return this.cursorDrawerDelegate;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.cursorDrawerDelegate.draw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        CursorDrawerDelegate cursor = this.cursorDrawerDelegate;
        if (menuOpener != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getRepeatCount() == 1
                && event.getAction() == KeyEvent.ACTION_DOWN && getChildCount() > 0) {
            // The key is held: the page's press is called off, and the menu takes focus (and the rest of the press).
            if (cursor.enabled) {
                this.touchInjector.pressCancel(cursor.lastPosition.x, cursor.lastPosition.y);
            } else {
                super.dispatchKeyEvent(KeyEvent.changeFlags(KeyEvent.changeAction(event, KeyEvent.ACTION_UP),
                        event.getFlags() | KeyEvent.FLAG_CANCELED));
                // The pointer, when turned on there, shows where the menu opened.
                cursor.lastPosition.set(getWidth() / 2f, getHeight() / 2f);
            }
            menuOpener.accept(new PointF(cursor.lastPosition.x, cursor.lastPosition.y));
            return true;
        }
        if (!cursor.enabled || getChildCount() == 0) {
            return super.dispatchKeyEvent(event);
        }
        PointF position = cursor.lastPosition;
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        float step = STEP_DP * getResources().getDisplayMetrics().density;
        float dx = 0;
        float dy = 0;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!down) {
                    this.touchInjector.pressUp(position.x, position.y);
                } else if (event.getRepeatCount() == 0) {
                    this.touchInjector.pressDown(position.x, position.y);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dx = -step;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dx = step;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                dy = -step;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                dy = step;
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        if (down) {
            // The pointer stays inside the page.
            float x = Math.max(0, Math.min(getWidth() - 1, position.x + dx));
            float y = Math.max(0, Math.min(getHeight() - 1, position.y + dy));
            cursor.enable(new PointF(x, y));
        }
        return true;
    }
}
