package unnamed;

import java.util.Objects;

/** A notice shown in the settings: its id, label (the row title) and message. */
public final class Notice {
    public final String id;
    public final String label;
    public final String message;

    public Notice(String id, String label, String message) {
        this.id = id;
        this.label = label;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notice)) {
            return false;
        }
        Notice other = (Notice) obj;
        return Objects.equals(this.id, other.id) && Objects.equals(this.label, other.label) && Objects.equals(this.message, other.message);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.label, this.message);
    }

    @Override
    public final String toString() {
        return "Notice(id=" + this.id + ", label=" + this.label + ", message=" + this.message + ")";
    }
}
