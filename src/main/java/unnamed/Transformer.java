package unnamed;

/** Makes a new state from the old one (a background state update, TaskRunnable2 kind 6). */
public interface Transformer {
    Object apply(Object value);
}
