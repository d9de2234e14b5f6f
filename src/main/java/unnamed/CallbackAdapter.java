package unnamed;

/** Runs a DelegatingAction as a ResultCallback (for CollectionHelpers.applyEach). */
public final class CallbackAdapter implements ResultCallback {
    public final DelegatingAction action;

    public CallbackAdapter(DelegatingAction action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object p) {
        return this.action.invoke(p);
    }
}
