/*
 * Two device kinds, TV and PHONE.
 */
package unnamed;

public enum DeviceType {
    TV,
    PHONE
}
