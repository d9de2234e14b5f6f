package unnamed;

/** Owner of the time spans recorded in SpanRecord. */
public interface SpanSource {
}
