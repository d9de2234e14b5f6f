/*
 * Browser event reporting a blocked popup, telling whether it asked for a new tab. Equality and
 * hashing depend on the newTab flag alone, so any two events with the same flag are
 * interchangeable.
 */
package unnamed;

public final class PopupBlockedEvent implements BrowserEvent {
    public final boolean newTab;

    public PopupBlockedEvent(boolean newTab) {
        this.newTab = newTab;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupBlockedEvent)) {
            return false;
        }
        PopupBlockedEvent popupBlockedEvent = (PopupBlockedEvent) obj;
        return this.newTab == popupBlockedEvent.newTab;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.newTab);
    }

    @Override
    public final String toString() {
        return "PopupBlocked(newTab=" + this.newTab + ")";
    }
}
