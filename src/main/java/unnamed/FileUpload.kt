package unnamed

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.provider.MediaStore
import com.sylador.tvwebbrowser.TVBro
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * A file being received as name: the body goes to output; finish() completes the file, returns the name it
 * got and tells notices (SendFileNotifier: received, or not saved).
 */
class FileUpload(val transfer: FileTransfer, private val name: String, private val notices: AssetIndex) {
    // Closing this stream leaves the descriptor open, so a failed copy can still close it with an error.
    val output: OutputStream = FileOutputStream(transfer.descriptor.fileDescriptor)

    fun finish(): String {
        val saved = try {
            complete()
        } catch (error: PayloadException) {
            SendFileNotifier(notices, name, null, 1).combine(null, null)
            throw error
        }
        SendFileNotifier(notices, saved, null, 0).combine(null, null)
        return saved
    }

    private fun complete(): String {
        try {
            transfer.descriptor.close()
        } catch (_: IOException) {
            throw PayloadException("failed")
        }
        val context = TVBro.instance
        val uri = transfer.uri
        if (uri != null) {
            val resolver = context.contentResolver
            // Clearing the pending flag shows the file to other apps.
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            if (resolver.update(uri, values, null, null) == 0) {
                throw PayloadException("failed")
            }
            // The provider may have changed the name (a taken name, an extension that fits the type).
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }
            throw PayloadException("failed")
        }
        val file = transfer.file ?: throw PayloadException("failed")
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        return file.name
    }
}
