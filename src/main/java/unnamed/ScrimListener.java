package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;

/** Click on the dimmed area around a bottom sheet: kind 3 hides the menu sheet, 4 the site sheet. */
public final class ScrimListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ScrimListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((PhoneMenuSheet) this.target).hide();
                return;
            default:
                ((PhoneSiteSheet) this.target).hide();
                return;
        }
    }
}
