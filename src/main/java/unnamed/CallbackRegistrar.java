package unnamed;

/** Registers back callbacks; the returned registration removes the callback again on cancel. */
public interface CallbackRegistrar {
    CallbackRegistration register(BackCallback callback);
}
