package unnamed;

import android.view.View;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;

/** End of the site sheet's hide animation: the sheet goes GONE. */
public final class SiteHideAction implements Runnable {
    public final byte kind;
    public final PhoneSiteSheet sheet;

    public SiteHideAction(PhoneSiteSheet sheet, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        this.sheet.setVisibility(View.GONE);
    }
}
