/*
 * Listens for the platform's audio-becoming-noisy broadcast, which is sent for example when
 * headphones are unplugged, and reacts by posting a task to the EventHandler instead of acting
 * inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final BrowserRequestController owner;
    public final EventHandler listener;
    public final SurfaceConsumer bus;

    public NoisyAudioReceiver(BrowserRequestController owner, EventHandler listener, SurfaceConsumer bus) {
        this.owner = owner;
        this.listener = listener;
        this.bus = bus;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            TaskRunnable task = new TaskRunnable(this, (byte) 5);
            listener.post(task);
        }
    }
}
