/*
 * Tracks completions across an AnimationGroup's targets and relays group-level events to the
 * group's listener. onComplete fires the listener once every target has reported, then resets the
 * counter so the group can run again. onRelease forwards only the first release until that reset.
 */
package unnamed;

public final class ItemCounter extends AppUtils {
   public int count;
   public boolean notified;
   public final AnimationGroup group;

   public ItemCounter(AnimationGroup group) {
      this.group = group;
      this.notified = false;
      this.count = 0;
   }

   @Override
   public final void onComplete() {
    final int newCount = ++this.count;
    final AnimationGroup parent = this.group;

    // the group is finished once every target has reported completion
    if (newCount == parent.targets.size()) {
        final GroupListener listener = parent.listener;
        if (listener != null) {
            listener.onComplete();
        }

        // Clearing count, notified and running lets the next run start from zero and report its
        // own first release.
        this.count = 0;
        this.notified = false;
        parent.running = false;
    }
}

   @Override
   public final void onRelease() {
    if (!this.notified) {
        this.notified = true;

        GroupListener listener = this.group.listener;

        if (listener != null) {
            listener.onRelease();
        }
    }
}
}
