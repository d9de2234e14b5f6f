package unnamed

import android.media.AudioTrack

/**
 * Stream events of an offloaded track (the track of a BrowserServices of kind 5), passed on to the
 * track's listener. Events of other tracks are ignored.
 */
class OffloadCallback(private val owner: BrowserServices) : AudioTrack.StreamEventCallback() {

    override fun onDataRequest(track: AudioTrack, sizeInFrames: Int) {
        val offloadTrack = owner.third as OffloadTrack
        if (track == offloadTrack.audioTrack) {
            offloadTrack.listener.onOffloadBufferEmptying()
        }
    }

    override fun onTearDown(track: AudioTrack) {
        val offloadTrack = owner.third as OffloadTrack
        if (track == offloadTrack.audioTrack) {
            offloadTrack.listener.onOffloadBufferEmptying()
        }
    }
}
