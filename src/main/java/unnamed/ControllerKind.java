/*
 * Enumerates two controller kinds, DPAD and STICK, carrying no extra data.
 */
package unnamed;

public enum ControllerKind {
    DPAD,
    STICK;

    ControllerKind() {
    }
}
