package unnamed;

/** Origin of the items collected in an {@link ItemBatch}. */
public interface ItemSource {
}
