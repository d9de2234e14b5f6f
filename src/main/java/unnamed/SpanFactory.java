package unnamed;

/** Makes the spans that draw emojis in place of their text. */
public interface SpanFactory {
}
