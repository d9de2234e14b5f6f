/*
 * Character predicate matching exactly one char.
 */
package unnamed;

public final class SingleCharMatcher extends CharPredicate {
  public final char match;
  public SingleCharMatcher(char character) {
    this.match = character;
  }
  @Override
  public final boolean matchesChar(char c) {
    return c == match;
  }
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("CharMatcher.is('");
    // toString writes the char as a backslash, u and four uppercase hex digits, filled right to
    // left; e.g. 'A' (hex 41) gives the digits 0041.
    char[] chars = new char[]{92, 'u', 0, 0, 0, 0};
    int m = 5;
    char value = match;
    char[] digits = "0123456789ABCDEF".toCharArray();
    int index = 0;
    while (index < 4) {
      chars[m--] = digits[value & 15];
      value = (char) (value >> 4);
      index++;
    }
    return sb.append(String.copyValueOf(chars)).append("')").toString();
  }
}
