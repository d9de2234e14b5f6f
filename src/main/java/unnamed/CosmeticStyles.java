package unnamed;

/** The CSS a page gets, and whether it should ask for its class and id selectors (WebJsInterface.generic). */
public final class CosmeticStyles {
    public static final CosmeticStyles EMPTY = new CosmeticStyles("", false);

    public final String css;
    public final boolean generic;

    public CosmeticStyles(String css, boolean generic) {
        this.css = css;
        this.generic = generic;
    }
}
