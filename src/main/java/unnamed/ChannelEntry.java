package unnamed;

/**
 * Channel on the TV home screen; its id names the folder of its cached posters and is its internal provider id in
 * the TV provider.
 */
public enum ChannelEntry {
    BOOKMARKS("bookmarks"),
    TABS("tabs"),
    DOWNLOADS("downloads");

    public final String id;

    ChannelEntry(String id) {
        this.id = id;
    }
}
