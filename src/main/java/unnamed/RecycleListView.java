package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** List view of an alert dialog's items. */
public class RecycleListView extends ListView {
    public RecycleListView(Context context) {
        super(context);
    }

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
