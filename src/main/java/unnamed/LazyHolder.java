package unnamed;

/** Makes its value (a second MatchContext) on the first getValue(). */
public final class LazyHolder {
    private Object value;

    public final Object getValue() {
        Object v = this.value;
        if (v == null) {
            v = new MatchContext();
            this.value = v;
        }
        return v;
    }
}
