/*
 * One receiver class serves four kinds of target, with the id fixed at construction selecting both
 * how this$0 is cast and what onReceive does. The target passed in must match the id, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.sylador.tvwebbrowser.activity.PictureInPictureActivity;

import java.util.List;
import java.util.concurrent.Executor;

public final class PipBroadcastReceiver extends BroadcastReceiver {
    public final byte id;
    public final Object this$0;

    public PipBroadcastReceiver(Object target, byte id) {
        this.id = id;
        this.this$0 = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.id) {
            case 0:
                ((ReceiverHost) this.this$0).onReceived();
                return;
            case 1:
                AudioRouteState monitor = (AudioRouteState) this.this$0;
                // A sticky broadcast replayed at registration is ignored; only fresh broadcasts
                // recompute the state from the intent, focus state, routed device and device list.
                if (!isInitialStickyBroadcast()) {
                    List devices = monitor.getDevices();
                    monitor.update(HdmiStateUtils.resolve(context, intent, (FocusState) monitor.focusState, (AudioDeviceInfo) monitor.routedDevice, devices));
                    return;
                }
                return;
            case 2:
                Dispatcher holder = (Dispatcher) this.this$0;
                Executor executor = holder.executor;
                // The work goes to the dispatcher's executor rather than running on the receiving
                // thread, and the task holds this receiver and the context.
                executor.execute(new TaskRunnable2(this, context, (byte) 21));
                return;
            default:
                // Every other id reacts only to the toggle-playback action, and does nothing while
                // no player controller is attached.
                if (ResultKt.equalsNullSafe(intent.getAction(), "com.sylador.tvwebbrowser.action.PIP_TOGGLE_PLAYBACK")) {
                    MediaPlayerController mediaPlayerController = ((PictureInPictureActivity) this.this$0).playerController;
                    if (mediaPlayerController != null) {
                        mediaPlayerController.togglePlayPause();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
