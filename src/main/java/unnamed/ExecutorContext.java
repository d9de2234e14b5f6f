package unnamed;

/**
 * Scheduler that an {@link ExecutorAdapter} keeps beside its executor service.
 */
public interface ExecutorContext {
}
