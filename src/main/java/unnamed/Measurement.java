/*
 * Labelled numeric reading tied to its MeasurementSource; label and source are fixed, while value
 * may change after construction.
 */
package unnamed;

public final class Measurement {
    public final String label;
    public double value;
    public final MeasurementSource source;

    public Measurement(String label, double value, MeasurementSource source) {
        this.label = label;
        this.value = value;
        this.source = source;
    }
}
