/*
 * Receives telephony display-info changes and passes a coarse network type to a Dispatcher.
 * Override types 3, 4 and 5 are reported as 10, and any other override type as 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.DisplayInfoListener;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final Dispatcher listener;

    public DisplayInfoCallback(Dispatcher listener) {
        this.listener = listener;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideNetworkType = displayInfo.getOverrideNetworkType();
        boolean isHighSpeedOverride;
        int networkType;

        // Example: an override type of 4 sets the flag, so 10 is passed on. An override type of 0
        // falls to the default, so 5 is passed on.
        switch (overrideNetworkType) {
            case 3:
            case 4:
            case 5:
                isHighSpeedOverride = true;
                break;
            default:
                isHighSpeedOverride = false;
                break;
        }
        if (isHighSpeedOverride) {
            networkType = 10;
        } else {
            networkType = 5;
        }
        this.listener.setNetworkType(networkType);
    }
}
