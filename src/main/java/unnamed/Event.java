package unnamed;

import java.util.ArrayList;

/**
 * Start or end point of a Job in a layout dependency graph. dependents holds the connections
 * that follow from it, and margin is the gap kept to this point.
 */
public class Event implements Connection {
    public final Job job;
    public final ArrayList dependents = new ArrayList();
    public int margin;

    public Event(Job job) {
        this.job = job;
    }
}
