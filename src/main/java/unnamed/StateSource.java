package unnamed;

/** The source a FlowFunction runs on when a CollectingSuspendLambda collects. */
public interface StateSource {
}
