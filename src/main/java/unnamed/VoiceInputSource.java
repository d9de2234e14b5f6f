package unnamed;

/** Receives the text recognised by a voice input. */
public interface VoiceInputSource {
    void onVoiceResult(String text);
}
