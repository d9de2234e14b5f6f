package unnamed;

import android.content.Context;
import android.view.View;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

import java.util.ArrayList;

import kotlin.Unit;

/** Menu button of the phone downloads sheet (kind 4): shows its menu in the actions sheet. */
public final class ContextClickListener implements View.OnClickListener {
    public final PhoneDownloadsView view;
    public final Context context;
    public final byte kind;

    public ContextClickListener(PhoneDownloadsView view, Context context, byte kind) {
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PhoneDownloadsView view = this.view;
        ArrayList<RequestParams> items = new ArrayList<>();
        items.add(new RequestParams(android.R.drawable.ic_menu_delete, this.context.getString(R.string.dl_clear_finished),
                false, null, () -> {
                    DownloadsNavigator navigator = view.navigator;
                    if (navigator == null) {
                        Globals.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.clearFinished();
                    return Unit.INSTANCE;
                }, 12));
        PhoneActionsSheet sheet = view.actionsSheet;
        if (sheet == null) {
            Globals.throwUninitialized("actionsSheet");
            throw null;
        }
        sheet.show(null, null, items);
    }
}
