/*
 * Immutable span holding a position, a flag and a length narrowed to short, so lengths over 32767
 * wrap.
 */
package unnamed;

public final class LayoutSpan {
  public final short length;
  public final boolean flag;
  public final int position;
  public LayoutSpan(int length, int position, boolean flag) {
    this.length = (short) length;
    this.flag = flag;
    this.position = position;
  }
}
