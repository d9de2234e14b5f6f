package unnamed;

/** A page (category) of the settings screens; titleRes is the string shown as its title. */
public final class Page {
    public final int titleRes;

    public Page(int titleRes) {
        this.titleRes = titleRes;
    }
}
