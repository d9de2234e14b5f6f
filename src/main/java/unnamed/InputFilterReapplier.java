/*
 * Callback that, once loading finishes, runs a TextView's text through EmojiCompatHolder if a
 * given filter is still installed on that view, and restores the selection after replacing the
 * text. The view and the filter are both held weakly, so if either has been collected the callback
 * does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class InputFilterReapplier extends LoadCallback {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public InputFilterReapplier(TextView textView, TextInputFilter inputFilter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(inputFilter);
    }

    @Override
    public final void onLoaded() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return;
            }
            // Filters are compared by identity; the work runs for the first matching entry only,
            // and the method then returns.
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] == inputFilter) {
                    // A view that is not attached to a window is left unchanged.
                    if (textView.isAttachedToWindow()) {
                        CharSequence text = textView.getText();
                        EmojiCompatHolder holder = EmojiCompatHolder.get();
                        // A null text is processed over the range 0 to 0.
                        CharSequence processed = holder.process(text, 0, text == null ? 0 : text.length());
                        // Getting the same instance back means nothing was replaced, so setText
                        // and the selection steps are skipped.
                        if (text == processed) {
                            return;
                        }
                        // Selection offsets are -1 when the text has no selection span; they are
                        // read before setText so they can be applied afterwards.
                        int selectionStart = Selection.getSelectionStart(processed);
                        int selectionEnd = Selection.getSelectionEnd(processed);
                        textView.setText(processed);
                        if (!(processed instanceof Spannable)) {
                            return;
                        }
                        Spannable spannable = (Spannable) processed;
                        // Restores a range when both ends are known, and otherwise places the
                        // cursor at whichever end is non-negative; for example start 3 and end -1
                        // puts the cursor at 3.
                        if (selectionStart >= 0) {
                            if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                                return;
                            } else {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            }
                        }
                        if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }
}
