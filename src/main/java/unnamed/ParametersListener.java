package unnamed;

import androidx.media3.common.PlaybackParameters;

/** Told when the playback parameters of the media clock change. */
public interface ParametersListener {
    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
}
