package unnamed;

/** Work that a loader schedules and runs. */
public interface Schedulable {
}
