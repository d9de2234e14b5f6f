package unnamed;

import android.content.Context;

import androidx.media3.common.util.Util;

import java.util.function.IntConsumer;

/**
 * Told when the context a PlayerEngine plays for moves to another (virtual) device: the player
 * gets an audio session of the new device, so its sound goes there.
 */
public final class DeviceIdChangeListener implements IntConsumer {
    public final PlayerEngine engine;
    public final Context context;

    public DeviceIdChangeListener(PlayerEngine engine, Context context) {
        this.engine = engine;
        this.context = context;
    }

    @Override
    public final void accept(int deviceId) {
        Context deviceContext = android.os.Build.VERSION.SDK_INT >= 34 ? this.context.createDeviceContext(deviceId) : this.context;
        this.engine.player.setAudioSessionId(Util.generateAudioSessionIdV21(deviceContext));
    }
}
