/*
 * Holds an element id, a list of child element ids and an optional label, with the frame id passed
 * up to Rule.
 */
package unnamed;

import java.util.List;

public final class ChapterTocFrame extends Rule {

    public final String elementId;
    public final List childElementIds;
    public final String label;

    public ChapterTocFrame(String id, String elementId, String label, List childElementIds) {
        super(id);
        // A null elementId or childElementIds fails here; label may be null.
        elementId.getClass();
        childElementIds.getClass();
        this.elementId = elementId;
        this.childElementIds = childElementIds;
        this.label = label;
    }
}
