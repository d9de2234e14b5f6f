package unnamed;

import java.util.Comparator;

/** Comparator picked by kind; kind 3 puts caption windows of higher index (priority) first. */
public final class Comparator2 implements Comparator {
    public final byte kind;

    public Comparator2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kind 3 (CaptionLayout.defaultStyle) is the only kind in use: least important last.
        return Integer.compare(((CaptionLayout) o2).index, ((CaptionLayout) o1).index);
    }
}
