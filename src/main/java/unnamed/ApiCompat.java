/*
 * Groups static wrappers that forward straight to platform calls: the selected-child flag of a
 * ChildViewContainer, per-app locales through a LocaleManager, back callbacks on an
 * OnBackInvokedDispatcher, and package info for the context's own package. The LocaleManager and
 * dispatcher arrive as Object and are cast, so passing any other type fails with
 * ClassCastException.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.LocaleList;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

public abstract class ApiCompat {
    public static boolean isSelectedChildViewEnabled(ChildViewContainer childViewContainer) {
        return childViewContainer.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(ChildViewContainer childViewContainer, boolean enabled) {
        childViewContainer.setSelectedChildViewEnabled(enabled);
    }

    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setApplicationLocales2(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }

    /**
     * Registers at priority 1000000, the platform's overlay priority, so this handler is offered
     * the back event ahead of callbacks registered at the default priority 0.
     */
    public static void registerBackCallback(Object obj, BackInvokedHandler backInvokedHandler) {
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(1000000, backInvokedHandler);
    }

    public static void unregisterBackCallback(Object obj, BackInvokedHandler backInvokedHandler) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(backInvokedHandler);
    }

    public static PackageInfo getPackageInfo(PackageManager pm, Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 request no optional fields; an unknown package surfaces as
        // NameNotFoundException to the caller.
        return pm.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static OnBackInvokedDispatcher getBackDispatcher(Toolbar toolbar) {
        return toolbar.findOnBackInvokedDispatcher();
    }
}
