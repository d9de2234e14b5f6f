package unnamed;

import android.content.DialogInterface;

/** A confirm dialog's button: kind 0 (positive) answers its callback with true, kind 1 (cancel) with false. */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final ResultCallback callback;
    public final byte kind;

    public ClickListener(ResultCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.invoke(this.kind == 0 ? Boolean.TRUE : Boolean.FALSE);
    }
}
