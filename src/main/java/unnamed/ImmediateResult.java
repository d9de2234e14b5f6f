package unnamed;

/** A result that is available at once, without starting an activity. */
public final class ImmediateResult {
    public final Object value;

    public ImmediateResult(Object value) {
        this.value = value;
    }
}
