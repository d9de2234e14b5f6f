package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the send session keeps and asks of the device: its preferences, the device's name and its local network addresses. */
public final class SendSettings {
    /** Holds the inbox id (send_inbox) and the last local server port (send_server_port). */
    public final SharedPreferences prefs;
    private final Context context;

    public SendSettings(Context context, SharedPreferences prefs) {
        this.context = context.getApplicationContext();
        this.prefs = prefs;
    }

    /** The name the user gave the device, else its maker and model. */
    public String deviceName() {
        String name = Settings.Global.getString(this.context.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (name != null && !name.trim().isEmpty()) {
            return name.trim();
        }
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || manufacturer.isEmpty() || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** The IPv4 addresses of the device's up, non-loopback interfaces that a phone on the same network can reach. */
    public List<String> localAddresses() {
        List<String> result = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        result.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // No interface list: no local addresses.
        }
        return result;
    }
}
