package unnamed;

import android.view.KeyEvent;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

/**
 * The main activity as the shortcut keys' actions (TaskRunnable2 kind 27) reach it: the parts of
 * those actions that go through the activity rather than its tabs or shell.
 */
public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    /** Opens the settings screen. */
    public final void showSettings() {
        activity.onSettingsClicked();
    }

    /** Zooms the current page one step in, or out when in is false, as the zoom keys do. */
    public final void zoom(boolean in) {
        int keyCode = in ? KeyEvent.KEYCODE_ZOOM_IN : KeyEvent.KEYCODE_ZOOM_OUT;
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** True while the screen is locked (parental control): panels and tab actions are not opened then. */
    public final boolean isInputBlocked() {
        return activity.isLocked;
    }

    /**
     * Shows the tab delta places after the current one (before it when delta is negative); past
     * the last tab it goes on at the first, and before the first at the last.
     */
    public final void switchTab(int delta) {
        Repository repository = activity.getRepository();
        int count = repository.tabs.size();
        if (count == 0) {
            return;
        }
        int index = repository.tabs.indexOf(repository.currentTab);
        int next = ((index + delta) % count + count) % count;
        activity.showTab(repository.tabs.get(next));
    }

    /**
     * Hands command to the media the activity plays itself; false when it plays none, so the
     * current page takes the command. The main screen has no player of its own yet.
     */
    public final boolean sendMediaCommand(MediaCommand command) {
        return false;
    }
}
