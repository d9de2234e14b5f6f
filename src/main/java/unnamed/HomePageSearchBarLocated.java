/*
 * Immutable event carrying a tab and an x, y position, with value equality, hashing and a readable
 * string form.
 */
package unnamed;

public final class HomePageSearchBarLocated implements ExternalAction {
    public final TabMenuItem tab;
    public final int x;
    public final int y;

    public HomePageSearchBarLocated(TabMenuItem tab, int x, int y) {
        this.tab = tab;
        this.x = x;
        this.y = y;
    }

    /**
     * Two events are equal when their tabs match null-safely and both coordinates are identical.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomePageSearchBarLocated)) {
            return false;
        }
        HomePageSearchBarLocated homePageSearchBarLocated = (HomePageSearchBarLocated) other;
        if (!RuntimeChecks.equalsNullSafe(this.tab, homePageSearchBarLocated.tab) || this.x != homePageSearchBarLocated.x || this.y != homePageSearchBarLocated.y) {
            return false;
        }
        return true;
    }

    /**
     * The hash starts from the tab's hash times 31, folds in x through PathUtils.combineHash, then
     * adds the hash of y.
     */
    @Override
    public final int hashCode() {
        int hash = this.tab.hashCode() * 31;
        int combined = PathUtils.combineHash(this.x, hash, 31);
        return Integer.hashCode(this.y) + combined;
    }

    @Override
    public final String toString() {
        return "HomePageSearchBarLocated(tab=" + this.tab + ", x=" + this.x + ", y=" + this.y + ")";
    }
}
