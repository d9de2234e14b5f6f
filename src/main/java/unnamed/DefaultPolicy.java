package unnamed;

/** Whether a feature is on for hosts that have no override. */
public interface DefaultPolicy {
    boolean isEnabled();
}
