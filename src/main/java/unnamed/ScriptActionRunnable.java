/*
 * Posts message 1033 to the tabs manager's queue for one slot, carrying the slot index, the type
 * byte of that slot's target and the update flag.
 */
package unnamed;

public final class ScriptActionRunnable implements Runnable {
    public final int $index;
    public final boolean $justUpdate;
    public final TabsManager tabsManager;

    public ScriptActionRunnable(TabsManager tabsManager, int index, boolean justUpdate) {
        this.tabsManager = tabsManager;
        this.$index = index;
        this.$justUpdate = justUpdate;
    }

    @Override
    public final void run() {
        TabsManager tabsManager = this.tabsManager;
        MessageQueue messageQueue = tabsManager.messageQueue;
        // The type is read when run executes, not when the runnable is built, and an out-of-range
        // index throws here.
        byte b = tabsManager.slots[this.$index].target.type;
        MessageHandle handle = messageQueue.obtainHandle();
        messageQueue.send(handle, 1033, new MessageArgs(handle, this.$index, b, this.$justUpdate));
    }
}
