package unnamed;

/** Layout facts passed along with a computed list to a LayoutCallback. */
public interface LayoutInfo {
}
