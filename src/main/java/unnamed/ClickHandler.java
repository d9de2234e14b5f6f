package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView;

/** Click listener of the TV settings screen: kind 0 is the back button, kind 1 the restart button. */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final SettingsScreenView view;

    public ClickHandler(SettingsScreenView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            view.close();
        } else {
            SettingsClickListener.restartApp(view.getContext());
        }
    }
}
