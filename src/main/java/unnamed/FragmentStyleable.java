package unnamed;

/** Attributes of a fragment tag in layout: class name, id and tag, in that index order. */
public final class FragmentStyleable {
    public static final int[] FRAGMENT = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    private FragmentStyleable() {
    }
}
