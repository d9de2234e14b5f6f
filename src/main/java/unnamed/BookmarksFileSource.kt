/*
 * Bundles many unrelated roles in one class: each constructor stores a single host object, and
 * most methods cast that host to the type they need. The roles are listing and saving HTML files
 * in Downloads, publishing TV channels and preview programs, DNS-over-HTTPS lookups, WebView
 * message bridging, menu and hover callbacks, track label building and a one-event cue timeline.
 * Storage work splits on Android R: from R on it goes through the MediaStore Downloads collection,
 * and below R it uses direct files in the public Downloads folder after a runtime permission
 * request. Channel methods share a ContentResolver host and build on queryChannels, whose
 * (channel, provider id) pairs drive deleteChannels and findOrCreateChannel.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.media3.ui.PlayerView
import com.sylador.tvwebbrowser.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * The constructor used decides what an instance can do, because a method whose cast of host does
 * not match the stored object throws ClassCastException. Interface methods with empty bodies (page
 * scroll events, DRM listener registration) do nothing for every role.
 */
open class BookmarksFileSource : WebMessageListenerBoundaryInterface,
    MenuPresenterCallback,
    MenuModelCallback,
    PageEventListener, MenuHoverListener, CueTimeline, DnsResolver
   {
    // Set exactly once by every constructor and never reassigned; its runtime type is the only
    // thing that tells the roles apart.
    val host: Any

    /** As an audio sink: its route part (AudioStateHolder); as a playlist tracker: its sources (Registry). */
    @JvmField
    var delegate: Any? = null

    /** As a cache data source factory: the factory of its upstream source (a ByteSourceFactory). */
    @JvmField
    var upstreamFactory: Any? = null

    // Kind 11 gives a CopyOnWriteArrayList, which getCues hands out as the cue list; any other
    // byte gives an AtomicReference that starts out holding null.
    constructor(kind: Byte) {
        host = when (kind.toInt()) {
            11 -> CopyOnWriteArrayList<Any?>()
            else -> AtomicReference<Any?>(null)
        }
    }

    constructor(plugin: DownloadDao) {
        host = plugin
    }

    constructor(view: PlayerView, playerView: PlayerView) {
        host = playerView
    }

    constructor(target: Any) {
        host = target
    }

    constructor(layout: LinearLayout, checkBox: CheckBox, label: TextView) {
        host = checkBox
    }

    constructor(resources: Resources) {
        host = resources
    }

    constructor(view: TextView) {
        // Stores a holder wrapping the view rather than the view itself, so no method here that
        // casts host to TextView can work with this instance.
        host = TextViewHolder(view)
    }

    constructor(text: EditText) {
        host = EditTextHolder(text, 21.toByte())
    }

     // Returns the same nil UUID constant whatever the host is.
     fun getUuid(): UUID {
        return MediaConstants.NIL_UUID
    }

    /** As a scroll callback (ScrollCallback, which passes them to its ScrollHost): the new index; the base takes no notice. */
    open fun onIndexChanged(index: Int) {
    }

    /** As a scroll callback: the scroll progress; the base takes no notice. */
    open fun onProgress(progress: Int) {
    }

    // Always 1, independent of host.
    fun getMode(): Int {
        return 1
    }

    // Host must be a HostActivity. An already granted permission returns true at once without
    // showing any UI.
    suspend fun requestPermission(permission: String): Boolean {
        val activity = host as HostActivity
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // Suspends until the ResultCallback resumes the continuation with the user's answer; if
        // the calling coroutine is cancelled, the wait is cancelled with it.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            ActivityResults.launch(activity, ResultContract(3.toByte()), permission, ResultCallback(continuation, 0.toByte()))
        }
    }

     // Empty parts are skipped. The first non-empty part becomes the result, and each later one is
     // merged with the result so far through the exo_item_list format string. For example ("",
     // "English", "Commentary") first gives "English", then getString(exo_item_list, "English",
     // "Commentary"). Host is only cast to Resources once a second non-empty part appears, so a
     // call with zero or one non-empty part works with any host.
     fun joinWithSeparator(vararg parts: String): String {
        var result = ""
        for (part in parts) {
            if (part.isEmpty()) continue
            if (TextUtils.isEmpty(result)) {
                result = part
            } else {
                result = (host as Resources).getString(R.string.exo_item_list, result, part)
            }
        }
        return result
    }

    // Reports the two boundary features this listener handles, one of them being array-buffer
    // payloads, which onPostMessage decodes below.
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    // Host must be a SettingsCache. A cached entry's segment is used when present; otherwise
    // fetchSite is awaited.
    suspend fun getFavicon(url: String): String? {
        val repository = host as SettingsCache
        val cached = repository.siteCache[url] as SiteInfoCache?
        val site = (if (cached != null) cached.segment else repository.fetchSite(url)) as SiteInfo?
        val favicon = site?.favicon ?: return null
        // The favicon name is returned only if a regular file with that name exists in the
        // FaviconStore directory. No site, no favicon or a missing file all give null.
        val faviconFile = File(FaviconStore.getDirectory(), favicon)
        return if (faviconFile.isFile) {
            favicon
        } else {
            null
        }
    }

     override fun onPostMessage(
        view: WebView,
        messagePayload: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxyBoundary: InvocationHandler
    ) {
        // Turns the WebView support-library boundary objects into the app's own types before
        // handing the message to the host MessageListener.
        val messageBoundaryInterface = BoundaryCasts.cast(
            WebMessageBoundaryInterface::class.java,
            messagePayload
        ) as WebMessageBoundaryInterface
        // Throws NullPointerException if the boundary reports no port array.
        val boundaryInterfacePorts = messageBoundaryInterface.ports!!
        val ports = arrayOfNulls<MessagePort>(boundaryInterfacePorts.size)
        for (i in ports.indices) {
            val port = MessagePort()
            port.boundary = BoundaryCasts.cast(
                WebMessagePortBoundaryInterface::class.java,
                boundaryInterfacePorts[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        var message: WebMessageData? = null
        // With the payload feature, type 0 becomes a text message and type 1 a binary one. Any
        // other type leaves message null, so the message is dropped without reaching the host.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val payloadBoundaryInterface = BoundaryCasts.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (payloadBoundaryInterface.type) {
                0 -> {
                    message = WebMessageData(payloadBoundaryInterface.asString)
                }

                1 -> {
                    // Marked as binary with the text cleared, so readers of WebMessageData take
                    // the bytes rather than the text.
                    val wvm = WebMessageData(0)
                    wvm.bytes = payloadBoundaryInterface.asArrayBuffer
                    wvm.text = null
                    wvm.isBytes = true
                    message = wvm
                }
            }
        } else {
            // Without the payload feature only the plain string data is available.
            message = WebMessageData(messageBoundaryInterface.data)
        }
        if (message != null) {
            // getOrCreatePeer reuses the ReplyProxy already attached to this boundary object and
            // runs the factory only on first use, so replies to one frame share a single proxy.
            val replyProxyBoundary = BoundaryCasts.cast(
                JsReplyProxyBoundaryInterface::class.java, jsReplyProxyBoundary
            ) as JsReplyProxyBoundaryInterface
            val replyProxy: ReplyProxy =
                replyProxyBoundary.getOrCreatePeer { ReplyProxy(replyProxyBoundary) } as ReplyProxy
            (host as MessageListener).onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy)
        }
    }

    // Host must be a HostActivity. Rows come back newest first, and the .html/.htm filter
    // (case-insensitive) is applied here rather than in the query, so every Downloads row is read.
    // A null cursor gives an empty list.
    @Throws(IOException::class)
     fun queryHtmlDownloads(): ArrayList<BookmarkFile> {
        val result = ArrayList<BookmarkFile>()
        val collection = DownloadsCollection.contentUri()
        val cur = (host as HostActivity).contentResolver.query(
            collection,
            arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME, MediaStore.Downloads.DATE_MODIFIED, MediaStore.Downloads.SIZE),
            null, null, MediaStore.Downloads.DATE_MODIFIED + " DESC")
        cur?.use {
            while (it.moveToNext()) {
                val name = it.getString(1)
                if (name != null && (name.endsWith(".html", true) || name.endsWith(".htm", true))) {
                    // The item URI is the collection URI with the row's _ID appended, which a
                    // content resolver can open later.
                    val uri = ContentUris.withAppendedId(collection, it.getLong(0))
                    // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to match the
                    // milliseconds that listDownloadedHtmlFiles takes from File.lastModified. A
                    // null size becomes -1.
                    result.add(BookmarkFile(name, uri.toString(), it.getLong(2) * 1000, if (it.isNull(3)) -1 else it.getLong(3)))
                }
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun listDownloadedHtmlFiles(): List<BookmarkFile> {
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val selectedFiles = downloadsDirectory.listFiles()?.filter {
                it.isFile && (it.name.endsWith(".html", ignoreCase = true) ||
                        it.name.endsWith(".htm", ignoreCase = true)) && it.canRead()
            } ?: return emptyList()

            return selectedFiles.sortedByDescending { it.lastModified() }.map { file ->
                BookmarkFile(
                    file.name,
                    Uri.fromFile(file).toString(),
                    file.lastModified(),
                    file.length()
                )
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun saveToDownloads(fileName: String, content: ByteArray): GroupSnapshot<String, String>? {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return null
            }
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDirectory.exists() && !downloadsDirectory.mkdirs()) {
                return null
            }
            // With no dot, substringBeforeLast keeps the whole name and the extension is empty. So
            // "page.html" taken becomes "page_(1).html", then "page_(2).html", while "notes"
            // becomes "notes_(1)".
            val baseName = fileName.substringBeforeLast('.')
            val extension = fileName.substringAfterLast('.', "")
            var targetFile = File(downloadsDirectory, fileName)
            var suffix = 0
            // Appends _(n) before the extension until the name is free.
            while (targetFile.exists()) {
                suffix += 1
                targetFile = File(
                    downloadsDirectory,
                    buildString {
                        append(baseName)
                        append("_(").append(suffix).append(")")
                        if (extension.isNotEmpty()) {
                            append(".").append(extension)
                        }
                    }
                )
            }
            targetFile.writeBytes(content)

            return GroupSnapshot(targetFile.name, targetFile.absolutePath)
        }

        /**
         * The order matters: syncPreviewPrograms reads index 0 as the row id and index 1 as the
         * slug, and copies indices 2 to 8 under these same names, which are the keys it writes, so
         * old and new values can be compared key by key.
         */
        @JvmField
        val PREVIEW_PROGRAM_COLUMNS = arrayOf(
            "_id",                     // 0
            "internal_provider_id",    // 1
            "type",                    // 2
            "title",                   // 3
            "short_description",       // 4
            "poster_art_uri",          // 5
            "poster_art_aspect_ratio", // 6
            "intent_uri",              // 7
            "weight"                   // 8
        )
    }

    // Sends a DNS wire-format query over HTTPS and returns the raw answer.
    @Throws(IOException::class)
    override fun resolve(query: ByteArray): ByteArray {
        // Host must be the server URL. Proxy.NO_PROXY sends the request directly, bypassing any
        // system proxy.
        val connection = (host as URL).openConnection(Proxy.NO_PROXY) as HttpURLConnection
        try {
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/dns-message")
            connection.setRequestProperty("Accept", "application/dns-message")
            // Fixed-length mode sends a Content-Length of exactly the query size instead of
            // chunked encoding.
            connection.setFixedLengthStreamingMode(query.size)
            connection.outputStream.use { out ->
                out.write(query)
            }

            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 is an error, and the message carries the code.
                throw IOException("DNS server answered $code")
            }
            val result = ByteArrayOutputStream()
            connection.inputStream.use { input ->
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val length = input.read(buffer)
                    if (length < 0) {
                        break
                    }
                    result.write(buffer, 0, length)
                    // Checked after each chunk of up to 4096 bytes, so reading stops soon after
                    // the answer passes 65535 bytes, the largest size a DNS message can have.
                    if (result.size() > 65535) {
                        throw IOException("DNS answer too big")
                    }
                }
            }
            return result.toByteArray()
        } catch (e: IOException) {
            connection.disconnect()
            throw e
        }
    }

    // Together with the three methods below, this models a timeline with exactly one event at time
    // 0. Negative times point to index 0, and any time from 0 on has no later event (-1).
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        // Index 0 is the only valid index, since getEventTimeCount is 1.
        ArgumentChecks.checkArgument(index == 0)

        return 0
    }

    override fun getCues(windowId: Long): List<*> {
        // Before time 0 there are no cues; from 0 on the host list is returned, so host must be a
        // List (the kind 11 constructor).
        return if (windowId >= 0) {
            host as List<*>
        } else emptyList<Any?>()
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    // The label is the language display name with its first code point upper-cased, joined with
    // any role labels. If that is empty, the format's own label is used, or "" when it has none.
    // "und" and an empty language add nothing. Example: language "en" under an English display
    // locale gives "English", and commentary role flags turn it into the exo_item_list join of
    // "English" and the commentary string. Host must be Resources as soon as any role bit is set.
    fun getPlayerPlaceholder(le: TrackFormat): String {
        val language = le.language
        val label = le.label

        var languageLabel = ""
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val languageDisplayName = Locale.forLanguageTag(language).getDisplayName(Locale.getDefault(Locale.Category.DISPLAY))
            languageLabel = if (!TextUtils.isEmpty(languageDisplayName)) {
                try {
                    // Splitting at one code point rather than one char keeps a surrogate pair
                    // whole. If the split fails, the name is used unchanged.
                    val firstLetterEnd = languageDisplayName!!.offsetByCodePoints(0, 1)
                    languageDisplayName.substring(0, firstLetterEnd)
                        .uppercase(Locale.getDefault(Locale.Category.DISPLAY)) + languageDisplayName.substring(
                        firstLetterEnd
                    )
                } catch (ignored: IndexOutOfBoundsException) {
                    languageDisplayName
                }
            } else {
                ""
            }
        }

        val roleLabel = getRoleLabel(le)

        var result: String = joinWithSeparator(languageLabel, roleLabel)
        return if (TextUtils.isEmpty(result)) {
            result = if (TextUtils.isEmpty(label)) {
                ""
            } else {
                label!!
            }
            result
        } else {
            result
        }
    }

     fun removeListener(listener: DrmEventDispatcher) {
    }

     fun setListener(listener: DrmEventDispatcher) {
    }

     // Closing a submenu closes the root menu of its parent as well; the close is then passed on
     // to the presenter's callback, if one is set.
     override fun onCloseMenu(surface: MenuModel, skipped: Boolean) {
        if (surface is SubMenuModel) {
            surface.parentMenu.getRootMenu().close(false)
        }
        val listener = (host as PopupMenuPresenter).callback
        if (listener != null) {
            listener.onCloseMenu(surface, skipped)
        }
    }

     override fun onPageScrollStateChanged(width: Int) {
    }

     // Always returns false, so the selection is never reported as handled here. The menu refresh
     // runs only when the view's E field is non-null.
     override fun onMenuItemSelected(surface: MenuModel, listener: MenuItem): Boolean {
        val listener1 = (host as ActionMenuView).E
        if (listener1 != null) {
            (listener1 as ToolbarCallbacks).toolbar.menuHost.refreshMenu()
        }
        return false
    }

     // Passes the mode change on only when the view has a menu builder callback.
     override fun onMenuModeChange(surface: MenuModel) {
        val callbacks = (host as ActionMenuView).menuBuilderCallback
        if (callbacks != null) {
            callbacks.onMenuModeChange(surface)
        }
    }

     override fun onPageSelected(width: Int) {
    }

     override fun onPageScrolled(width: Int, height: Float) {
    }

     // Removes every pending message tokened with this menu, which cancels a submenu task posted
     // by onItemHoverEnter for it.
     override fun onItemHoverExit(surface: MenuModel, bandwidth: MenuEntry) {
        (host as NestedMenuPopup).handler.removeCallbacksAndMessages(surface)
    }

     override fun onItemHoverEnter(surface: MenuModel, listener: MenuEntry) {
        val popup = host as NestedMenuPopup
        val handler = popup.handler
        // The null token clears all pending callbacks, so only the latest hover can open a
        // submenu.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        var index = -1
        for (i in 0 until shownMenus.size) {
            if (surface === (shownMenus[i] as ShownMenu).menu) {
                index = i
                break
            }
        }
        // A menu not among the shown menus does nothing.
        if (index == -1) {
            return
        }
        val next = index + 1
        // The menu shown just after the hovered one, or null when the hovered one is last.
        // Example: shown [root, sub] and hovering root gives index 0, so nextMenu is sub.
        val nextMenu = if (next < shownMenus.size) shownMenus[next] as ShownMenu else null
        // Runs 200 ms later, with the hovered menu as token so onItemHoverExit can cancel it.
        handler.postAtTime(HoverSubmenuTask(this, nextMenu, listener, surface), surface, SystemClock.uptimeMillis() + 200L)
    }

     // The presenter's own menu returns false; any other menu is forwarded to the callback, and
     // without a callback the result is false.
     override fun onOpenSubMenu(surface: MenuModel): Boolean {
        val presenter = host as PopupMenuPresenter
        if (surface != presenter.menu) {
            (surface as SubMenuModel).item
            val listener = presenter.callback
            if (listener != null) {
                return listener.onOpenSubMenu(surface)
            }
        }
        return false
    }

    // Host must be Resources. Each tested bit appends its role string in a fixed order, and the
    // 0x440 mask matches when either of its two bits is set. Example: roleFlags 0x0A (bits 2 and
    // 8) gives the alternate string joined with the commentary string; no tested bit gives "".
    fun getRoleLabel(le: TrackFormat): String {
        val resources = host as Resources
        var result = ""
        if (le.roleFlags and 2 != 0) {
            result = joinWithSeparator(result, resources.getString(R.string.exo_track_role_alternate))
        }
        if (le.roleFlags and 4 != 0) {
            result = joinWithSeparator(result, resources.getString(R.string.exo_track_role_supplementary))
        }
        if (le.roleFlags and 8 != 0) {
            result = joinWithSeparator(result, resources.getString(R.string.exo_track_role_commentary))

        }
        if (le.roleFlags and 0x440 != 0) {
            result = joinWithSeparator(result, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return result
    }

    // Host must be a HostActivity. Returns the whole picked file as bytes, or null when the user
    // picks nothing or the stream cannot be opened.
    suspend fun openHtmlDocument(): ByteArray? {
        val activity = host as HostActivity
        val mimes = arrayOf("text/html")
        val pm = activity.packageManager
        val locator = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
            .setType("*/*")
        // Resolves the picker intent first only to see which package would handle it.
        val packageName = pm.resolveActivity(locator, 0)?.activityInfo?.packageName
        // The TV framework stub only shows an "unsupported" screen, so treat it as no picker at all.
        if (packageName == "com.android.tv.frameworkpackagestubs") {
            throw ActivityNotFoundException()
        }
        // Suspends until the activity result resumes the continuation; a null Uri ends the method
        // with null.
        val picked = suspendCancellableCoroutine<Uri?> { continuation ->
            ActivityResults.launch(activity, ResultContract(0.toByte()), mimes, ResultCallback(continuation, 1.toByte()))
        } ?: return null
        // Reads the whole document into memory on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            activity.contentResolver.openInputStream(picked)?.use { it.readBytes() }
        }
    }

    @Throws(IOException::class)
    fun queryChannels(): ArrayList<GroupSnapshot<ChannelInfo, String?>> {
        val result = ArrayList<GroupSnapshot<ChannelInfo, String?>>()
        val cur = (host as ContentResolver).query(
             TvContract.Channels.CONTENT_URI,
             arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
                 TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_BROWSABLE),
             null, null, null)
         cur?.use {
             while (it.moveToNext()) {
                 val channel = ChannelInfo(it.getLong(0), it.getString(2), !it.isNull(3) && it.getInt(3) != 0)
                 result.add(GroupSnapshot(channel, it.getString(1)))
             }
         }
         return result
     }

    // Lists the downloaded HTML files, asking for read access first where storage permissions still apply.
     suspend fun ensureStoragePermission(): List<BookmarkFile> {
         // Below R a refused read permission ends the call with an empty list before any I/O.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
             if (!requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                 return emptyList()
             }
         }
         return withContext(Dispatchers.IO) {
             // From R on the MediaStore query is used; below it, the direct folder listing.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) queryHtmlDownloads() else listDownloadedHtmlFiles()
         }
     }

     fun openChannel(service: ServiceEntry):  Boolean {
        return ActivityChecks.isAllowed(host as Activity, service.name)
    }

    /** Whether the host screen is still there to take the answer to request (PermissionRequestAction). */
    fun openChannel(request: DownloadConfig): Boolean {
        // False once the host activity is finishing.
        return !(host as Activity).isFinishing
    }

    fun getPlayerHolder(): PlayerHolder {
        return host as PlayerHolder
    }

     // Host must be a ContentResolver. Inserts a preview channel tagged with the provider id and
     // returns its row id, or null when the insert yields no URI.
     fun createChannel(provider: ChannelSpec, displayName: String, appLinkUri: String, icon: Bitmap?): Long? {
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName)
            put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, provider.providerId)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, appLinkUri)
        }
        val resolver = (host as ContentResolver)
        val uri: Uri? = resolver.insert(TvContract.Channels.CONTENT_URI, values)

         if (uri == null) {
             return null
         }
        val channelId = ContentUris.parseId(uri)

        // Set the channel logo if one exists.
        if (icon != null) {
            try {
                // A failure to write the logo is only logged; the channel id is still returned.
                // PNG is lossless, so the quality value has no effect.
                val logoStream: OutputStream? = resolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))
                if (logoStream != null) {
                    logoStream.use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            } catch (e: Exception) {
                Log.w("ChannelPublisher", "create: no logo for ${provider.providerId}", e)
            }
        }
         return channelId
    }

    // Host must be a DownloadDao; suspends until its update returns.
    suspend fun updateStore(item: DownloadItem) {
        (host as DownloadDao).update(item)
    }

    @Throws(IOException::class)
    fun deleteChannels(provider: ChannelSpec): Int {
        var deleted = 0
        for (snapshot in queryChannels()) {
            val channel = snapshot.first
            if (snapshot.second == provider.providerId) {
                deleted += (host as ContentResolver).delete(TvContract.buildChannelUri(channel.channelId), null, null)
            }
        }
        return deleted
    }

     fun getNullPlayer(): PlayerConfig? {
        return null
    }

    @Throws(IOException::class)
    fun syncPreviewPrograms(tileAspect: Int, channelId: Long, desired: List<ProgramDraft>): SyncResult {
        val resolver = (host as ContentResolver)

        // Snapshot of what is currently published, keyed by our stable per-programme id.
        val bySlug = HashMap<String, ProgramInfo>()
        var removed = 0
        val own = TvContract.buildPreviewProgramsUriForChannel(channelId)
        resolver.query(own, PREVIEW_PROGRAM_COLUMNS, null, null, null)?.use { cur ->
            while (cur.moveToNext()) {
                val rowId = cur.getLong(0)
                val values = ContentValues()
                // Integers are read as Long and everything else as String, with nulls kept as
                // nulls, so the stored values have the same shape as the values built below.
                for (i in 2..8) {
                    when {
                        cur.isNull(i) -> values.putNull(PREVIEW_PROGRAM_COLUMNS[i])
                        cur.getType(i) == Cursor.FIELD_TYPE_INTEGER ->
                            values.put(PREVIEW_PROGRAM_COLUMNS[i], cur.getLong(i))
                        else -> values.put(PREVIEW_PROGRAM_COLUMNS[i], cur.getString(i))
                    }
                }
                val info = ProgramInfo(rowId, values)
                val slug = cur.getString(1)
                // Rows with no slug, or with a slug already taken by an earlier row, are deleted
                // at once and counted as removed.
                if (slug == null || slug in bySlug) {
                    removed += resolver.delete(TvContract.buildPreviewProgramUri(rowId), null, null)
                    continue
                }
                bySlug[slug] = info
            }
        }

        var added = 0
        var updated = 0
        var order = 0
        // distinctBy keeps only the first draft for each slug.
        for (draft in desired.distinctBy { it.slug }) {
            val slug = draft.slug
            // The default weight falls with each distinct draft, counting drafts with an explicit
            // weight as well: the first gets 1000000, the second 999999, so earlier drafts get
            // larger weights.
            val weight = draft.weight ?: (1000000 - order).toLong()
            order += 1
            val values = ContentValues().apply {
                // Numbers are stored as Long so they compare equal to the Longs read back from the
                // cursor.
                put("type", 4L)
                put("title", draft.title)
                put("short_description", draft.description)
                put("poster_art_uri", draft.posterUri)
                put("poster_art_aspect_ratio", tileAspect.toLong())
                put("intent_uri", draft.intentUri)
                put("weight", weight)
            }
            val programId = bySlug.remove(slug)
            if (programId == null) {
                // Only new rows get channel_id and internal_provider_id; updates leave both
                // untouched.
                values.put("channel_id", channelId)
                values.put("internal_provider_id", slug)
                if (resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values) != null) {
                    added += 1
                }
            } else {
                // Compared as strings key by key. For example, a stored weight 999999 and a new
                // weight 999999L both give "999999", and null matches null, so an unchanged
                // program issues no update.
                val unchanged = values.keySet().all { key ->
                    programId.values[key]?.toString() == values[key]?.toString()
                }
                if (!unchanged) {
                    updated += resolver.update(TvContract.buildPreviewProgramUri(programId.id), values, null, null)
                }
            }
        }
        // Whatever is left in the snapshot is no longer desired.
        for (program in bySlug.values) {
            removed += resolver.delete(TvContract.buildPreviewProgramUri(program.id), null, null)
        }
        return SyncResult(added, updated, removed)
    }

    /**
     * Rewrites the channel's display name and open target when they differ from the stored ones.
     */
    @Throws(IOException::class)
    fun updateChannel(channel: ChannelInfo, displayName: String, intentUri: String) {
        val id = channel.channelId
        val resolver = (host as ContentResolver)

        val channelUri = TvContract.buildChannelUri(id)
        val current = resolver.query(
            channelUri,
            arrayOf(TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_APP_LINK_INTENT_URI),
            null, null, null
        )?.use { cur ->
            if (cur.moveToFirst()) GroupSnapshot(cur.getString(0), cur.getString(1)) else null
        }
        // Nothing is written when the channel row is missing or when both stored values already
        // match.
        if (current != null && (current.first != displayName || current.second != intentUri)) {
            val values = ContentValues().apply {
                put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName)
                put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, intentUri)
            }
            resolver.update(TvContract.buildChannelUri(id), values, null, null)
        }
    }

     // Host must be an Activity. Returns the saved URI only while the activity still holds
     // permission for it and can read it; otherwise null.
     fun getAppLinkUri(): Uri? {
        val activity = (host as Activity)
        val context = AppUtils.appContext
        if (context != null) {
            val saved = context.getSavedUri()
            val uri = if (saved != null) Uri.parse(saved) else null

            // Only hand out a URI that is still granted and reachable.
            return if (uri != null &&
                AppUtils.hasUriPermission(activity, uri) &&
                AppUtils.isUriReadable(activity, uri)
            ) {
                uri
            } else null
        }
        // Without an app context, Failures.illegalState is called, and if it returns, the result
        // is null.
        Failures.illegalState("AppContext is not initialized")
        return null
    }

     fun resetPlayerState() {
        val manager = (host as HostCallbacks).manager
        // The stateSaved and stopped flags are cleared only while the manager has a host.
        if (manager.host != null) {
            manager.stateSaved = false
            manager.stopped = false
            for (c in manager.store.getAll()) {
                if (c != null) {
                    Failures.unreachable()
                    break
                }
            }
        }
    }

     fun onRangeChanged(min: Int, max: Int) {
        (host as AdapterHost).observers.notifyItemRangeChanged(min, max)
    }

    // Keeps the first channel by name in descending order, deletes the others with the same
    // provider id, and returns the kept one. Example: names "B" and "A" keep "B" and delete "A".
    // No matching channel gives null, and no channel is inserted here.
    @Throws(IOException::class)
    fun findOrCreateChannel(provider: ChannelSpec): ChannelInfo? {
        val id = provider.providerId

        val siblings = ArrayList(queryChannels()
            .filter { it.second == id }
            .map { it.first })

        val ordered = siblings.sortedByDescending { it.channelName }

        // Only the first channel is kept; any further one for the same provider is a duplicate.
        for (channel in ordered.drop(1)) {
            Log.w("ChannelPublisher", "find: deleting a duplicate channel ${channel.channelId} of $id")
                (host as ContentResolver).delete(TvContract.buildChannelUri(channel.channelId), null, null)
            }
        return ordered.firstOrNull()
    }

    @Throws(IOException::class)
     fun insertDownload(fileName: String, content: ByteArray): GroupSnapshot<String, String>? {
        val detail: ContentResolver = (host as HostActivity).contentResolver
        val fileCollection = DownloadsCollection.contentUri()
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, "text/html")
            // IS_PENDING 1 keeps the new row hidden from other apps until the bytes are written
            // and the flag is set back to 0.
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val uri = detail.insert(fileCollection, values) ?: return null
        try {
            val output = detail.openOutputStream(uri) ?: throw IllegalStateException("No output for $uri")
            output.use { it.write(content) }
            val published = ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }
            detail.update(uri, published, null, null)
        } catch (e: Exception) {
            // On any failure while writing or publishing, the half-made row is deleted and the
            // exception is rethrown.
            detail.delete(uri, null, null)
            throw e
        }
        // The provider may store a different display name than the one requested, so the stored
        // name is read back; the requested name is used when the query returns no row or a null
        // name.
        detail.query(uri, arrayOf(MediaStore.Downloads.DISPLAY_NAME), null, null, null)?.use { cur ->
            if (cur.moveToFirst()) {
                return GroupSnapshot(cur.getString(0) ?: fileName, uri.toString())
            }
        }
        return GroupSnapshot(fileName, uri.toString())
    }

    // The text is encoded as UTF-8. Below R a refused write permission gives null. From R on the
    // result holds a content URI; below R it holds an absolute file path.
    suspend fun saveTextFile(fileName: String, content: String): GroupSnapshot<String, String>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) return null
        }
        val bytes = content.toByteArray(Charsets.UTF_8)
        return withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) insertDownload(fileName, bytes) else saveToDownloads(fileName, bytes)
        }
    }
}
