/*
 * Inserts received content into a TextView's editable text. The first non-null item replaces the
 * current selection, and each later item is added after a newline at the selection end. Content
 * from source type 2 is returned untouched; everything else is handled and null is returned.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHandler implements ContentReceiverInterface {
    public final ReceivedContent onReceiveContent(View view, ReceivedContent receivedContent) {
        // Level 3 is Log.DEBUG, so the content is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + receivedContent);
        }
        ContentSource source = receivedContent.source;
        if (source.getSourceType() == 2) {
            return receivedContent;
        }
        ClipData clip = source.getClip();
        int flags = source.getFlags();
        // view must be a TextView whose text is Editable; other views fail the cast.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            // Flag bit 1 asks for plain text: the item is coerced to text and any styled result is
            // flattened to a String. Otherwise styling is kept.
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (!inserted) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection ends may be reversed or -1 when unset, so they are ordered and
                    // clamped to 0. Example: start 5 and end 2 replace range 2..5, and two -1
                    // values insert at 0.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapses the selection to its old end before the replace.
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, text);
                    inserted = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        return null;
    }
}
