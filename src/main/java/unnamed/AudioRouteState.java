package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Follows the audio output (like media3's AudioCapabilitiesReceiver): the device audio is routed
 * to, the HDMI plug broadcasts and the capabilities they give; the listener is told when the
 * capabilities change.
 */
public final class AudioRouteState {
    public final Object context;
    public Object focusState;
    public Object routedDevice;
    /** The capabilities last resolved; null before the first. */
    public Object capabilities;
    /** Told the new capabilities. */
    public final ValueCallback listener;

    public AudioRouteState(Context context, FocusState focusState, ValueCallback listener) {
        this.context = context;
        this.focusState = focusState;
        this.listener = listener;
    }

    /** The output devices now present; empty before API 23. */
    public final List getDevices() {
        if (Build.VERSION.SDK_INT < 23) {
            return Collections.emptyList();
        }
        AudioManager audioManager = (AudioManager) ((Context) context).getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        return Arrays.asList(devices);
    }

    /** Takes newCapabilities; the listener is told only when they differ from the last ones. */
    public final void update(Object newCapabilities) {
        if (Objects.equals(newCapabilities, capabilities)) {
            return;
        }
        capabilities = newCapabilities;
        listener.invoke(newCapabilities);
    }
}
