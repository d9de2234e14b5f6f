/*
 * Value type keyed by a name: equal for the same instance or another OtherValue with an equal
 * name, hashed by the name, and printed as Other(name=…). A null name makes equals and hashCode
 * throw.
 */
package unnamed;

public final class OtherValue implements ValueType {
    public final String name;

    public OtherValue(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OtherValue)) {
                return false;
            }
            if (!this.name.equals(((OtherValue) obj).name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return PathUtils.join("Other(name=", this.name, ")");
    }
}
