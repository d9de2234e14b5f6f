/*
 * Passes initial surrounding text to an EditorInfo, treating it as starting at offset 0 of the
 * editor's text.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoCompat {
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence initialSurroundingText) {
        editorInfo.setInitialSurroundingSubText(initialSurroundingText, 0);
    }
}
