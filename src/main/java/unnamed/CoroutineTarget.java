package unnamed;

/** Flow collector that an action runs on, e.g. the completion action of a flow. */
public interface CoroutineTarget extends FlowCollector {
}
