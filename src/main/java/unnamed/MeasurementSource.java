package unnamed;

/** Where a Measurement was taken from. */
public interface MeasurementSource {
}
