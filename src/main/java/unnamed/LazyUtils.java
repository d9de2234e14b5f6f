package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Builds lazy values over an initializer, guarded as the mode says. */
public final class LazyUtils {
    private LazyUtils() {
    }

    public static Lazy lazy(LazyMode mode, Action initializer) {
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazy(initializer);
            case PUBLICATION:
                return new PublicationLazy(initializer);
            default:
                return new UnsafeLazy(initializer);
        }
    }

    static final class SynchronizedLazy implements Lazy {
        private Action initializer;
        private volatile Object value = UninitializedSentinel.INSTANCE;

        SynchronizedLazy(Action initializer) {
            this.initializer = initializer;
        }

        @Override
        public Object getValue() {
            Object v = this.value;
            if (v != UninitializedSentinel.INSTANCE) {
                return v;
            }
            synchronized (this) {
                v = this.value;
                if (v == UninitializedSentinel.INSTANCE) {
                    v = this.initializer.invoke();
                    this.value = v;
                    this.initializer = null;
                }
                return v;
            }
        }

        @Override
        public boolean isInitialized() {
            return this.value != UninitializedSentinel.INSTANCE;
        }

        @Override
        public String toString() {
            return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
        }
    }

    static final class PublicationLazy implements Lazy {
        private volatile Action initializer;
        private final AtomicReference<Object> value = new AtomicReference<>(UninitializedSentinel.INSTANCE);

        PublicationLazy(Action initializer) {
            this.initializer = initializer;
        }

        @Override
        public Object getValue() {
            Object v = this.value.get();
            if (v != UninitializedSentinel.INSTANCE) {
                return v;
            }
            Action init = this.initializer;
            // Another thread may have finished between the two reads and dropped the initializer.
            if (init != null) {
                Object computed = init.invoke();
                if (this.value.compareAndSet(UninitializedSentinel.INSTANCE, computed)) {
                    this.initializer = null;
                    return computed;
                }
            }
            return this.value.get();
        }

        @Override
        public boolean isInitialized() {
            return this.value.get() != UninitializedSentinel.INSTANCE;
        }

        @Override
        public String toString() {
            return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
        }
    }

    static final class UnsafeLazy implements Lazy {
        private Action initializer;
        private Object value = UninitializedSentinel.INSTANCE;

        UnsafeLazy(Action initializer) {
            this.initializer = initializer;
        }

        @Override
        public Object getValue() {
            if (this.value == UninitializedSentinel.INSTANCE) {
                this.value = this.initializer.invoke();
                this.initializer = null;
            }
            return this.value;
        }

        @Override
        public boolean isInitialized() {
            return this.value != UninitializedSentinel.INSTANCE;
        }

        @Override
        public String toString() {
            return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
        }
    }
}
