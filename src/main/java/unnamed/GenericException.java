/*
 * Checked exception that also keeps its message in a public field.
 */
package unnamed;

public final class GenericException extends Exception {
  public final String message;

  public GenericException(String message) {
    super(message);
    this.message = message;
  }
}
