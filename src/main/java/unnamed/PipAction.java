package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import kotlin.Unit;

/** The player menu row that moves playback into a picture-in-picture window (kind 11). */
public final class PipAction implements Clock {
    public final byte kind;
    public final PlayerScreenView view;

    public PipAction(PlayerScreenView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object now() {
        this.view.enterPictureInPicture();
        return Unit.INSTANCE;
    }
}
