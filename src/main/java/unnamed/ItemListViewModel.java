/*
 * Base list adapter whose items come from a ListDiffer. The constructor builds the differ on a
 * background executor shared by all instances, created on first use as a two-thread pool under a
 * lock so concurrent construction makes just one, and registers a change listener bound to this
 * adapter. Item count and lookups read the differ's current read-only list; onItemsChanged does
 * nothing unless a subclass overrides it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ItemListViewModel extends ListAdapterBase {
    public final ListDiffer differ;

    public ItemListViewModel(FlowOperators dispatcher) {
        ListChangeListener listener = new ListChangeListener(this);
        Object mainExecutor = ListDiffer.mainThreadExecutor;
        ObjectWrapper wrapper = new ObjectWrapper(this);
        
        // Get or create executor for background tasks
        ExecutorService executor;
        synchronized (CommonHelpers.diffExecutorLock) {
            executor = CommonHelpers.diffExecutor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                CommonHelpers.diffExecutor = executor;
            }
        }
        
        // Create list diff dispatcher
        TypedDelegate dispatcherDelegate = new TypedDelegate(executor, dispatcher, (byte) 6);
        
        // Create list diff calculator
        ListDiffer controller = new ListDiffer(wrapper, dispatcherDelegate);
        
        // Add update listener
        controller.listeners.add(listener);
        differ = controller;
    }

    @Override
    public final int getItemCount() {
        return differ.readOnlyList.size();
    }

    public final Object getItem(int position) {
        return differ.readOnlyList.get(position);
    }

    public void onItemsChanged(List oldList, List newList) {
        // No-op
    }
}
