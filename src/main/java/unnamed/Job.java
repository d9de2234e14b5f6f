package unnamed;

/** A unit of layout work spanning from its start event to its end event. */
public abstract class Job {
    public Event start = new Event(this);
    public Event end = new Event(this);

    /** Size of the work between start and end. */
    public abstract long getLength();
}
