package unnamed;

import java.io.Serializable;
import java.util.Objects;

/** A pair of two values (like Kotlin's Pair); equal when both values are equal. */
public final class GroupSnapshot<A, B> implements Serializable {
    public final A first;
    public final B second;

    public GroupSnapshot(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupSnapshot)) {
            return false;
        }
        GroupSnapshot that = (GroupSnapshot) other;
        return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second);
    }

    @Override
    public final int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
