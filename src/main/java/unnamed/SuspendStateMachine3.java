/*
 * Suspension state for RequestHandler.handle, whose public fields are there for handle to keep
 * values between calls. invokeSuspend stores the resumed result, sets the label's sign bit, and
 * calls handle again. It passes only this object and null for the other two arguments.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuspendStateMachine3 extends Continuation2 {

    public Session session;

    public OutputStream output;

    public String path;

    public RequestHandler handler;

    public OutputStream fileOutput;

    public JSONObject json;

    public String fileName;

    public long size;

    public short status;

    public Object result;

    public int label;

    public final RequestHandler owner;

    public SuspendStateMachine3(RequestHandler requestHandler, Continuation2 continuation) {
        super(continuation);
        this.owner = requestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
