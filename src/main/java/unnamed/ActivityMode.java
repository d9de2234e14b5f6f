package unnamed;

/** The mode the main screen runs in: the full browser, or kids mode (parental control). */
public enum ActivityMode {
    MAIN,
    KIDS
}
