/*
 * Declares a handler taking a frame count with a float sample array, plus a reset.
 */
package unnamed;

public interface SampleSource {
    void renderSamples(long framesRead, float[] audioData);

    void reset();
}
