package unnamed;

/** Scoped model that remembers whether its state is retained automatically. */
public final class FlaggedScope extends CloseableScope {
    public final boolean stateAutomaticallyRetained;

    public FlaggedScope(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
