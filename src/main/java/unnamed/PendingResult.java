package unnamed;

/** The flow collector that FlowOperators.execute feeds with each element received from a channel. */
public interface PendingResult extends FlowCollector {
}
