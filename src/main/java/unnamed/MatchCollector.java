package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects until the predicate accepts a value, stores it in holder and aborts the flow. */
public final class MatchCollector implements FlowCollector<Object> {
    public final FoldOperation predicate;
    public final ValueHolder holder;

    public MatchCollector(FoldOperation predicate, ValueHolder holder) {
        this.predicate = predicate;
        this.holder = holder;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (predicate.test(value)) {
            holder.value = value;
            throw new FlowAbortedException(this);
        }
        return Unit.INSTANCE;
    }
}
