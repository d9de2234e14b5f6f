package unnamed;

/** Told each playback event (TaskRunnable2 kind 14 hands it one on its thread). */
public interface Callback2 {
    void onEvent(PlaybackEvent event);
}
