/*
 * Moves a bookmark into a chosen folder, reports the move, and then redisplays the controller's
 * current state with that item as the key. The first run compares the bookmark's current directory
 * with folderId. It only calls repository.moveBookmark when the two differ. The UI message appears
 * only when that call returns true. The state refresh runs whether or not a move happened. create
 * copies the captured fields into a new instance bound to the given completion, and invoke starts
 * that copy.
 */
package unnamed

import com.sylador.tvwebbrowser.R

class MoveToFolderAction(
    val controller: BookmarksController,
    val item: ParamBinding,
    val folderId: Long,
    val folderName: String,
    completion: SuspendContinuation?
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before starting, 1 while waiting on moveBookmark, 2 while waiting on showState.
     */
    var label: Byte = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Each invoke builds a new instance, so every run starts at label 0.
        return (create(o, o1 as SuspendContinuation) as MoveToFolderAction).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(o: Any?, completion: SuspendContinuation): SuspendContinuation {
        val folderId = this.folderId
        val folderName = this.folderName
        return MoveToFolderAction(controller, item, folderId, folderName, completion)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val item = this.item
        val bookmark = item.bookmark
        val controller = this.controller
        val ui = controller.ui
        val label = this.label
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        run move@{
            if (label.toInt() != 0) {
                if (label.toInt() != 1) {
                    if (label.toInt() == 2) {
                        ResultUtils.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
            } else {
                ResultUtils.throwOnFailure(result)
                val currentFolderId = BookmarkService.currentDirectoryId(bookmark)
                val folderId = this.folderId
                // 已在目标文件夹中,无需移动
                if (currentFolderId == folderId) {
                    // Skips the move and the message but still falls through to the state refresh
                    // below.
                    return@move
                }
                val repository = controller.repository
                this.label = 1
                result = repository.moveBookmark(bookmark, folderId, this)
                if (result === suspended) {
                    return suspended
                }
            }
            // Holds moveBookmark's Boolean, returned directly or delivered on resume at label 1;
            // false shows no message.
            if (result as Boolean) {
                ui.clearMessages()
                val message = controller.context.getString(R.string.moved_to_folder, folderName)
                ui.showMessage(R.drawable.ic_move_to_folder, message)
            }
        }
        val state = controller.peekState()
        if (state != null) {
            // The prefix tells folders from bookmarks, so a folder and a bookmark with the same id
            // get different keys.
            val key = if (bookmark.isFolder) Strings.concat("f", bookmark.id) else Strings.concat("b", bookmark.id)
            val selectedIndex = item.scrollPosition
            // Set before the call so that a resume lands in the label 2 branch and returns unit.
            this.label = 2
            if (controller.showState(state, key, selectedIndex, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
