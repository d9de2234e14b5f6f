package unnamed;

import android.content.Intent;

import java.util.Objects;

/** Event asking the screen to start intent, built for url, in another app. */
public final class OpenIntentEvent implements BrowserEvent {
    public final String url;
    public final Intent intent;

    public OpenIntentEvent(String url, Intent intent) {
        this.url = url;
        this.intent = intent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenIntentEvent)) {
            return false;
        }
        OpenIntentEvent other = (OpenIntentEvent) obj;
        return Objects.equals(this.url, other.url) && Objects.equals(this.intent, other.intent);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.url) * 31 + Objects.hashCode(this.intent);
    }

    @Override
    public final String toString() {
        return "OpenIntent(url=" + this.url + ", intent=" + this.intent + ")";
    }
}
