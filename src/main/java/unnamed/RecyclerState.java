package unnamed;

/** Layout state of a recycler pass, handed to item decorations. */
public class RecyclerState {
}
