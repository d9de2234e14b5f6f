package unnamed;

/** An event that knows how to hand itself to one handler. */
public interface EventPayload {
    void sendTo(Object handler);
}
