package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Listener of the speech recognizer that SettingsScreenBinding.startVoiceInput started: partial
 * results go to the overlay, the final text to the voice input source. Events of a recognizer
 * that was released or replaced are ignored.
 */
public final class VoiceRecognitionListener implements RecognitionListener {
    public final SettingsScreenBinding voiceInput;
    public final SpeechRecognizer recognizer;
    public final VoiceInputOverlay overlay;

    public VoiceRecognitionListener(SettingsScreenBinding voiceInput, SpeechRecognizer recognizer, VoiceInputOverlay overlay) {
        this.voiceInput = voiceInput;
        this.recognizer = recognizer;
        this.overlay = overlay;
    }

    private boolean isCurrent() {
        return voiceInput.canvas == recognizer;
    }

    private static String firstResult(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() ? null : texts.get(0);
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        if (!isCurrent()) {
            return;
        }
        voiceInput.releaseRecognizer();
        // Nothing heard or nothing matched is not an error worth telling.
        if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            voiceInput.showError();
        }
    }

    @Override
    public final void onResults(Bundle results) {
        if (!isCurrent()) {
            return;
        }
        String text = firstResult(results);
        VoiceInputSource source = (VoiceInputSource) voiceInput.pageState;
        voiceInput.releaseRecognizer();
        if (text != null && !text.isEmpty() && source != null) {
            source.onVoiceResult(text);
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        if (isCurrent()) {
            overlay.showText(firstResult(partialResults));
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
