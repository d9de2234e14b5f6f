package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

/** The app's alert dialog: alert holds its message and buttons, and makes its content when the dialog is created. */
public class BaseAlertDialog extends AppCompatDialog {
    public final DialogController alert;

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.alert = new DialogController(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert.installContent();
    }
}
