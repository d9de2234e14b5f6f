package unnamed;

/** Something an Event can depend on, such as another Event. */
public interface Connection {
}
