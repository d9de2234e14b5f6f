package unnamed;

import androidx.core.util.Consumer;

import java.util.ArrayList;

/**
 * Receives a font fetch result. Type 0 passes it to the reply target (a CallbackWithHandler); type 1 hands it to
 * every callback waiting on the request key target and clears the pending entry.
 */
public final class TypefaceResultConsumer implements Consumer<Object> {
    public final Object target;
    public final byte type;

    public TypefaceResultConsumer(Object target, byte type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void accept(Object value) {
        TypefaceResult result = (TypefaceResult) value;
        if (type == 0) {
            ((CallbackWithHandler) target).onTypefaceResult(result);
            return;
        }
        // A fetch that threw delivers null; the waiting callbacks get a load error.
        if (result == null) {
            result = new TypefaceResult(-3);
        }
        ArrayList callbacks;
        synchronized (FontRequestWorker.LOCK) {
            callbacks = (ArrayList) FontRequestWorker.PENDING_REPLIES.remove(target);
        }
        if (callbacks == null) {
            return;
        }
        for (Object callback : callbacks) {
            ((TypefaceResultConsumer) callback).accept(result);
        }
    }
}
