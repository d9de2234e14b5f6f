package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A source of bytes that a ByteSourceFactory makes (media3's DataSource); TouchInjector collects its values. */
public interface ByteSource {
    Object collect(ValueCollector collector, Continuation<? super Unit> continuation);
}
