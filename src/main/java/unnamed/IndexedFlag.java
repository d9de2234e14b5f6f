package unnamed;

public final class IndexedFlag {
    /**
     * Creates a new IndexedFlag instance; the first argument is not used.
     */
    public IndexedFlag(int formatProjectionInit, int sampleRateHzIndex, boolean isKeyframe) {
        this.index = sampleRateHzIndex;
        this.enabled = isKeyframe;
    }
	
	/**
	 * Both fields are final and set once in the constructor.
	 */
	public final int index;
	public final boolean enabled;
	
}
