package unnamed;

/** An event of the playback, handed to a Callback2 on its thread (TaskRunnable2 kind 14). */
public interface PlaybackEvent {
}
