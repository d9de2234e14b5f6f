package unnamed;

/** Sends a renderer's events to the player that consumes its output. */
public final class ConsumerOwner {
    public final SurfaceConsumer consumer;

    public ConsumerOwner(SurfaceConsumer consumer) {
        this.consumer = consumer;
    }
}
