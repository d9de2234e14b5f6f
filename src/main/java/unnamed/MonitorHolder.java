package unnamed;

/**
 * The decoder counters of a renderer, written on the playback thread. Their monitor is taken
 * before they are read on another thread (TaskRunnable2 kind 3), so the reader sees the last counts.
 */
public final class MonitorHolder {
}
