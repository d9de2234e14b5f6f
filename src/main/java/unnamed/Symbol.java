package unnamed;

/** A unique marker object, printed as its name in angle brackets. */
public final class Symbol {
    public final String symbol;
    public final byte type;

    public Symbol(String symbol, byte type) {
        this.symbol = symbol;
        this.type = type;
    }

    @Override
    public String toString() {
        return "<" + symbol + '>';
    }
}
