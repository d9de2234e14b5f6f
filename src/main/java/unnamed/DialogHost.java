package unnamed;

/** The owner of a dialog; used only to pick the click handler kind. */
public interface DialogHost {
}
