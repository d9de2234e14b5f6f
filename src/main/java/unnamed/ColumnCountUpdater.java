package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

/**
 * Posted task that sets the column count of a grid after a size change. Kind 2: the phone tab
 * switcher's grid (target is the PhoneTabSwitcher); any other kind: target is the
 * GridLayoutManager itself.
 */
public final class ColumnCountUpdater implements Runnable {
    public final Object target;
    public final int columns;
    public final byte kind;

    public ColumnCountUpdater(Object target, int columns, byte kind) {
        this.target = target;
        this.columns = columns;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((PhoneTabSwitcher) target).layoutManager.setSpanCount(columns);
                return;
            default:
                ((GridLayoutManager) target).setSpanCount(columns);
                return;
        }
    }
}
