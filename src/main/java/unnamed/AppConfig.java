package unnamed;

import android.content.Context;

/** The app's configuration, made when the app context is set up; it keeps that context. */
public final class AppConfig {
    public final Context context;

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
