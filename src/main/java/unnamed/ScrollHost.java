package unnamed;

/** Keeps the item index and the scroll progress last reported for a scrolling view. */
public class ScrollHost {
    public int currentIndex = -1;
    public int progress;

    public static void notifyIndexChanged(ScrollHost host, int index) {
        host.currentIndex = index;
    }

    public static void notifyProgress(ScrollHost host, int progress) {
        host.progress = progress;
    }
}
