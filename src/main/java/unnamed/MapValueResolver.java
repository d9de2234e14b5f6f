package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

/**
 * Function object whose kind selects what it does. Kind 6 resolves a {{name}} template match to
 * the value of name in its variable map. Kind 21 takes the result of the speech recognizer
 * activity (a DocumentPicker request) and hands the first text heard to a VoiceInputSource.
 */
public final class MapValueResolver implements ReplaceFunction {
    public final byte kind;
    public final Object first;

    public MapValueResolver(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public Object invoke(Object p) {
        switch (this.kind) {
            case 6: {
                MatchResult match = (MatchResult) p;
                Object value = ((Map) this.first).get(match.matcher.group(1));
                // A name missing from the map leaves the placeholder as it is.
                return value != null ? value.toString() : match.getValue();
            }
            case 21: {
                ActivityResult result = (ActivityResult) p;
                Intent data = result.getData();
                ArrayList<String> texts = result.getResultCode() == Activity.RESULT_OK && data != null
                        ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
                if (texts != null && !texts.isEmpty()) {
                    ((VoiceInputSource) this.first).onVoiceResult(texts.get(0));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No resolver of kind " + this.kind);
        }
    }
}
