package unnamed;

import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

/** Small callbacks picked by kind (28 shuts down the executor it is given), and failure helpers. */
public final class SimpleCallbacks {
    public final byte kind;

    public SimpleCallbacks(byte kind) {
        this.kind = kind;
    }

    public void accept(Object value) {
        switch (kind) {
            case 28:
                ((ExecutorService) value).shutdown();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    public static void noMoreElements() {
        throw new NoSuchElementException();
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
