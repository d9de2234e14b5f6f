/*
 * Thread-safe lazy holder: cachedValue starts as UninitializedSentinel.INSTANCE, and the first
 * getValue runs the initializer under the lock using double-checked locking. Later calls return
 * the volatile value without locking.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements Holder2, Serializable {
    public final Object lock;
    public ValueFactory initializer;
    public volatile Object cachedValue;

    @Override
    public final Object getValue() {
        var value = this.cachedValue;
        var sentinel = UninitializedSentinel.INSTANCE;
        if (value != sentinel) {
            return value;
        } else {
            synchronized(this.lock) {
                value = this.cachedValue;
                if (value == sentinel) {
                    var factory = this.initializer;
                    value = factory.create();
                    this.cachedValue = value;
                    // Dropping the initializer releases whatever the factory holds; the sentinel
                    // check guarantees it is never called again.
                    this.initializer = null;
                }

                return value;
            }
        }
    }

    @Override
    public final String toString() {
        // Reports the state without forcing initialization.
        return this.cachedValue != UninitializedSentinel.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public LazyValue(ValueFactory initializer) {
        this.initializer = initializer;
        this.cachedValue = UninitializedSentinel.INSTANCE;

        this.lock = this;
    }
}
