package unnamed;

import java.util.ArrayList;

/** What the TV settings presenter asks of its screen (SettingsScreenListener). */
public interface SettingsScreenCallback {
    void open(String url);

    void onRowAction(int index, String label);

    void onItemSelected(SettingItem item);

    void showDialog(DialogModel dialogModel, SettingItem item);

    void showEditor(String title, String hint, String initialValue, ResultCallback callback);

    void showList(String hint, ArrayList items, int initialIndex, ResultCallback callback);

    void render(ScreenState renderState);

    void onItemRemoved(SettingItem item);

    void onExit();

    void onPinRequested(ResultCallback callback);

    void onReload();

    void onClose();

    void onNoticeClicked(Notice notice);
}
