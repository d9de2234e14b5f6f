package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the children of a list view; mWidth and mHeight are the measured size of that view.
 * Decorated edges include the insets item decorations add around a child.
 */
public abstract class LayoutManager {
    public ViewGroup mRecyclerView;
    public int mWidth;
    public int mHeight;

    public final int getPaddingLeft() {
        ViewGroup owner = this.mRecyclerView;
        return owner != null ? owner.getPaddingLeft() : 0;
    }

    public final int getPaddingTop() {
        ViewGroup owner = this.mRecyclerView;
        return owner != null ? owner.getPaddingTop() : 0;
    }

    public final int getPaddingRight() {
        ViewGroup owner = this.mRecyclerView;
        return owner != null ? owner.getPaddingRight() : 0;
    }

    public final int getPaddingBottom() {
        ViewGroup owner = this.mRecyclerView;
        return owner != null ? owner.getPaddingBottom() : 0;
    }

    public static int getDecoratedLeft(View child) {
        return child.getLeft() - ((LayoutParams) child.getLayoutParams()).decorInsets.left;
    }

    public static int getDecoratedTop(View child) {
        return child.getTop() - ((LayoutParams) child.getLayoutParams()).decorInsets.top;
    }

    public static int getDecoratedRight(View child) {
        return child.getRight() + ((LayoutParams) child.getLayoutParams()).decorInsets.right;
    }

    public static int getDecoratedBottom(View child) {
        return child.getBottom() + ((LayoutParams) child.getLayoutParams()).decorInsets.bottom;
    }
}
