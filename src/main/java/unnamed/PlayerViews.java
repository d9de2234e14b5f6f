package unnamed;

import android.view.View;

/** The views of view_player_screen, named after their ids. */
public final class PlayerViews {
    public final View root;
    public final View btnBack;
    public final View btnOtherApp;
    public final View flError;
    public final View pbBuffering;
    public final View tvError;
    public final View vOsd;
    public final View vPanel;
    public final View vPlayer;
    public final View vStartScrim;

    public PlayerViews(View root, View btnBack, View btnOtherApp, View flError, View pbBuffering, View tvError,
            View vOsd, View vPanel, View vPlayer, View vStartScrim) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnOtherApp = btnOtherApp;
        this.flError = flError;
        this.pbBuffering = pbBuffering;
        this.tvError = tvError;
        this.vOsd = vOsd;
        this.vPanel = vPanel;
        this.vPlayer = vPlayer;
        this.vStartScrim = vStartScrim;
    }
}
