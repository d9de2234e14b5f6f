package unnamed

import android.content.Context
import android.media.AudioManager

/** Fetches the AudioManager on a background thread into MiscUtils.audioManager, then opens the latch. */
class AudioManagerLoader(val context: Context, val latch: Latch, val type: Byte) : Runnable {
    override fun run() {
        MiscUtils.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        latch.open()
    }
}
