package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs the download action given to it on the download of a row (kind 16: phone downloads). */
public final class PanelCallback implements Function1<Object, Object> {
    public final PhoneDownloadsView panel;
    public final DownloadConfig model;
    public final byte kind;

    public PanelCallback(PhoneDownloadsView panel, DownloadConfig model, byte kind) {
        this.panel = panel;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object action) {
        DownloadsNavigator navigator = this.panel.navigator;
        if (navigator == null) {
            CheckUtils.throwUninitialized("navigator");
            throw null;
        }
        navigator.handle(this.model, (DownloadAction) action);
        return Unit.INSTANCE;
    }
}
