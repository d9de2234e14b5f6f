package unnamed

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.sylador.tvwebbrowser.TVBro
import java.io.File
import java.io.FileNotFoundException

/**
 * A file a phone sends to the local send server (name already made safe, mime checked or null, length
 * bytes, sender from). Invoking it, on the main thread, makes the file in Downloads that the body is
 * written to.
 */
class FileSubmission(
    val server: LocalSendServer,
    val name: String,
    val mime: String?,
    val length: Long,
    val from: String?,
) {
    operator fun invoke(): FileUpload {
        val context = TVBro.instance
        if (Build.VERSION.SDK_INT >= 29) {
            // A pending Downloads entry stays hidden until the upload's finish().
            val resolver = context.contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime ?: "application/octet-stream")
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw PayloadException("failed")
            val descriptor = try {
                resolver.openFileDescriptor(uri, "w")
            } catch (_: FileNotFoundException) {
                null
            }
            if (descriptor == null) {
                resolver.delete(uri, null, null)
                throw PayloadException("failed")
            }
            return FileUpload(FileTransfer(descriptor, uri, null), name, server.assets.notices)
        }
        // Before Android 10 the Downloads folder needs the storage permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            throw PayloadException("need_permission")
        }
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        val file = newFile(dir)
        // A descriptor closed with an error (a body not received whole) removes the partial file.
        val descriptor = ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE,
            Handler(Looper.getMainLooper()),
        ) { error ->
            if (error != null) {
                file.delete()
            }
        }
        return FileUpload(FileTransfer(descriptor, null, file), name, server.assets.notices)
    }

    /** A new empty file named name, or "stem (n).ext" when that name is taken. */
    private fun newFile(dir: File): File {
        val dot = name.lastIndexOf('.')
        val stem = if (dot > 0) name.substring(0, dot) else name
        val extension = if (dot > 0) name.substring(dot) else ""
        for (n in 0 until 1000) {
            val file = File(dir, if (n == 0) name else "$stem ($n)$extension")
            if (file.createNewFile()) {
                return file
            }
        }
        throw PayloadException("failed")
    }
}
