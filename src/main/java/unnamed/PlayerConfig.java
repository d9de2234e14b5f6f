package unnamed;

/** Player settings a source may hand over; none means the defaults. */
public interface PlayerConfig {
}
