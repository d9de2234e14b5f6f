/*
 * Holds the saved locals and the resume label of a suspended FaviconLoader.fetchFromUrls call,
 * including the URL list, its iterator and the current URL. invokeSuspend stores the value it
 * resumes with, sets the label's high bit and re-enters fetchFromUrls with null, passing itself as
 * the continuation.
 */
package unnamed;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

public final class FindUrlsContinuation extends Continuation2 {
    public List urls;
    public Object result;
    public ConnectionLimiter item;
    public Iterator iterator;
    public URL url;

    public final FaviconLoader owner;

    public int label;

    public FindUrlsContinuation(FaviconLoader faviconLoader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = faviconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFromUrls(null, this);
    }
}
