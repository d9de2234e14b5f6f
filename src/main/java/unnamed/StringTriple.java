/*
 * Holds three strings as an immutable value. equals() compares each field with String.equals and
 * hashCode() uses Objects.hash over the same three, so equal triples hash alike. toString() joins
 * them with commas, so "a", "b", "c" gives "a,b,c". A null first field makes equals() and
 * toString() throw, while hashCode() accepts nulls.
 */
package unnamed;

import java.util.Objects;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StringTriple)) {
            return false;
        } else {
            StringTriple t = (StringTriple)o;
            return this.first.equals(t.first) && this.second.equals(t.second) && this.third.equals(t.third);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second, this.third);
    }

    @Override
    public final String toString() {
        return new StringBuilder(this.first).append(",").append(this.second).append(",").append(this.third).toString();
    }
}
