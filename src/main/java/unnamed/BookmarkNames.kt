package unnamed

/*
 * Other names under which BookmarksController uses types of the bookmarks screen: the import file nodes and modes,
 * the scroll/focus target of a page, and the form field that failed validation.
 */

typealias ImportNode = FileNode

typealias ImportFolderNode = FileFolderNode

typealias ImportMode = ImportOptionKind

typealias PageFunc = ItemPosition

typealias InvalidField = EditFieldError
