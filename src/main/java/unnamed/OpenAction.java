package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Player menu rows for the playing media. Kind 0: opens it in another app (a video viewer chosen
 * by the user); the player closes when an app took it. Kind 1: hands its address to the browser's
 * downloads. Made with a Session, it collects the session's events (DualModeContinuation mode 0):
 * each one becomes the session's lastEvent.
 */
public final class OpenAction implements Clock, FlowCollector<Object> {
    public final byte kind;
    public final PlayerScreenView view;
    public final PlaybackState state;
    public final Session session;

    public OpenAction(PlayerScreenView view, PlaybackState state, byte kind) {
        this.kind = kind;
        this.view = view;
        this.state = state;
        this.session = null;
    }

    public OpenAction(Session session, byte kind) {
        this.kind = kind;
        this.view = null;
        this.state = null;
        this.session = session;
    }

    @Override
    public final Object emit(Object event, Continuation<? super Unit> continuation) {
        this.session.setLastEvent(event);
        return Unit.INSTANCE;
    }

    @Override
    public final Object now() {
        PlayerScreenView view = this.view;
        String url = this.state.media.url;
        ((PlayerPanelView) view.views.vPanel).hide();
        if (url == null) {
            return Unit.INSTANCE;
        }
        PlayerCallback callback = view.callback;
        if (callback == null) {
            AppGlobals.throwUninitialized("callback");
            throw null;
        }
        if (this.kind == 1) {
            callback.host.downloadHandler.handleDownload(new DownloadRequest(url));
            return Unit.INSTANCE;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
        String title = this.state.media.title;
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        try {
            callback.host.activity.startActivity(Intent.createChooser(intent, context.getString(R.string.player_open_in_other_app)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        // Playback goes on in the other app.
        view.closePlayer(CloseReason.ELSEWHERE);
        return Unit.INSTANCE;
    }
}
