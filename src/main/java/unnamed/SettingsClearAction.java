package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.TVBro;

/**
 * Work on the settings launched in the app scope, chosen by kind. Kind 0 runs when kids mode is
 * set up or reset: the sites' allowed windows (allowed_at, allowed_until in the hosts table) are
 * cleared, so no site stays allowed from before.
 */
public final class SettingsClearAction extends CoroutineImpl {
    public final Context context;
    public final byte kind;

    public SettingsClearAction(Context context, Continuation completion, byte kind) {
        super(2, completion);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SettingsClearAction(this.context, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        switch (this.kind) {
            case 0:
                TVBro.instance.database.hostsDao().clearAllowedWindows();
                return kotlin.Unit.INSTANCE;
            default:
                Preconditions.fail();
                return kotlin.Unit.INSTANCE;
        }
    }
}
