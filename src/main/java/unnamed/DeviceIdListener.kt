package unnamed

import java.util.function.IntConsumer

/** Passes device ID changes of a context to the playback engine of a BrowserServices of kind 16. */
class DeviceIdListener(private val owner: BrowserServices) : IntConsumer {
    override fun accept(deviceId: Int) {
        (owner.third as PlaybackEngine).onDeviceIdChanged(deviceId)
    }
}
