package unnamed;

/** A view that is a component of a screen. */
public interface ComponentView {
}
