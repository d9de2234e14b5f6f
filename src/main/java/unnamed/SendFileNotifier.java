/*
 * Coroutine block that posts a localized message naming a transferred file through a string
 * callback. Kind 0 uses the received text, and any other kind uses the not-saved text. combine
 * makes a fresh copy bound to the given continuation through create, then runs its body at once
 * with EmptyResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.R;

public final class SendFileNotifier extends SuspendBlock implements CoroutineFunction {

    /**
     * Its source is cast to Context for the string lookup, and its decoder to StringCallback for
     * delivery.
     */
    public final AssetIndex context;
    public final byte kind;
    public final String fileName;

    public SendFileNotifier(AssetIndex assetIndex, String fileName, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.context = assetIndex;
        this.fileName = fileName;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        EmptyResult unit = EmptyResult.INSTANCE;
        switch (this.kind) {
            case 0:
                SendFileNotifier sendFileNotifier = (SendFileNotifier) create((TaskScope) obj, (Continuation) obj2);
                    sendFileNotifier.invokeSuspend(unit);
                return unit;
            default:
                SendFileNotifier sendFileNotifier2 = (SendFileNotifier) create((TaskScope) obj, (Continuation) obj2);
                    sendFileNotifier2.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.kind) {
            case 0:
                // Copies keep only two kinds: any nonzero kind becomes 1. For example, kind 5
                // yields a copy with kind 1, which still takes the not-saved branch.
                return new SendFileNotifier(this.context, this.fileName, completion, (byte) 0);
            default:
                return new SendFileNotifier(this.context, this.fileName, completion, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EmptyResult unit = EmptyResult.INSTANCE;
        switch (this.kind) {
            case 0:
                // The resumed value passes through throwOnFailure before any message is built.
                RuntimeChecks.throwOnFailure(obj);
                ((StringCallback) this.context.decoder).invoke(((Context) this.context.source).getString(R.string.send_file_received, this.fileName));
                return unit;
            default:
                RuntimeChecks.throwOnFailure(obj);
                ((StringCallback) this.context.decoder).invoke(((Context) this.context.source).getString(R.string.send_file_not_saved, this.fileName));
                return unit;
        }
    }
}
