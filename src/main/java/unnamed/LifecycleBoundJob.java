/*
 * Adds itself as a lifecycle listener in its constructor, so it starts following events
 * immediately. Each ON_START asks the launcher for a fresh registration of the back callback.
 * ON_STOP cancels that registration, and ON_DESTROY runs the full cancel. cancel also detaches
 * this object from the lifecycle and from the callback's cancellables.
 */
package unnamed;

/**
 * Keeps a {@link BackCallback} registered with a {@link CallbackRegistrar} while the lifecycle is
 * started, drops the registration on stop and unregisters everything on destroy.
 */
public final class LifecycleBoundJob implements LifecycleEventListener, CancelHandle {

    public final CallbackRegistrar launcher;
    public final LifecycleTracker lifecycle;
    public final BackCallback registry;
    /**
     * Null before the first start and after cancel. After a stop it still holds the cancelled
     * registration until the next start replaces it.
     */
    public CallbackRegistration subscription;

    public LifecycleBoundJob(CallbackRegistrar launcher, LifecycleTracker lifecycle, BackCallback registry) {
        this.launcher = launcher;
        this.lifecycle = lifecycle;
        this.registry = registry;
        lifecycle.addListener(this);
    }

    @Override
    public void cancel() {
        lifecycle.removeListener(this);
        // This drops the callback's reference to this object, so it no longer appears among the
        // callback's cancellables.
        registry.cancellables.remove(this);
        if (subscription != null) {
            subscription.cancel();
        }
        subscription = null;
    }

    @Override
    public void onLifecycleEvent(LifecycleSource source, LifecycleEvent event) {
        if (LifecycleEvent.ON_START == event) {
            this.subscription = launcher.register(registry);
        } else if (LifecycleEvent.ON_STOP == event) {
            // The field is left set here, and the next ON_START overwrites it with a new
            // registration.
            if (subscription != null) {
                subscription.cancel();
            }
        } else if (LifecycleEvent.ON_DESTROY == event) {
            cancel();
        }
    }
}
