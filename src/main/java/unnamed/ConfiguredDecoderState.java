package unnamed;

/** DecoderState built by MediaCodecAdapterFactory: a name, a flag and the registry it was built with. */
public final class ConfiguredDecoderState implements DecoderState {
    public final String name;
    public final boolean flag;
    public final TrackSelectionResult registry;

    public ConfiguredDecoderState(String name, boolean flag, TrackSelectionResult registry) {
        this.name = name;
        this.flag = flag;
        this.registry = registry;
    }
}
