/*
 * Four-part key taken from a KeyBindingStore's source, bindings, cache and decoder fields, each
 * cast to its key type. Parts A and C must be non-null for equals and hashCode to work; parts B
 * and D may be null.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey {
    public final PrimaryKeyType keyA;
    public final SecondaryKeyType keyB;
    public final ThirdKeyType keyC;
    public final FourthKeyType keyD;

    public CompositeKey(KeyBindingStore store) {
        this.keyA = (PrimaryKeyType) store.source;
        this.keyB = (SecondaryKeyType) store.bindings;
        this.keyC = (ThirdKeyType) store.cache;
        this.keyD = (FourthKeyType) store.decoder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeKey key)) {
            return false;
        }
        // A and C are compared directly, while B and D go through Objects.equals, so two null B or
        // D parts match.
        return this.keyA.equals(key.keyA) && Objects.equals(this.keyB, key.keyB)
                && this.keyC.equals(key.keyC) && Objects.equals(this.keyD, key.keyD);
    }

    public final int hashCode() {
        // Works out to A*31^4 + B*31^2 + C*31 + D over the parts' hashes, where 961 is 31 squared
        // and a null B or D counts as 0.
        return (this.keyD == null ? 0 : this.keyD.hashCode()) + ((this.keyC.hashCode()
                + (((this.keyA.hashCode() * 961) + (this.keyB == null ? 0 : this.keyB.hashCode())) * 31)) * 31);
    }
}
