package unnamed;

/** Something that runs posted work on its thread (like media3's HandlerWrapper). */
public interface EventHandler {
    boolean post(Runnable runnable);
}
