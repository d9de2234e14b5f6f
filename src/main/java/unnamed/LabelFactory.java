package unnamed;

import android.content.Context;

import com.sylador.tvwebbrowser.R;

/** Makes labels for unnamed items from their 1-based number; kind 0 gives "Track n". */
public final class LabelFactory {
    public final Context context;
    public final byte kind;

    public LabelFactory(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public final Object invoke(int number) {
        return context.getString(R.string.w4_player_track, number);
    }
}
