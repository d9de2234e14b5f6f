/*
 * Continuation frame for PageZoomController.setPageZoom$suspendImpl that carries the L$0, L$1 and
 * L$2 slots. On resumption it stores the result, sets the top bit of stateFlags and re-enters the
 * suspend implementation with this frame and null arguments.
 */
package unnamed;

public final class PageZoomContinuation extends ContinuationImpl {
        public PageZoomController L$0;
        public String L$1;
        public Integer L$2;
        public Object result;
        public int stateFlags;
        public final PageZoomController controller;

        public PageZoomContinuation(PageZoomController pageZoomController, Continuation continuation) {
            super(continuation);
            this.controller = pageZoomController;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.stateFlags |= Integer.MIN_VALUE;
            return PageZoomController.setPageZoom$suspendImpl(this.controller, null, null, this);
        }
    }
