package unnamed;

/** A piece of UI kept by a FragmentManager, found by its id. */
public class Fragment {
    /** Id given in layout or by the container; 0 when none. */
    public int fragmentId;
}
