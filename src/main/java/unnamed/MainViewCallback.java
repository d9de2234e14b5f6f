package unnamed;

/**
 * Callback that the TV main screen gives to its panels (find bar, send screen); holder is the main
 * screen's state. Find bar events go to the holder's finder, voice input to the holder.
 */
public final class MainViewCallback implements TvFindBarCallback {
    public final PlaybackViewHolder holder;

    public MainViewCallback(PlaybackViewHolder holder) {
        this.holder = holder;
    }

    /** The screen that owns the panels: the holder (SendScreenCoroutine reads it under this name). */
    public final PlaybackViewHolder getOwner() {
        return this.holder;
    }

    @Override
    public final void onQueryChanged(String query) {
        this.holder.finder.find(query);
    }

    @Override
    public final void onFindNext(boolean forward) {
        this.holder.finder.findNext(forward);
    }

    @Override
    public final void onFindClosed() {
        this.holder.finder.stopFind();
    }

    @Override
    public final void onVoiceClicked() {
        this.holder.startFindVoiceInput();
    }
}
