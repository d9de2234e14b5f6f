package unnamed;

public final class IntPairInvoker implements PageCache {
    public final int width;
    public final int height;

    public IntPairInvoker(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // unnamed.PageCache
    public final void invoke(Object target) {
        // The target must be a ViewportController; it receives the stored width and height.
        ViewportController controller = (ViewportController) target;
        controller.onSizeChanged(width, height);
    }
}
