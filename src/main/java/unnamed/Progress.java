/*
 * Action carrying an integer progress value, with equality and hash on that value and a toString
 * passed to PathUtils.concat as the value and two text pieces.
 */
package unnamed;

public final class Progress implements ExternalAction {
  public final int value;
  public Progress(int value) {
    this.value = value;
  }
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Progress)) return false;
    Progress that = (Progress) other;
    return this.value == that.value;
  }
  @Override
  public final int hashCode() {
    return Integer.hashCode(value);
  }
  @Override
  public final String toString() {
    return PathUtils.concat(value, "Progress(value=", ")");
  }
}
