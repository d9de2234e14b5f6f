package unnamed;

/** The parent of solver widgets: a widget whose size its children can be fixed to. */
public class VerticalRef extends WidgetRef {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
