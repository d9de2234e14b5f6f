package unnamed;

/** One renderer slot of the player (like media3's RendererHolder): the renderer it holds. */
public final class RendererHolder {
    public final TrackRenderer target;

    public RendererHolder(TrackRenderer target) {
        this.target = target;
    }
}
