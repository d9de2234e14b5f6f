package unnamed;

import java.util.ListIterator;

import kotlin.Unit;

/** Dispatches back presses to the newest enabled BackCallback, or to the fallback when none is. */
public final class Controller implements CallbackRegistrar {
    public final Runnable fallbackOnBackPressed;
    public final DequeList callbacks = new DequeList();
    // The callback that received the start of the current back gesture, if any.
    public BackCallback activeCallback;
    public boolean hasEnabledCallbacks;

    public Controller(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    @Override
    public final CallbackRegistration register(BackCallback callback) {
        this.callbacks.add(callback);
        CallbackRegistration registration = new CallbackRegistration(this, callback);
        callback.cancellables.add(registration);
        refresh();
        callback.enabledChangedCallback = () -> {
            refresh();
            return Unit.INSTANCE;
        };
        return registration;
    }

    private BackCallback lastEnabled() {
        ListIterator iterator = this.callbacks.listIterator(this.callbacks.getSize());
        while (iterator.hasPrevious()) {
            BackCallback callback = (BackCallback) iterator.previous();
            if (callback.enabled) {
                return callback;
            }
        }
        return null;
    }

    /** Re-checks whether any registered callback is enabled. */
    public final void refresh() {
        this.hasEnabledCallbacks = lastEnabled() != null;
    }

    /** Handles a back press. */
    public final void update() {
        BackCallback callback = this.activeCallback;
        if (callback == null) {
            callback = lastEnabled();
        }
        this.activeCallback = null;
        if (callback != null) {
            callback.onBackPressed();
            return;
        }
        Runnable fallback = this.fallbackOnBackPressed;
        if (fallback != null) {
            fallback.run();
        }
    }
}
