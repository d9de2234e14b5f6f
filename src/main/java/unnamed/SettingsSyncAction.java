package unnamed;

import com.sylador.tvwebbrowser.TVBro;

/**
 * Settings work on the parental control launched in the settings' scope, chosen by kind. Kind 1
 * syncs the site filter with the parental settings (their categories and list address are read
 * again, off the main thread, and the missing lists downloaded) and shows the settings again.
 */
public final class SettingsSyncAction extends CoroutineImpl {
    public final TypedDelegate parental;
    public final SettingsNavigator settings;
    public final byte kind;

    public SettingsSyncAction(TypedDelegate parental, SettingsNavigator settings, Continuation completion, byte kind) {
        super(2, completion);
        this.parental = parental;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SettingsSyncAction(this.parental, this.settings, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        switch (this.kind) {
            case 1:
                BackgroundSweepKt.launchSync(TVBro.instance.appScope, TVBro.instance.filterService());
                this.settings.refresh();
                return kotlin.Unit.INSTANCE;
            default:
                Preconditions.fail();
                return kotlin.Unit.INSTANCE;
        }
    }
}
