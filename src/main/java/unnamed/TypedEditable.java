package unnamed;

import android.text.SpannableStringBuilder;

/** An editable text made by ClassAwareEditableFactory; it remembers the class it was made for. */
public final class TypedEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public TypedEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
