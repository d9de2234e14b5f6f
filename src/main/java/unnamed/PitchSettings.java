package unnamed;

/** Shared state of the Sonic algorithm that its buffer operations read: sizes and sample counts in frames. */
public final class PitchSettings {
    public final int numChannels;
    /** Largest number of frames a pitch period search needs (twice the longest period). */
    public final int maxRequired;
    public int numInputSamples;
    public int numOutputSamples;
    public int numPitchSamples;
    public int prevPeriod;
    public int oldRatePosition;
    public int newRatePosition;

    public PitchSettings(int numChannels, int maxRequired) {
        this.numChannels = numChannels;
        this.maxRequired = maxRequired;
    }
}
