package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Facts about the device. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The ISO country code of the mobile network, else of the SIM, lower case; null on devices without one (most TVs). */
    public static String getCountryCode(Context context) {
        Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!(service instanceof TelephonyManager)) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) service;
        String code = telephony.getNetworkCountryIso();
        if (code == null || code.isEmpty()) {
            code = telephony.getSimCountryIso();
        }
        return code == null || code.isEmpty() ? null : code;
    }
}
