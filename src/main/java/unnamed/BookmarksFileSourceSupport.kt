package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import androidx.appcompat.widget.ActionMenuView
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Helpers BookmarksFileSource reaches under the names it uses: result callbacks that resume a
 * coroutine, the app-context accessors on AppUtils, the menu view's callbacks and a suspending
 * DownloadDao.update.
 */

/**
 * A ResultCallback that resumes continuation with the activity result: kind 0 a permission answer
 * (granted only when the result is true), kind 1 a picked document (its Uri, or null if cancelled).
 */
fun ResultCallback(continuation: CancellableContinuation<*>, kind: Byte): ResultCallback {
    @Suppress("UNCHECKED_CAST")
    val target = continuation as CancellableContinuation<Any?>
    return ResultCallback { result ->
        if (kind.toInt() == 0) {
            target.resume(result == true)
        } else {
            target.resume(result as Uri?)
        }
        kotlin.Unit
    }
}

/** The app's settings, or null until the application created them. */
val AppUtils.Companion.appContext: AppSettings?
    get() = AppGlobals.settings

/** The folder uri the user picked and the app keeps, or null. */
fun AppSettings.getSavedUri(): String? = folderUri

/** True when the app still holds a persisted read grant on uri. */
fun AppUtils.Companion.hasUriPermission(context: Context, uri: Uri): Boolean =
    context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isReadPermission }

/** True when the document tree at uri can be queried now (its provider is there and answers). */
fun AppUtils.Companion.isUriReadable(context: Context, uri: Uri): Boolean = try {
    val document = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
    val cursor: Cursor? = context.contentResolver.query(
        document, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null
    )
    cursor?.use { it.moveToFirst() } ?: false
} catch (e: Exception) {
    false
}

/** The item-click listener of the menu view when a toolbar set it, else null. */
val ActionMenuView.E: ToolbarCallbacks?
    get() = readField(this, "mOnMenuItemClickListener") as? ToolbarCallbacks

/** The callback told of the menu's mode changes, when it is one of the app's, else null. */
val ActionMenuView.menuBuilderCallback: MenuModelCallback?
    get() = readField(this, "mMenuBuilderCallback") as? MenuModelCallback

private fun readField(view: ActionMenuView, name: String): Any? = try {
    val field = ActionMenuView::class.java.getDeclaredField(name)
    field.isAccessible = true
    field.get(view)
} catch (e: ReflectiveOperationException) {
    null
}

/** Stores item, from a coroutine: the DAO takes the app's own continuation. */
suspend fun DownloadDao.update(item: DownloadItem) {
    suspendCoroutineUninterceptedOrReturn<kotlin.Unit> { continuation ->
        val result = update(item, object : Continuation {
            override fun getContext(): CoroutineContext = CoroutineContext.EMPTY

            override fun resumeWith(result: Any?) {
                if (result is FailureResult) {
                    continuation.resumeWithException(result.cause)
                } else {
                    continuation.resume(kotlin.Unit)
                }
            }
        })
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else kotlin.Unit
    }
}
