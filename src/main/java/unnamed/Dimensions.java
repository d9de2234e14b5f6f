/*
 * Read-only accessor for an integer width, height and rotation.
 */
package unnamed;

public interface Dimensions {
    int getWidth();

    int getRotation();

    int getHeight();
}
