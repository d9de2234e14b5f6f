package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * Shared holder for the objects a screen keeps between calls: a cached value, the preferences
 * store, the target being served, content, and the keyboard helper used when system bars change.
 */
public final class FocusRestorer {
    public Object value;
    public Object preferences;
    public Object target;
    public Object content;
    public Object keyboardHelper;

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
