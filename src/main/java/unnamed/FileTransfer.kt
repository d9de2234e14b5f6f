package unnamed

import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Where a received file is written: the open descriptor, and what it becomes once complete: a pending
 * Downloads entry (uri, Android 10 and later) or a file in the Downloads folder.
 */
class FileTransfer(val descriptor: ParcelFileDescriptor, val uri: Uri?, val file: File?)
