package unnamed;

/** Reaches the content steering state (holder.value, a StateHolder) from a steering manifest load. */
public final class RowController {
    public final FocusRestorer holder;

    public RowController(FocusRestorer holder) {
        this.holder = holder;
    }
}
