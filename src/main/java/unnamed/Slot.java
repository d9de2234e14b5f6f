package unnamed;

/** An entry of a {@link SlotPool}. */
public final class Slot {
}
