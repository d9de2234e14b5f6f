/*
 * Immutable named value holding either a number (type 2) or text with a caller-given type byte,
 * compared by value.
 */
package unnamed;

import java.util.Objects;

public final class ParsedValue {
  public final String name;
  public final byte type;
  public final double number;
  public final String text;
  public ParsedValue(String name, double number) {
    this.name = name;
    this.type = (byte) 2;
    this.number = number;
    this.text = null;
  }
  public ParsedValue(int type, String name, String text) {
    // The check fails only when type is 1 and text lacks a 0x or 0X prefix; text is read only in
    // that case, so it must be non-null there.
    ResultKt.requireCondition(type != 1 || text.startsWith("0x") || text.startsWith("0X"));
    this.name = name;
    this.type = (byte) type;
    this.text = text;
    this.number = 0.0;
  }
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ParsedValue)) return false;
    ParsedValue that = (ParsedValue) other;
    // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, matching the boxed double
    // used in hashCode.
    return this.type == that.type
        && Double.compare(this.number, that.number) == 0
        && this.name.equals(that.name)
        && Objects.equals(this.text, that.text);
  }
  @Override
  public final int hashCode() {
    Object[] fields = new Object[] {this.name, (int) this.type, this.number, this.text};
    return Objects.hash(fields);
  }
}
