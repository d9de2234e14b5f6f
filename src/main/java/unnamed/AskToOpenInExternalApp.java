/*
 * Immutable value that pairs a URL with the Intent meant to open it. It is compared, hashed and
 * printed by both fields.
 */
package unnamed;

import android.content.Intent;

public final class AskToOpenInExternalApp implements ExternalAction {

    public final Intent intent;
    public final String url;

    public AskToOpenInExternalApp(String url, Intent intent) {
        // Throws NullPointerException for a null url; the intent gets no such check.
        url.getClass();
        this.url = url;
        this.intent = intent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AskToOpenInExternalApp) {
                AskToOpenInExternalApp askToOpenInExternalApp = (AskToOpenInExternalApp) obj;
                // Equal only when the other object is the same type and both its url and its
                // intent are equal.
                if (RuntimeChecks.equalsNullSafe(this.url, askToOpenInExternalApp.url) && this.intent.equals(askToOpenInExternalApp.intent)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.intent.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AskToOpenInExternalApp(url=" + this.url + ", intent=" + this.intent + ")";
    }
}
