package unnamed;

import android.text.Editable;

/**
 * Factory for creating {@link Editable} instances of specific classes
 */
public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // editableClass is read once per call. Changing it affects only editables created
        // afterwards.
        Class providedClass = ClassAwareEditableFactory.editableClass;

        // Create instance of the class if it was set, else create default Editable
        if (providedClass != null) {
            return new TypedEditable(providedClass, source);
        }

        // Fallback to the default Editable implementation
        return super.newEditable(source);
    }
}
