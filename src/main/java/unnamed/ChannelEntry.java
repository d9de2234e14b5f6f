package unnamed;

/** Channel on the TV home screen; its id names the folder of its cached posters. */
public final class ChannelEntry {
    public final String id;

    public ChannelEntry(String id) {
        this.id = id;
    }
}
