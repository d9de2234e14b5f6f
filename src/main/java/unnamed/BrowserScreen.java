package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

/**
 * The browser screen: its chrome, the tabs, the overlay and player shown over the page, and the
 * view to give focus back to when they close. Work for it is posted to the main thread.
 */
public class BrowserScreen {
    public final BrowserUi ui;
    /** The tabs of the screen. */
    public final Repository tabsManager;
    /** What the screen browses with: its tabs. */
    public final Browser browser;
    public final Overlay overlayHelper;
    public final Player playerView;
    /** The send session that the send screen shows and restarts; set by the screen's owner. */
    public SendSession sendSession;
    /** The view that had focus before the overlay opened; null when there is none to return to. */
    public View focusedView;
    /** True when the page's playback was paused for the player and is to resume when it closes. */
    public boolean playbackPaused;
    /** The view whose layout the screen follows on each pre-draw; null when there is none. */
    public View layoutTarget;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BrowserScreen(BrowserUi ui, Repository tabsManager, View overlay, View player) {
        this.ui = ui;
        this.tabsManager = tabsManager;
        this.browser = new Browser(tabsManager);
        this.overlayHelper = new Overlay(overlay);
        this.playerView = new Player(player);
    }

    /** The screen's model: its tabs and their events (tabsManager). */
    public final Repository getModel() {
        return this.tabsManager;
    }

    /** The send session's state, which the send screen follows (SendScreenCoroutine). */
    public final kotlinx.coroutines.flow.StateFlow getStatus() {
        return this.sendSession.getPublicState();
    }

    /** Runs task on the main thread. */
    public final boolean post(Runnable task) {
        return this.handler.post(task);
    }

    /** The engine of the current tab, or null when there is no tab or it has no engine yet. */
    public final WebEngine getWebEngine() {
        TabMenuItem tab = this.tabsManager.currentTab;
        if (tab == null || !tab.isWebEngineCreated()) {
            return null;
        }
        return tab.getWebEngine();
    }

    /**
     * Plays media in the screen's player (a PlayerScreenView) over the page; started runs once the
     * player shows it. Without a player view nothing plays.
     */
    public final void play(MediaItem media, PlaybackStateCallback started) {
        View view = this.playerView.view;
        if (!(view instanceof PlayerScreenView)) {
            return;
        }
        PlayerScreenView player = (PlayerScreenView) view;
        player.playerManager.open(media);
        player.showMedia(media, true, media.title, null);
        player.attachPlayer();
        this.playerView.setActive(true);
        post(started);
    }

    /**
     * Moves media out of the browser: opens its address in another app's video viewer (chosen by the
     * user). False when it has no address, the screen no view to start it from, or no app took it.
     */
    public final boolean moveElsewhere(MediaItem media) {
        View view = this.playerView.view;
        if (media.url == null || view == null) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(media.url), "video/*");
        if (media.title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, media.title);
        }
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.player_open_in_other_app)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Lays the overlay out over layoutTarget, at its position and size. */
    public final void updateLayout() {
        View target = this.layoutTarget;
        View overlay = this.overlayHelper.view;
        if (target == null || overlay == null) {
            return;
        }
        overlay.setX(target.getX());
        overlay.setY(target.getY());
        if (overlay.getWidth() != target.getWidth() || overlay.getHeight() != target.getHeight()) {
            overlay.getLayoutParams().width = target.getWidth();
            overlay.getLayoutParams().height = target.getHeight();
            overlay.requestLayout();
        }
    }

    /** Fits the player to the bounds of the current page view. */
    public final void updateBounds() {
        View player = this.playerView.view;
        WebEngine engine = getWebEngine();
        View page = engine != null ? engine.getView() : null;
        if (player == null || page == null) {
            return;
        }
        player.setX(page.getX());
        player.setY(page.getY());
        if (player.getWidth() != page.getWidth() || player.getHeight() != page.getHeight()) {
            player.getLayoutParams().width = page.getWidth();
            player.getLayoutParams().height = page.getHeight();
            player.requestLayout();
        }
    }

    /** What the screen browses with. */
    public static final class Browser {
        public final Repository tabManager;

        public Browser(Repository tabManager) {
            this.tabManager = tabManager;
        }
    }

    /** The view shown over the page (menus, panels); hidden when it closes. */
    public static final class Overlay {
        public final View view;

        public Overlay(View view) {
            this.view = view;
        }

        public final void setVisible(boolean visible) {
            if (this.view != null) {
                this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The player view over the page (set when it is first made); it shows and takes key events only while active. */
    public static final class Player {
        public View view;
        private boolean active;

        public Player(View view) {
            this.view = view;
        }

        public final boolean isActive() {
            return this.active;
        }

        public final void setActive(boolean active) {
            this.active = active;
            if (this.view != null) {
                this.view.setVisibility(active ? View.VISIBLE : View.GONE);
                this.view.setFocusable(active);
            }
        }
    }
}
