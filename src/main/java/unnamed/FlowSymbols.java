package unnamed;

/** Marker values used by flow operators. */
public final class FlowSymbols {
    /** Stands for "no value yet", so that null can be a real value. */
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE", (byte) 0);

    private FlowSymbols() {
    }
}
