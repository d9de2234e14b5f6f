package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/** A plain job, optionally started active, that can be attached to a parent job. */
public class Job2 extends JobSupport {
    public Job2(boolean active) {
        super(active);
    }

    /** Attaches this job to parent (null for none); must be called once, right after creation. */
    public final void initParent(Job parent) {
        initParentJob(parent);
    }
}
