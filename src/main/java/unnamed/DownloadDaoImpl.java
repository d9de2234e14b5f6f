/*
 * Runs every download query through DatabaseCalls.performSuspending by handing it a small block
 * object chosen by a byte code, plus two flags: get and withStatus pass true, false and return the
 * call's result directly, while the write methods pass false, true. Each write either passes the
 * suspended marker up or returns Unit once it finishes. observeAll and observeKids wrap a query
 * block in a Flow tied to the "downloads" table. The three item adapters are built once in the
 * constructor, and the item-based blocks receive this DAO along with the item.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;
import java.util.List;

public final class DownloadDaoImpl implements DownloadDao {
    public static final Companion Companion = new Companion(null);
    /**
     * The handle given to every performSuspending and createFlow call.
     */
    public final TransformFunction database;
    public final DownloadInfoBinder __insertAdapterOfDownloadItem;
    public final DownloadUpdateAdapter __updateAdapterOfDownloadItem;
    public final DownloadDeleteAdapter __deleteAdapterOfDownloadItem;

    public DownloadDaoImpl(TransformFunction database) {
        this.database = database;
        this.__insertAdapterOfDownloadItem = new DownloadInfoBinder();
        this.__updateAdapterOfDownloadItem = new DownloadUpdateAdapter();
        this.__deleteAdapterOfDownloadItem = new DownloadDeleteAdapter();
    }

    @Override
    public Object delete(List<Long> ids, Continuation completion) {
        // Builds the statement at call time because the number of placeholders depends on the list
        // size: three ids give "DELETE FROM downloads WHERE id IN (?,?,?)", and an empty list
        // gives "IN ()".
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM downloads WHERE id IN (");
        int _inputSize = ids.size();
        // One placeholder per id.
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            // The comma is skipped after the last placeholder.
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        String _sql = _stringBuilder.append(")").toString();
        // The ids go along with the SQL so the block can bind one value per placeholder, in list
        // order.
        Object result = DatabaseCalls.performSuspending(completion, new SqlArgsBlock(_sql, ids, (byte) 3), database, false, true);
        // The suspended marker must reach the caller unchanged so it suspends and is resumed
        // later; any other result means the delete finished, and Unit is returned in its place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteEndedOfKids(Continuation completion) {
        // The query block's byte code picks the statement: 6 here, 7 in deleteEndedOfMain.
        Object result = DatabaseCalls.performSuspending(completion, new QueryBlock((byte) 6), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteEndedOfMain(Continuation completion) {
        Object result = DatabaseCalls.performSuspending(completion, new QueryBlock((byte) 7), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object get(long id, Continuation completion) {
        // Returns whatever performSuspending gives back, either the loaded row or the suspended
        // marker.
        return DatabaseCalls.performSuspending(completion, new DatabaseQueryFunction(id, (byte) 0), database, true, false);
    }

    @Override
    public Object insert(DownloadItem item, Continuation completion) {
        // Code 0 selects the insert path; update uses 1 and delete(item) uses 2 with the same
        // block class.
        return DatabaseCalls.performSuspending(completion, new DownloadItemBlock(this, item, (byte) 0), database, false, true);
    }

    @Override
    public Object markInterrupted(long id, String message, Continuation completion) {
        // The message and id go into one block that performs the change.
        Object result = DatabaseCalls.performSuspending(completion, new MarkInterruptedBlock(message, id, (byte) 0), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Flow observeAll() {
        // Naming the table ties the Flow to changes in "downloads", so it can emit fresh query
        // results.
        String[] tables = {"downloads"};
        QueryBlock _computeResult = new QueryBlock((byte) 5);
        return CoroutineUtils.createFlow(database, tables, _computeResult);
    }

    @Override
    public Flow observeKids() {
        String[] tables = {"downloads"};
        // Same table as observeAll; only the query code differs, 8 instead of 5.
        QueryBlock _computeResult = new QueryBlock((byte) 8);
        return CoroutineUtils.createFlow(database, tables, _computeResult);
    }

    @Override
    public Object setStatus(long id, int status, String error, Continuation completion) {
        Object result = DatabaseCalls.performSuspending(completion, new SetStatusBlock(status, id, error), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object update(DownloadItem item, Continuation completion) {
        Object result = DatabaseCalls.performSuspending(completion, new DownloadItemBlock(this, item, (byte) 1), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateProgress(long id, long downloaded, long total, Continuation completion) {
        // Both counters and the id go into one block, so progress is written in a single database
        // call.
        Object result = DatabaseCalls.performSuspending(completion, new UpdateProgressBlock(downloaded, total, id), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object withStatus(int status, Continuation completion) {
        // The status value is handed to the query block, and its result is returned unchanged.
        return DatabaseCalls.performSuspending(completion, new DatabaseQuery(status, (byte) 1), database, true, false);
    }

    @Override
    public Object delete(DownloadItem item, Continuation completion) {
        Object result = DatabaseCalls.performSuspending(completion, new DownloadItemBlock(this, item, (byte) 2), database, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * This DAO declares no type converters, so an empty list is returned.
         */
        public final List<KClass> getRequiredConverters() {
            return EmptyCollections.EMPTY_LIST;
        }
    }
}
