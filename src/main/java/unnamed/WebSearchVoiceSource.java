package unnamed;

/** Voice input for a web search: the recognised text goes to onSuccess. */
public final class WebSearchVoiceSource implements VoiceInputSource {
    public final Object voiceInput;
    public final ResultCallback onSuccess;

    public WebSearchVoiceSource(Object voiceInput, ResultCallback onSuccess) {
        this.voiceInput = voiceInput;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onVoiceResult(String text) {
        onSuccess.invoke(text);
    }
}
