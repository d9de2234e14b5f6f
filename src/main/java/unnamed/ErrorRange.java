package unnamed;

/** A range of error codes from first to last, stepping by step (like Kotlin's IntProgression). */
public final class ErrorRange {
    public final int first;
    public final int last;
    public final int step;

    public ErrorRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
