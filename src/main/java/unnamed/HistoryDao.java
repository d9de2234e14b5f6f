package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;

public final class HistoryDao implements HistoryQueries {

    /**
     * getRequiredConverters always returns an empty list.
     */
    public static final Companion Companion = new Companion(null);

    public final Database database;

    public final HistoryConverters converters;

    public final HistoryHelper helper;

    public HistoryDao(Database db) {
        this.database = db;
        this.converters = new HistoryConverters();
        this.helper = new HistoryHelper();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final List<ViewModelKey> getRequiredConverters() {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Reads pass (true, false) to performSuspending and writes pass (false, true); the byte
     * argument picks the callback variant.
     */
    @Override
    public Object getAll(Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new ResultCallbackImpl((byte) 19), database, true, false);
    }

    /**
     * Unlike delete and updateTitle, insert hands back performSuspending's result as it is, not
     * Unit.
     */
    @Override
    public Object insert(final HistoryItem item, Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new DialogActions(this, item, (byte) 11), database, false, true);
    }

    /**
     * Returns the suspension marker while suspended, otherwise Unit, and the callback's own result
     * is dropped.
     */
    @Override
    public Object delete(final HistoryItem[] items, Continuation continuation) {
        Object result = CommonUtils.performSuspending(continuation, new DialogActions(this, items, (byte) 12), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Removes items whose time is less than the given time, so an item exactly at that time stays.
     */
    @Override
    public Object deleteWhereTimeLessThan(final long time, Continuation continuation) {
        Object result = CommonUtils.performSuspending(continuation, new DatabaseQueryFunction(time, (byte) 5), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object count(Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new ResultCallbackImpl((byte) 17), database, true, false);
    }

    @Override
    public Object allByTime(Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new ResultCallbackImpl((byte) 18), database, true, false);
    }

    /**
     * count is passed to the query callback as it is, so zero or negative values are not checked
     * here.
     */
    @Override
    public Object last(final int count, Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new DatabaseQuery(count, (byte) 2), database, true, false);
    }

    @Override
    public Object updateTitle(final long id, final String title, Continuation continuation) {
        Object result = CommonUtils.performSuspending(continuation, new TitleUpdateFunction(title, id, (byte) 1), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object frequentlyUsedUrls(Continuation continuation) {
        return CommonUtils.performSuspending(continuation, new ResultCallbackImpl((byte) 20), database, true, false);
    }
}
