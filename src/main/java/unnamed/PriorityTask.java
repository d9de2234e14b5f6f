/*
 * Input buffer with a sequence number, ordered for use in a priority queue.
 */
package unnamed;

public final class PriorityTask extends InputBuffer implements Comparable {
    public long sequence;

    public PriorityTask(int priority) {
        super(priority);
    }

    @Override
    public final int compareTo(Object o) {
        PriorityTask other = (PriorityTask) o;
        if (hasFlag(4) != other.hasFlag(4)) {
            return hasFlag(4) ? 1 : -1;
        } else {
            long delta = this.timestamp - other.timestamp;
            if (delta == 0) {
                delta = this.sequence - other.sequence;
                if (delta == 0) {
                    return 0;
                }
            }
            if (delta <= 0) {
                return -1;
            }
            return 1;
        }
    }
}
