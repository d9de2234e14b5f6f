/*
 * Continuation frame for BookmarkService.search that carries an L$0 string slot. On resumption it
 * stores the result, sets the top bit of stateFlags and calls search again with a null first
 * argument and this frame.
 */
package unnamed;

public final class SearchContinuation extends ContinuationImpl {
        public String L$0;
        public Object result;
        public int stateFlags;
        public final BookmarkService owner;

        public SearchContinuation(BookmarkService bookmarkService, ContinuationImpl continuation) {
            super(continuation);
            this.owner = bookmarkService;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.stateFlags |= Integer.MIN_VALUE;
            return this.owner.search(null, this);
        }
    }
