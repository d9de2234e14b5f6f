package unnamed;

/** A source of bytes that a ByteSourceFactory makes (media3's DataSource). */
public interface ByteSource {
}
