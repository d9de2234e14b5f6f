package unnamed;

/** Reference to a class: its qualified name (null for anonymous or local classes) and the Java class. */
public interface TypeHandle {
    String getName();

    Class getJavaClass();
}
