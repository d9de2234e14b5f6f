package unnamed;

/** Takes the SEI payload of a sample at a stream time (media3's SEI/user-data consumer). */
public interface SeiConsumer {
    void consume(long streamId, ByteArrayReader sink);
}
