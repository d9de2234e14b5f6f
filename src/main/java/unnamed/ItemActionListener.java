package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

import kotlin.Unit;

/** Action of an actions-sheet row: runs action on item (kind 9: phone downloads). */
public final class ItemActionListener implements Action {
    public final PhoneDownloadsView view;
    public final DownloadConfig item;
    public final DownloadAction action;
    public final byte kind;

    public ItemActionListener(PhoneDownloadsView view, DownloadConfig item, DownloadAction action, byte kind) {
        this.view = view;
        this.item = item;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DownloadsNavigator navigator = this.view.navigator;
        if (navigator == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        navigator.handle(this.item, this.action);
        return Unit.INSTANCE;
    }
}
