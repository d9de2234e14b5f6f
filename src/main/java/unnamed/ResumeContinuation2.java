/*
 * Continuation for a suspended BrowserServices.load call. invokeSuspend stores the resumed value,
 * flags label, and calls load again with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation2 {

    public Object result;
    public int label;
    public final BrowserServices services;

    public ResumeContinuation2(BrowserServices services, Continuation2 completion) {
        super(completion);
        this.services = services;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.services.load(this);
    }
}
