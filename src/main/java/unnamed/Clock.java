package unnamed;

/** Source of the current time; now() gives the reading boxed as a Number (a Long). */
public interface Clock {
    Object now();

    /** Same as now(), for callers that run the clock as a plain function. */
    default Object invoke() {
        return now();
    }
}
