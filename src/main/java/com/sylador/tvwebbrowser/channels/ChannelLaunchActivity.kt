package com.sylador.tvwebbrowser.channels

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.FileUriExposedException
import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.sylador.tvwebbrowser.R
import com.sylador.tvwebbrowser.TVBro
import java.io.File
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import unnamed.DownloadItem

/**
 * Opens a finished download from the downloads channel on the TV home screen. Its link (made by
 * DownloadEntryCollector) carries the download id and a token signed with the key in channel_links.key; a link whose
 * token does not match opens nothing.
 */
class ChannelLaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getLongExtra("download_id", -1L)
        val token = intent.getStringExtra("token")
        val keyFile = File(noBackupFilesDir, "channel_links.key")
        val key = synchronized(ChannelLaunchActivity) { if (keyFile.length() == 32L) keyFile.readBytes() else null }
        if (token != null && key != null &&
            MessageDigest.isEqual(token.toByteArray(), createToken(this, id, key).toByteArray())
        ) {
            val item = TVBro.instance.database.downloadsDao().get(id, null) as DownloadItem?
            if (item != null && item.status == 3) {
                open(item)
            }
        } else {
            Log.w("ChannelLaunch", "Refused a channel link to download $id")
        }
        finish()
    }

    /** Opens the download's file in the app that shows its type, as the downloads screen does. */
    private fun open(item: DownloadItem) {
        val path = item.filepath
        val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, item.mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(view)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.dl_cannot_open, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(this, R.string.dl_cannot_open, Toast.LENGTH_SHORT).show()
        } catch (e: FileUriExposedException) {
            Toast.makeText(this, R.string.dl_cannot_open, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The link token of download id: HMAC-SHA256 with key over the package name and the id, base64url. */
        @JvmStatic
        fun createToken(context: Context, id: Long, key: ByteArray): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            val signature = mac.doFinal((context.packageName + "/download/" + id).toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(signature, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
    }
}
