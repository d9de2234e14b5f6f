/*
 * Continuation object for the owner's suspending load. Its fields keep the load's locals, such as
 * the iterator, the texts and the collected list, across suspension points. When resumed, it
 * stores the incoming result, marks the label and re-enters load with itself, so load can continue
 * from the saved label.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class SuspendContinuation extends Continuation2 {
    public Context context;
    public ArrayList list;
    public Iterator iterator;
    public String firstText;
    public String secondText;
    public String thirdText;
    public ArrayList collected;
    public Object result;
    public int label;
    public final SuspendingLoader owner;

    public SuspendContinuation(SuspendingLoader loader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = loader;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
