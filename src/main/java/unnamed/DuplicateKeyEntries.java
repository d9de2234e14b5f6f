/*
 * Holds a key and two clashing values and turns them into an error message.
 */
package unnamed;

public final class DuplicateKeyEntries {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateKeyEntries(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Builds the exception but does not throw it. For example, key k with values 1 and 2 gives
     * "Multiple entries with same key: k=1 and k=2".
     */
    public final IllegalArgumentException buildException() {
        StringBuilder sb = new StringBuilder("Multiple entries with same key: ");
        sb.append(this.key);
        sb.append('=');
        sb.append(this.value1);
        sb.append(" and ");
        sb.append(this.key);
        sb.append('=');
        sb.append(this.value2);
        return new IllegalArgumentException(sb.toString());
    }
}
