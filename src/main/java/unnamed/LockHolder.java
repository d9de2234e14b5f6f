/*
 * Holds a lock object, either fresh or caller-supplied, with helpers that null-check an argument
 * and then either throw or return the shared empty result.
 */
package unnamed;

public final class LockHolder {

    public final Object lock;

	public LockHolder() {
		lock = new Object();
	}
	
    /** Always throws. */
    public static Outcome fail(RuntimeHelpers helpers) {
        new CharSequenceSource((byte) 5);
        helpers.getClass();
        throw null;
    }
	
    public final EmptyResult getUnit(InitParams init) {
        init.value.getClass();
        init.value.getClass();
        return EmptyResult.INSTANCE;
    }

    public LockHolder(Object lock) {
        this.lock = lock;
    }

}
