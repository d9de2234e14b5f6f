package unnamed;

import android.widget.EditText;

/** Holds an edit field together with the kind of callback that works on it. */
public final class EditTextHolder {
    public final EditText text;
    public final byte kind;

    public EditTextHolder(EditText text, byte kind) {
        this.text = text;
        this.kind = kind;
    }
}
