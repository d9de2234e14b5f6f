package unnamed;

/** Takes one value, such as a newly built typeface. */
public interface TypefaceConsumer {
    void accept(Object value);
}
