package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Holds the list an adapter shows; diffs are computed in the background and committed on the main
 * thread, after which the listeners hear of the change.
 */
public final class ListDiffer {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Runs commits on the main thread. */
    public static final Executor mainThreadExecutor = mainHandler::post;

    /** Receives the item updates of a committed diff. */
    public final ObjectWrapper updateCallback;
    /** Background executor and item comparison used for the diffs. */
    public final Object config;
    public final CopyOnWriteArrayList<ListChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** The list as submitted; null until the first one. */
    public List list;
    /** Read-only view of {@link #list} that callers get; empty until the first list. */
    public List readOnlyList = Collections.emptyList();
    /** Raised for every submission, so results of older diffs can be told apart and dropped. */
    public int generation;

    public ListDiffer(ObjectWrapper updateCallback, Object config) {
        this.updateCallback = updateCallback;
        this.config = config;
    }

    /** Notifies the listeners of the committed list, then runs the commit callback if there is one. */
    public void onCurrentListChanged(List previousList, Runnable commitCallback) {
        for (ListChangeListener listener : this.listeners) {
            listener.onCurrentListChanged(previousList, this.readOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
