/*
 * Deferred action for a PipState shown on the player screen, with the kind byte choosing the
 * branch. Kind 0 asks the browser screen to move the state's media item elsewhere, and closes the
 * player with reason ELSEWHERE only if that succeeds. Any other kind plays the item on that screen
 * with a new playback-state callback. The getClass calls throw NullPointerException when the
 * callback or media item is missing.
 */
package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import kotlin.Unit;

public final class ViewCallback implements Action {

    public final byte kind;
    public final PlayerScreenView view;
    public final PipState source;

    @Override
    public final Object invoke() {
        byte t = kind;
        Unit objLocal2 = Unit.INSTANCE;
        boolean booleanLocal2 = false;
        PipState pipState = source;
		PlayerScreenView playerScreenView= view;

		switch (t) {
			default: {
				PlayerCallback playerCallbackLocal = playerScreenView.callback;
				playerCallbackLocal.getClass();
				MediaItem mediaItem = pipState.mediaItem;
				mediaItem.getClass();
				BrowserScreen browserScreenLocal = playerCallbackLocal.screen;
				PlaybackStateCallback playbackStateCallbackLocal = new PlaybackStateCallback(browserScreenLocal, mediaItem, (byte)0);
				browserScreenLocal.play(mediaItem, playbackStateCallbackLocal);
				return objLocal2;
			}
			case 0: {
				PlayerCallback playerCallbackLocal = playerScreenView.callback;
				playerCallbackLocal.getClass();
				MediaItem mediaItem = pipState.mediaItem;
				mediaItem.getClass();
				booleanLocal2 = playerCallbackLocal.screen.moveElsewhere(mediaItem);
				if (booleanLocal2) {
					playerScreenView.closePlayer(CloseReason.ELSEWHERE);
				}
				return objLocal2;
			}

		}
	}


	public ViewCallback(PlayerScreenView view, PipState pipState, byte t) {
		this.kind = t;
		this.view = view;
		this.source = pipState;
	}

}
