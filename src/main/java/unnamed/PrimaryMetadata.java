package unnamed;

/** The single main metadata entry of an MP4 file, the video rotation in degrees; a later one replaces it. */
public final class PrimaryMetadata implements Mp4Metadata {
    public final int rotationDegrees;

    public PrimaryMetadata(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }
}
