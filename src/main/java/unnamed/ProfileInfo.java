package unnamed;

/** A browsing profile shown as a tile: the name of its WebView profile. */
public final class ProfileInfo {
    public final String name;

    public ProfileInfo(String name) {
        this.name = name;
    }
}
