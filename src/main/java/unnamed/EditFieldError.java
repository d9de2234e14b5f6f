package unnamed;

/** The bookmark form field that failed validation on save. */
public enum EditFieldError {
    NAME,
    URL
}
