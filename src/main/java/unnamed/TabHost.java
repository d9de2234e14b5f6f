package unnamed;

/** Host that shows the browser tabs. */
public interface TabHost {
}
