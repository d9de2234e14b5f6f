package unnamed;

import androidx.media3.common.Player;

/** The events of one round of player changes (like media3's Player.Events), by Player.EVENT_* number. */
public final class PlayerEvents {
    public final Player.Events events;

    public PlayerEvents(Player.Events events) {
        this.events = events;
    }

    public boolean containsAny(int... eventNumbers) {
        return this.events.containsAny(eventNumbers);
    }
}
