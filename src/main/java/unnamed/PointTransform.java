/*
 * Contract for an operation on an array of point coordinates, given one float value.
 */
package unnamed;

public interface PointTransform {
    void transformPoints(float[] points, float value);
}
