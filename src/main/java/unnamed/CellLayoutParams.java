package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CellLayoutParams extends ItemLayoutParams {

    public int rowIndex;

    public int columnIndex;

    public CellLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Only this constructor sets rowIndex to -1; the others leave rowIndex and columnIndex at the
     * Java default of 0.
     */
    public CellLayoutParams(int width, int height) {
        super(width, height);
        rowIndex = -1;
        columnIndex = 0;
    }

    public CellLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CellLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
