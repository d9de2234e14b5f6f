package unnamed;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import java.util.List;

/**
 * The player menu's "videos on this site" row. Kind 1 (a Clock) opens its page: built-in player
 * or site player, the current choice (the site's setting, else the default) checked. Kind 0 (a
 * ResultCallback) takes the chosen position and stores it for the site: 0 built-in, 1 site player.
 */
public final class ForSiteAction implements Clock, ResultCallback {
    public final byte kind;
    public final PlayerScreenView view;
    public final SitePlayerPreference info;
    /** Position of the row in the player menu. */
    public final int position;

    public ForSiteAction(PlayerScreenView view, SitePlayerPreference info, int position, byte kind) {
        this.kind = kind;
        this.view = view;
        this.info = info;
        this.position = position;
    }

    @Override
    public final Object now() {
        PlayerScreenView view = this.view;
        Boolean override = this.info.setting;
        boolean builtIn = override != null ? override.booleanValue() : this.info.byDefault;
        List options = CollectionsIndexKt.listOf(new GroupSnapshot[] {
            new GroupSnapshot(view.getContext().getString(R.string.player_for_site_built_in), Boolean.valueOf(builtIn)),
            new GroupSnapshot(view.getContext().getString(R.string.player_for_site_site), Boolean.valueOf(!builtIn))
        });
        ForSiteAction onSelect = new ForSiteAction(view, this.info, this.position, (byte) 0);
        return new MenuAction(view, view.getContext().getString(R.string.player_for_site), options, onSelect, this.position).now();
    }

    @Override
    public final Object invoke(Object obj) {
        int choice = ((Integer) obj).intValue();
        PlayerCallback callback = this.view.callback;
        if (callback == null) {
            AppGlobals.throwUninitialized("callback");
            throw null;
        }
        callback.host.siteSettings.setBuiltInPlayer(this.info.host, Boolean.valueOf(choice == 0));
        return kotlin.Unit.INSTANCE;
    }
}
