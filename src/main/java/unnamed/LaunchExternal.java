package unnamed;

/** Asks the main screen to start the app that an intent: URI (target) names; equal when the targets are. */
public final class LaunchExternal implements ExternalAction {
    public final String target;

    public LaunchExternal(String target) {
        target.getClass();
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LaunchExternal && this.target.equals(((LaunchExternal) other).target));
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return "LaunchExternal(target=" + this.target + ")";
    }
}
