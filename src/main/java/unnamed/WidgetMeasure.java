package unnamed;

/** Input and output of one widget measurement, reused across measurements. */
public final class WidgetMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public boolean measuredHasBaseline;
    public int measuredBaseline;
    public boolean needsSolverPass;
    public byte measureStrategy;
}
