/*
 * An event carrying a width and height; invoking it on a ViewportController passes both to
 * onSizeChanged, and any other target type makes the cast throw.
 */
package unnamed;

public final class IntPairInvoker implements ListenerEvent {
    public final int width;
    public final int height;

    public IntPairInvoker(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // unnamed.ListenerEvent
    public final void invoke(Object target) {
        ViewportController controller = (ViewportController) target;
        controller.onSizeChanged(width, height);
    }
}
