package unnamed;

/** Tests a list element; true means the element is removed. */
public interface ElementFilter {
    boolean apply(Object element);
}
