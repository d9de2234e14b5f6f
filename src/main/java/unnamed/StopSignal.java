package unnamed;

/** Asked between reads of a remux: true when the work is to stop. */
public interface StopSignal {
    Boolean invoke();
}
