/*
 * Base type for anything that can report a text label.
 */
package unnamed;

public abstract class Labeled {

    public abstract String getLabel();

}
