package unnamed;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

/** Toolbar buttons of the phone downloads sheet: 0 back hides the sheet, 1 opens the system downloads. */
public final class DownloadsClickListener implements View.OnClickListener {
    public final PhoneDownloadsView view;
    public final byte kind;

    public DownloadsClickListener(PhoneDownloadsView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (this.kind == 0) {
            this.view.hide();
            return;
        }
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.view.getContext(), R.string.dl_cannot_open, Toast.LENGTH_SHORT).show();
        }
    }
}
