package unnamed;

/** The audio output whose position is tracked (like media3's DefaultAudioSink); its listeners hear about playback through eventDispatcher. */
public final class AudioOutputHost {
    public final EventDispatcher eventDispatcher;

    public AudioOutputHost(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
