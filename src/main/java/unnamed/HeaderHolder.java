package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/** View holder of a section header; the title text comes from titleOf applied to the section key. */
public final class HeaderHolder extends RecyclerItemHolder {
    public final TextView title;
    public final Function1 titleOf;

    public HeaderHolder(View root, TextView title, Function1 titleOf) {
        super(root);
        this.title = title;
        this.titleOf = titleOf;
    }

    public final void bind(long key) {
        this.title.setText((CharSequence) this.titleOf.invoke(Long.valueOf(key)));
    }
}
