package unnamed;

import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sylador.tvwebbrowser.R;

import java.util.Iterator;
import java.util.Map;

/**
 * Shared holder for the objects a screen keeps between calls: a cached value, the preferences
 * store, the target being served, content, and the keyboard helper used when system bars change.
 */
public final class FocusRestorer implements ViewTreeObserver.OnGlobalLayoutListener {
    public Object value;
    public Object preferences;
    public Object target;
    public Object content;
    public Object keyboardHelper;
    /** Set by the listener constructor: 14 phone settings padding, 23 TV settings focus. */
    public byte kind;

    public FocusRestorer() {
    }

    /** Content an input method commits: the uri, its description and an optional link (content). */
    public FocusRestorer(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.content = new InputContentData(contentUri, description, linkUri);
    }

    /**
     * Layout listener of a settings view (target), registered on its view tree: kind 14 keeps the
     * phone settings padding right when the restart bar shows or hides, kind 23 puts focus back
     * into the TV settings screen when the focused row went away.
     */
    public FocusRestorer(View target, byte kind) {
        this.target = target;
        this.kind = kind;
        target.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        View view = (View) target;
        if (kind == 14) {
            // The bottom inset sits on the view while the restart bar shows, else on the scrolling
            // content (see PhoneSettingsView.setContentPadding); move it when the bar changed.
            View restartBar = view.findViewById(R.id.llRestart);
            View content = view.findViewById(R.id.svContent);
            int inset = Math.max(view.getPaddingBottom(), content.getPaddingBottom());
            boolean barShown = restartBar.getVisibility() == View.VISIBLE;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barShown ? inset : 0);
            content.setPadding(0, 0, 0, barShown ? 0 : inset);
            return;
        }
        // Kind 23: a shown screen that lost focus (its focused row went away) gives it to its
        // first focusable view.
        if (view.getVisibility() == View.VISIBLE && view.findFocus() == null) {
            view.requestFocus();
        }
    }

    /**
     * Writes every entry to the preferences in one edit. A null value removes the key; any other
     * value is stored as its string form.
     */
    public final void putAll(Map map) {
        SharedPreferences.Editor editor = ((SharedPreferences) this.preferences).edit();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }
}
