package unnamed;

/** Reader of complete transport stream sections, bound to one track output. */
public interface SectionConsumer {
    void init(TimestampShifter adjuster, TrackProvider output, TrackIds idGenerator);

    void consume(ParsableBytes data);
}
