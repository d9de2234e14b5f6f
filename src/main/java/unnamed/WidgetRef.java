package unnamed;

/**
 * A widget laid out by the solver: its edge anchors, per-axis size behaviours (index 0
 * horizontal, 1 vertical), position, size, minimum size, baseline and visibility. A resolution
 * of -1 means that axis is not resolved yet.
 */
public class WidgetRef {
    public final HReference left = new HReference();
    public final HReference top = new HReference();
    public final HReference right = new HReference();
    public final HReference bottom = new HReference();
    public final HReference baseline = new HReference();
    public final int[] dimensionBehaviors = new int[2];
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}
