package unnamed;

import com.sylador.tvwebbrowser.R;

/** Icon and label of each download action. */
public final class ActionResources {
    private ActionResources() {
    }

    public static int getGlyph(DownloadAction action) {
        switch (action.kind) {
            case 0:
                return android.R.drawable.ic_menu_view;
            case 1:
                return android.R.drawable.ic_menu_share;
            case 2:
                return android.R.drawable.ic_menu_edit;
            case 3:
                return android.R.drawable.ic_media_pause;
            case 4:
                return android.R.drawable.ic_media_play;
            case 5:
                return android.R.drawable.ic_menu_close_clear_cancel;
            default:
                return android.R.drawable.ic_menu_delete;
        }
    }

    public static int getLabelRes(DownloadAction action) {
        switch (action.kind) {
            case 0:
                return R.string.dl_action_open;
            case 1:
                return R.string.dl_action_share;
            case 2:
                return R.string.dl_action_copy_link;
            case 3:
                return R.string.dl_action_pause;
            case 4:
                return R.string.dl_action_resume;
            case 5:
                return R.string.dl_action_cancel;
            default:
                return R.string.dl_action_delete;
        }
    }
}
