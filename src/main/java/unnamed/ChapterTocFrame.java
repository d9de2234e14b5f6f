package unnamed;

import java.util.List;

public final class ChapterTocFrame extends ActionModeBase {

    public final String elementId;
    public final List childElementIds;
    public final String label;

    /**
     * elementId and childElementIds must be non-null. label is not checked.
     */
    public ChapterTocFrame(String id, String elementId, String label, List childElementIds) {
        elementId.getClass();
        childElementIds.getClass();
        super(id, true);
        this.elementId = elementId;
        this.childElementIds = childElementIds;
        this.label = label;
    }
}
