/*
 * Maps Android audio focus changes onto the controller's focus state. When a tab manager is
 * attached, it also posts message 33 to that manager's handler, with arg1 set to 1 on gain, 0 on
 * transient loss and -1 on permanent loss. A duck-able loss is handled like a plain transient loss
 * only when the current focus state's mode is 1; otherwise only state 4 is set and no message is
 * sent.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController manager;

    public AudioFocusListener(AudioFocusController manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = manager;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN -> {
                controller.setFocusState(2);
                TabsManager tabs = controller.control;
                if (tabs != null) {
                    tabs.handler.obtainMessage(33, 1, 0).sendToTarget();
                }
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Only the duck case reaches this check; a plain transient loss always posts the
                // message and sets state 3.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    FocusState focusState = controller.focusState;
                    if (focusState == null || focusState.mode != 1) {
                        controller.setFocusState(4);
                        return;
                    }
                }
                TabsManager tabs = controller.control;
                if (tabs != null) {
                    tabs.handler.obtainMessage(33, 0, 0).sendToTarget();
                }
                controller.setFocusState(3);
            }
            case AudioManager.AUDIOFOCUS_LOSS -> {
                TabsManager tabs = controller.control;
                if (tabs != null) {
                    tabs.handler.obtainMessage(33, -1, 0).sendToTarget();
                }
                // On permanent loss, focus is given up before state 1 is recorded.
                controller.abandonFocus();
                controller.setFocusState(1);
            }
            // Unknown codes only log a warning and leave the focus state unchanged.
            default ->
                    PathUtils.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager");
        }
    }

}
