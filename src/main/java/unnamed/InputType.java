/*
 * Three input kinds: plain text, numeric and password entry.
 */
package unnamed;

public enum InputType {
    TEXT,
    NUMBER,
    PASSWORD
}
