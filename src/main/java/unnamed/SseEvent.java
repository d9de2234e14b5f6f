/*
 * Pairs an event name with its data, with equality, hash and text form based on both fields.
 */
package unnamed;

public final class SseEvent {

    public final String name;

    public final String data;

    public SseEvent(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SseEvent) {
            SseEvent sseEvent = (SseEvent) obj;
            if (this.name.equals(sseEvent.name) && this.data.equals(sseEvent.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, because equals and hashCode call methods on them.
        return this.data.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SseEvent(name=" + this.name + ", data=" + this.data + ")";
    }
}
