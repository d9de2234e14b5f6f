package unnamed;

/** Controls a view that is inserted into a parent. */
public interface ViewController {
}
