package unnamed;

/** A bookmark form that a move-to-folder page was opened from (see ParamBinding.descriptor). */
public interface Descriptor {
}
