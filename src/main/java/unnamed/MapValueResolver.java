package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import com.sylador.tvwebbrowser.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

/**
 * Function object whose kind selects what it does. Kind 6 resolves a {{name}} template match to
 * the value of name in its variable map. Kind 21 takes the result of the speech recognizer
 * activity (a DocumentPicker request) and hands the first text heard to a VoiceInputSource.
 * Kind 13, run as a task, starts a voice search of the phone bookmarks sheet (first); kind 14 the
 * same for the phone history view.
 */
public final class MapValueResolver implements ReplaceFunction, Runnable {
    public final byte kind;
    public final Object first;

    public MapValueResolver(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    /** Kind 3: the message under a key of the inbox's messages (first, a JSONObject) of a RemoteStoreClient. */
    public MapValueResolver(Object first, RemoteStoreClient client, byte kind) {
        this(first, kind);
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
            case 3: {
                String key = (String) p;
                org.json.JSONObject message = ((org.json.JSONObject) this.first).optJSONObject(key);
                try {
                    // A value that is not an object, or a message without text, gives no record (null).
                    return message == null ? null : RemoteStoreClient.parseMessage(key, message);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            case 15:
                // Keeps the address of a history row whose icon is to be loaded (first is an ObjectRef).
                ((kotlin.jvm.internal.Ref.ObjectRef) this.first).element = p;
                return Unit.INSTANCE;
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

    /**
     * Kinds 13 and 14: asks the speech recognizer for the words to search the bookmarks sheet (or
     * the phone history view) for. The text
     * heard goes through the sheet's own controls: its search button opens the search (it does
     * nothing when the search is already open) and the search field's watcher runs the query.
     */
    @Override
    public void run() {
        if (this.kind != 13 && this.kind != 14) {
            throw new IllegalStateException("No task of kind " + this.kind);
        }
        View sheet = (View) this.first;
        ComponentActivity activity = (ComponentActivity) FlowOperators.getActivity(sheet);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speak));
        ResultCallback onText = text -> {
            sheet.findViewById(R.id.ibSearch).performClick();
            ((TextView) sheet.findViewById(R.id.etSearch)).setText((String) text);
            return Unit.INSTANCE;
        };
        try {
            DocumentPicker.request(activity, new RequestKind((byte) 4), intent, new MapValueResolver(new WebSearchVoiceSource(sheet, onText), (byte) 21));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.voice_search_not_found, Toast.LENGTH_LONG).show();
        }
    }
}
