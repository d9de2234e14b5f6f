package unnamed;

import android.content.Context;

import java.util.List;

/** A component created at app start, after the components it depends on. */
public interface StartupComponent {
    /** Classes of the components that must be created first. */
    List<Class<?>> dependencies();

    Object create(Context context);
}
