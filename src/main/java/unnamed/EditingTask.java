package unnamed;

/**
 * The bookmark form as shown. editing is true when the form edits a folder, whose name is then its
 * only field, so the IME action of the name field saves the form.
 */
public final class EditingTask implements ViewState {
    public final Bookmark bookmark;
    public final boolean editing;

    public EditingTask(Bookmark bookmark, boolean editing) {
        bookmark.getClass();
        this.bookmark = bookmark;
        this.editing = editing;
    }
}
