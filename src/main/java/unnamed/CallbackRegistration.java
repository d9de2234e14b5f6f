package unnamed;

/** The registration of one BackCallback with a Controller; cancel removes it. */
public final class CallbackRegistration implements CancelHandle {
    public final Controller controller;
    public final BackCallback callback;

    public CallbackRegistration(Controller controller, BackCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        Controller controller = this.controller;
        BackCallback callback = this.callback;
        controller.callbacks.remove(callback);
        // A callback removed in the middle of a back gesture no longer receives it.
        if (callback == controller.activeCallback) {
            controller.activeCallback = null;
        }
        callback.cancellables.remove(this);
        callback.enabledChangedCallback = null;
        controller.refresh();
    }
}
