/*
 * Plain mutable holder of playback position and state fields, with no behaviour of its own.
 */
package unnamed;

public final class PlaybackFlags {
    public int index;
    public int count;
    public int offset;
    public boolean enabled;
    public boolean pending;
    public int mode;
    public DurationInfo duration;
    public int start;
    public int end;
    public boolean changed;
    public boolean complete;
}
