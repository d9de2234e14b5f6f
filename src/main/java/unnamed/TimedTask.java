/*
 * Base Runnable carrying a mutable deadline and a repeat flag, both set at construction.
 */
package unnamed;

public abstract class TimedTask implements Runnable {
    public long deadline;
    public boolean repeat;

    public TimedTask(long j, boolean z) {
        this.deadline = j;
        this.repeat = z;
    }
}
