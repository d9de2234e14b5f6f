package unnamed;

/** Something that can be switched on and off. */
public interface Toggleable {
    void setEnabled(boolean enabled);
}
