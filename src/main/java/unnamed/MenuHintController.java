package unnamed;

import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * The player's hint lines. While attached, the menu hint shows until hintUntil (elapsed realtime)
 * and the label (for example "Site player") shows throughout; a key press shows the hint again
 * for five seconds.
 */
public final class MenuHintController {
    public static final long HINT_MS = 5000L;

    public final HintProvider provider;
    public String hint;
    public String label;
    public boolean attached;
    public long hintUntil;
    /** The playback the hints belong to; cleared when the player closes. */
    public Object session;
    private final Runnable expire = this::refresh;

    public MenuHintController(HintProvider provider) {
        this.provider = provider;
    }

    public final void setAttached(boolean attached) {
        if (this.attached == attached) {
            return;
        }
        this.attached = attached;
        if (attached && this.hint != null) {
            this.hintUntil = Math.max(this.hintUntil, SystemClock.elapsedRealtime() + HINT_MS);
        }
        refresh();
    }

    public final void setSession(Object session) {
        this.session = session;
        refresh();
    }

    /** Never consumes the key; a key press while attached shows the hint again. */
    public final boolean onKey(KeyEvent event) {
        if (this.attached && this.hint != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.hintUntil = Math.max(this.hintUntil, SystemClock.elapsedRealtime() + HINT_MS);
            refresh();
        }
        return false;
    }

    /** Shows what is due now and, while the hint shows, runs again when it expires. */
    public final void refresh() {
        long now = SystemClock.elapsedRealtime();
        boolean showHint = this.attached && this.hint != null && now < this.hintUntil;
        this.provider.show(showHint ? this.hint : null, this.attached ? this.label : null);
        if (showHint) {
            this.provider.postDelayed(this.expire, this.hintUntil - now);
        } else {
            this.provider.cancel(this.expire);
        }
    }
}
