package unnamed;

/** Navigation state that works on a chosen item or file (move to folder, import) rather than a folder list. */
public abstract class ConstraintBase extends FolderItem {
}
