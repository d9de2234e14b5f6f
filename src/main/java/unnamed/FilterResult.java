package unnamed;

/** Element hiding of a page: the CSS that hides its selectors, and whether class and id selectors may still be asked for. */
public final class FilterResult {
    public static final FilterResult EMPTY = new FilterResult("", false);

    public final String hiddenCss;
    public final boolean genericHide;

    public FilterResult(String hiddenCss, boolean genericHide) {
        this.hiddenCss = hiddenCss;
        this.genericHide = genericHide;
    }
}
