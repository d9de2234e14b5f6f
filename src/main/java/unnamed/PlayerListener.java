package unnamed;

/** Listener for player and network type events (like media3's Player.Listener); every method is optional. */
public interface PlayerListener {
    /** Called on the registration's executor when the Dispatcher sees a new network type. */
    default void onNetworkTypeChanged(int networkType) {
    }

    /** The playback parameters (speed, pitch) changed. */
    default void onParametersChanged(PlaybackParams params) {
    }

    /** The player's track groups changed. */
    default void onTrackGroupsChanged(TrackGroupsInfo trackGroups) {
    }

    /** New cues are shown. */
    default void onCueSet(CueSet cues) {
    }

    /** Metadata was found in the stream. */
    default void onMetadata(MetadataInfo metadata) {
    }

    /** The player's tracks changed. */
    default void onItemList(ItemList tracks) {
    }

    /** One round of the player's changes; events holds their Player.EVENT_* numbers. */
    default void onEvents(PlayerEngine player, PlayerEvents events) {
    }
}
