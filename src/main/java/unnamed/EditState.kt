package unnamed

/**
 * Navigation state for the add/edit form of a bookmark or folder. parentId is the folder it will be
 * saved into; a move-to-folder page opened from the form changes it before the save. onSaved, when
 * set, runs with the saved bookmark after the form is closed (e.g. a new folder made from the
 * move-to-folder page becomes the chosen destination).
 */
class EditState @JvmOverloads constructor(
    @JvmField val bookmark: Bookmark,
    @JvmField var parentId: Long,
    @JvmField val onSaved: (suspend (Bookmark) -> Unit)? = null,
) : FolderItem(), Descriptor
