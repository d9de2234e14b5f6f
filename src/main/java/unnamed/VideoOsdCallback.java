package unnamed;

/** Receiver of the video OSD's events; the OSD keeps it in its callback field for its owner. */
public interface VideoOsdCallback {
}
