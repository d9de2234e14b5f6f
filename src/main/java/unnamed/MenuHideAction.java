package unnamed;

import android.view.View;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;

/** End of the menu sheet's hide animation: the sheet goes GONE. */
public final class MenuHideAction implements Runnable {
    public final byte kind;
    public final PhoneMenuSheet sheet;

    public MenuHideAction(PhoneMenuSheet sheet, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        this.sheet.setVisibility(View.GONE);
    }
}
