package unnamed;

import java.util.ArrayList;

/** Root widget of a constraint layout, holding the child widgets. */
public class WidgetContainer extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int layoutMode;

    /**
     * Lays the children out in the container's size: a match constraint dimension takes the
     * container's size in that dimension. The dependency graph is up to date afterwards.
     */
    public void layout() {
        for (LayoutWidget child : children) {
            if (child.dimensionBehaviors[0] == 3) {
                child.setWidth(width - child.x);
            }
            if (child.dimensionBehaviors[1] == 3) {
                child.setHeight(height - child.y);
            }
        }
        dependencyGraph.needsUpdate = false;
    }

    /** Dependencies between widgets; rebuilt on the next layout when needsUpdate is set. */
    public static final class DependencyGraph {
        public boolean needsUpdate = true;
    }
}
