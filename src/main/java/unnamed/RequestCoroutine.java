package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * Kind 1: one request of a RemoteStoreClient to path under its base URL, with data (if any) as the JSON
 * body. The reply's Date header updates the client's clock offset (lastSyncTime); a status other than
 * 2xx fails with HttpException.
 */
public final class RequestCoroutine implements CoroutineFunction {
    public final RemoteStoreClient client;
    public final String path;
    public final String method;
    public final JSONObject data;
    public final Object completion;
    public final byte kind;

    public RequestCoroutine(RemoteStoreClient client, String path, String method, JSONObject data, Object completion, byte kind) {
        this.client = client;
        this.path = path;
        this.method = method;
        this.data = data;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object combine(Object scope, Object continuation) {
        try {
            String base = StringSearch.trim(client.baseUrl, '/');
            HttpURLConnection conn = (HttpURLConnection) client.requestor.invoke(base + "/" + path);
            try {
                conn.setRequestMethod(method);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setUseCaches(false);
                if (data != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data.toString().getBytes(Charsets.UTF_8));
                    }
                }
                int statusCode = conn.getResponseCode();
                long serverTimeMillis = conn.getHeaderFieldDate("Date", 0L);
                if (serverTimeMillis > 0) {
                    // Date carries whole seconds, so half of one is added, as the inbox stream does.
                    client.lastSyncTime = serverTimeMillis + 500 - System.currentTimeMillis();
                }
                InputStream body = statusCode / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
                if (body != null) {
                    try (InputStream in = body) {
                        CloseUtils.readBytes(in);
                    }
                }
                if (statusCode / 100 != 2) {
                    throw new HttpException(statusCode);
                }
                return Unit.INSTANCE;
            } finally {
                conn.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
