package unnamed;

/** The result of a PIN check that lets the user in. */
public enum Sentinel {
    SUCCESS
}
