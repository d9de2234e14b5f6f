/*
 * Forwards panel lifecycle callbacks to the MainActivity in holder. Resume goes through the holder
 * itself, and a create request launches a SuspendBlock coroutine in the activity's scope.
 */
package unnamed;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

public final class SitePanelCallbackImpl implements SitePanelCallback {
    public final MainActivityHolder holder;

    public SitePanelCallbackImpl(MainActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCreateRequested() {
        MainActivity mainActivity = holder.activity;
        // The block is given the same activity whose scope launches it.
        CoroutineUtils.launch(FlowOperators.scopeOf(mainActivity), null, new SuspendBlock(mainActivity, null, (byte) 10), 3);
    }

    @Override
    public void onResume() {
        holder.resume();
    }

    @Override
    public void onPause() {
        holder.activity.pause();
    }

    @Override
    public void onStop() {
        holder.activity.stop();
    }

    @Override
    public void onDestroy() {
        holder.activity.destroy();
    }
}
