package unnamed;

/** What the bookmarks sheet currently shows; read by its buttons to decide what they may do. */
public interface ViewState {
}
