/*
 * Handles the answer to a site permission prompt in MainActivity. It first clears the activity's
 * sitePromptShown flag, whatever the answer. A false answer stops there. A true answer shows a
 * dialog titled with the host, offering the site_allow_hour and site_allow_always items and a
 * cancel button. Picking an item goes to a kind-1 DialogClickListener2 that holds the activity,
 * the permission callback and the origin.
 */
package unnamed;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import kotlin.Unit;

public final class SiteAllowCallback implements ResultCallback {
    public final MainActivity activity;
    public final String host;
    public final TabMenuItem permissionCallback;
    public final String origin;

    public SiteAllowCallback(MainActivity activity, String host, TabMenuItem permissionCallback, String origin) {
        this.activity = activity;
        this.host = host;
        this.permissionCallback = permissionCallback;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object value) {
        boolean allowed = ((Boolean) value).booleanValue();
        this.activity.sitePromptShown = false;
        Unit result = Unit.INSTANCE;
        if (!allowed) {
            return result;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity).setTitle(this.activity.getString(R.string.site_allow_title, new Object[]{this.host}));
        CharSequence[] items = new String[]{this.activity.getString(R.string.site_allow_hour), this.activity.getString(R.string.site_allow_always)};
        DialogClickListener2 listener = new DialogClickListener2(this.activity, this.permissionCallback, this.origin, (byte) 1);
        AlertDialogParams params = builder.params;
        params.items = items;
        params.itemsListener = listener;
        builder.setNegativeButton(R.string.cancel, null).show();
        return result;
    }
}
