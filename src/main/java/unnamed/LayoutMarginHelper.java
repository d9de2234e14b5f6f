/*
 * Maps start, end and space measurements onto one axis of a layout manager: orientation 0 uses
 * horizontal values, and any other value uses vertical ones. Child edges are the decorated bounds
 * widened by the child's margins, so getDecoratedStart subtracts the leading margin and
 * getDecoratedEnd adds the trailing one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutMarginHelper {
    public final LayoutManager layoutManager;
    public final byte orientation;

    public LayoutMarginHelper(LayoutManager lm, byte orientation) {
        this.orientation = orientation;
        this.layoutManager = lm;
    }

    /**
     * Far content edge of the axis: width 500 with right padding 20 returns 480 for orientation 0.
     */
    public final int getTotalSpace() {
        return switch (orientation) {
            case 0 -> layoutManager.mWidth - layoutManager.getPaddingRight();
            default -> layoutManager.mHeight - layoutManager.getPaddingBottom();
        };
    }

    public final int getDecoratedEnd(View child) {
        return switch (orientation) {
            case 0 -> {
                // Assumes the child's params are this manager's LayoutParams; any other type
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
                yield LayoutManager.getDecoratedRight(child) + params.rightMargin;
            }
            default -> {
                ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
                yield LayoutManager.getDecoratedBottom(child) + params.bottomMargin;
            }
        };
    }

    public final int getDecoratedStart(View child) {
        return switch (orientation) {
            case 0 -> {
                ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
                yield LayoutManager.getDecoratedLeft(child) - params.leftMargin;
            }
            default -> {
                ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
                yield LayoutManager.getDecoratedTop(child) - params.topMargin;
            }
        };
    }

    public final int getEndAfterPadding() {
        return switch (orientation) {
            case 0 -> layoutManager.getPaddingLeft();
            default -> layoutManager.getPaddingTop();
        };
    }
}
