/*
 * Abstract SpecMarker node that calls the BaseNode constructor with two null arguments.
 */
package unnamed;

public abstract class BaseSpec extends BaseNode implements SpecMarker {
    protected BaseSpec() {
        super(null, null);
    }
}
