package unnamed;

/** A Job that only refers to other jobs; path walks stop at it instead of going through it. */
public abstract class StartNode extends Job {
}
