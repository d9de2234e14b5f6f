package unnamed;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

/** Work on the main screen's tabs, chosen by kind. Kind 5 opens the tab menu of the current tab. */
public final class TabMenuRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public TabMenuRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                TabMenuItem tab = activity.getRepository().currentTab;
                if (tab != null) {
                    activity.showTabMenu(tab, activity.findViewById(R.id.rlRoot));
                }
                break;
            default:
                Preconditions.fail();
                break;
        }
    }
}
