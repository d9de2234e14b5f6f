package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;

import java.io.File;

/**
 * Cancels the download id when no worker runs for it (what 2, see MessageHandler): deletes its
 * partial file and its record, then drops id from the service's pendingResumeIds.
 */
public final class ResumeMissingCoroutine extends CoroutineImpl {
    public final DownloadService service;
    public final long id;
    public int label;

    public ResumeMissingCoroutine(DownloadService service, long id, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.id = id;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ResumeMissingCoroutine(service, id, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object value;
        try {
            value = step(result);
        } catch (Throwable e) {
            finish();
            throw e;
        }
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        finish();
        return kotlin.Unit.INSTANCE;
    }

    /** The body: load the record, delete its file, then delete the record. */
    private Object step(Object result) {
        DownloadDao dao = ((TVBro) service.getApplication()).database.downloadsDao();
        switch (label) {
            case 0:
                CommonHelpers.throwOnFailure(result);
                label = 1;
                result = dao.get(id, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                CommonHelpers.throwOnFailure(result);
                break;
            case 2:
                CommonHelpers.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        DownloadItem item = (DownloadItem) result;
        if (item == null) {
            return kotlin.Unit.INSTANCE;
        }
        deleteFile(service, item.getFilepath());
        label = 2;
        return dao.delete(item, this);
    }

    /** The id no longer holds the service, also after a failure. */
    private void finish() {
        service.pendingResumeIds.remove(id);
        service.stopIfIdle();
    }

    /** Deletes the partial file: a plain path, a MediaStore entry or a document; an empty path has none. */
    static void deleteFile(android.content.Context context, String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        try {
            if (path.startsWith("/")) {
                new File(path).delete();
            } else if (path.startsWith("content://media/")) {
                context.getContentResolver().delete(Uri.parse(path), null, null);
            } else {
                DocumentsContract.deleteDocument(context.getContentResolver(), Uri.parse(path));
            }
        } catch (Exception e) {
            android.util.Log.w("DownloadService", "Can not delete " + path, e);
        }
    }
}
