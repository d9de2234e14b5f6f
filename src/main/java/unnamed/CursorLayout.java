package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/** The frame a tab's page sits in; its CursorDrawerDelegate draws the pointer over the page. */
public final class CursorLayout extends FrameLayout {
    private final CursorDrawerDelegate cursorDrawerDelegate;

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
}
