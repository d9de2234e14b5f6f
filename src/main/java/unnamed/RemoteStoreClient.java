package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the remote store that keeps codes and inbox info.
 */
public final class RemoteStoreClient {

    private static final int MAX_TEXT_LEN = 2048;

    public volatile long lastSyncTime;

    public final String baseUrl;

    public final ResultCallback requestor;

    public RemoteStoreClient() {
        ResultCallbackImpl callback = new ResultCallbackImpl((byte) 2);
        baseUrl = "https://sync-store.example";
        requestor = callback;
    }

    /** A client of the store at baseUrl (the setting send_store_url). */
    public RemoteStoreClient(String baseUrl) {
        this.baseUrl = baseUrl;
        requestor = new ResultCallbackImpl((byte) 2);
    }

    /**
     * Stores/updates inbox metadata at {@code /inbox/<inboxId>/info}.
     *
     * @param inboxId  receiver identifier (path component)
     * @param info     inbox metadata
     */
    public final Object putInboxInfo(String inboxId, InboxInfo info, RequestContinuation c) throws UnsupportedEncodingException {
        try {
            String path = "inbox/"
                    + URLEncoder.encode(inboxId, "UTF-8")
                    + "/info";

            // The keys are short: name, lan (languages), key and exp (expiry).
            JSONObject body = new JSONObject().put("name", info.name).put("lan", new JSONArray(info.languages)).put("key", info.key).put("exp", info.expiry);
            Object result = request("PUT", path, body, c);
            // Returns the suspension marker while the request is pending, otherwise Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } catch (Throwable e) {
            // Rethrows the original exception, checked ones included, without wrapping.
            throw sneakyThrow(e);
        }
    }


    /**
     * Deletes the code record at {@code /codes/<code>}.
     *
     * @param code code (path component)
     */
    public final Object deleteCode(String code, DeleteContinuation continuation) {
        try {
            // The code is encoded the same way as inboxId, so '/' in it stays inside one segment.
            String path = "codes/" + URLEncoder.encode(code, "UTF-8");

            Object result = request("DELETE", path, null, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object request(
            String method,
            String path,
            JSONObject data,
            Continuation2 continuation
    ) {

        IoDispatcher io = DispatchersHolder.IO;
        Object result = CoroutineBuilders.withContext(UnconfinedDispatcher.INSTANCE, new RequestCoroutine(this, path, method, data, null, (byte) 1), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Parses a message JSON object.
     *
     * <p>Entries without text yield null.</p>
     */
    public static RemoteMessage parseMessage(String token, JSONObject obj) throws IOException {
        // optString gives "" for a missing key, so missing or blank text both yield null.
        String text = obj.optString("text");
        if (StringSearch.isBlank(text)) {
            text = null;
        }
        if (text == null) return null;

        // Text is passed through truncate with MAX_TEXT_LEN (2048) as the limit.
        String sanitized = StringSearch.truncate(MAX_TEXT_LEN, text);

        Regex pattern = UploadNames.mimePattern;
        String from = UploadNames.sanitize(obj.optString("from"));
        // A missing "t" gives 0.
        long ts = obj.optLong("t");

        return new RemoteMessage(token, sanitized, from, ts);
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause; the declared return
     * value is never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
