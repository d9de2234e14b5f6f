package unnamed

import android.graphics.Bitmap
import com.sylador.tvwebbrowser.TVBro
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Loads favicons for hosts and caches them in memory (10 MiB) and on disk.
 *
 * The favicons are downscaled so that their longer side is at most 192 px.
 */
object FaviconLoader {
	/**
	 * Any hostname matching that filter won't be queried for favicons.
	 */
	@Volatile
	var hostFilter: HostFilter = DefaultHostFilter(13)

	val requestLimit: RequestLimit = RequestLimit(16)

	private val sharedHelper = FaviconHelper()
	var source: FaviconIndex = DefaultFaviconIndex(10, false)
	private val memoryCache = FaviconMemoryCache(10 * 1024 * 1024)
	private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
	// tracks in-flight loads per host, so that concurrent callers all wait for the same job.
	private val pendingLoads = HashMap<String, Deferred<Bitmap?>>()
	// hosts that fetched but got no icon, hostname gets put in here with a TTL of 10 minutes.
	private val lastFailures = ConcurrentHashMap<String, Long>()
	// at most 4 concurrent fetches.
	private val fetchLimiter = Semaphore(4)
	/**
	 * Decodes image data from the provided [bytes]. If the image is larger than 192 px it gets
	 * scaled to a max of 192.
	 */
	fun decodeSampled(bytes: ByteArray): Bitmap? {
		val options = BitmapFactory.Options().apply {
			// First pass reads only the dimensions; a failed or unknown format leaves them at or
			// below zero, which returns null below.
			inJustDecodeBounds = true
		}
		BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
		val longerSide = maxOf(options.outWidth, options.outHeight)
		if (longerSide <= 0) return null
		var inSampleSize = 1
		// Halves the image while the halved longer side stays at least 192, so the decode never
		// drops below 192 px; e.g. 1000 px gives sample size 4 (250 px), which scaleToFit then
		// brings to 192.
		while (longerSide / (inSampleSize shl 1) >= 192) inSampleSize = inSampleSize shl 1
		options.inJustDecodeBounds = false
		options.inSampleSize = inSampleSize
		val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return null
		return bitmap.scaleToFit()
	}
	/**
	 * Fetches the bitmap from the provided [iconUrl], which may also be a base64 `data:` URL.
	 * This is where the network call happens.
	 *
	 * Returns null on HTTP errors or if the body is larger than 1MiB.
	 */
	@Throws(IOException::class)
	fun fetchBitmap(iconUrl: String): Bitmap? {
		val bytes = if (iconUrl.startsWith("data:", ignoreCase = true)) {
			val commaIndex = iconUrl.indexOf(',')
			if (commaIndex < 0) return null
			val header = iconUrl.substring(0, commaIndex)
			if (!header.endsWith(";base64", ignoreCase = true)) return null
			Base64.decode(iconUrl.substring(commaIndex + 1), Base64.DEFAULT)
		} else {
			val connection = sharedHelper.open("image/png,image/*;q=0.9,*/*;q=0.8", URL(iconUrl))
			// Error statuses give null; non-HTTP connections have no status and are read as they
			// are.
			if (connection is HttpURLConnection && connection.responseCode >= 400) {
				connection.errorStream?.close()
				return null
			}

			connection.inputStream.use { input ->
				val max = 1024 * 1024
				val output = ByteArrayOutputStream()
				val buffer = ByteArray(16 * 1024)
				while (true) {
					val read = input.read(buffer)
					if (read == -1) break
					// Stops as soon as the body would pass 1 MiB, without reading the rest.
					if (output.size() + read > max) return null
					output.write(buffer, 0, read)
				}
				output.toByteArray()
			}
		}
		return decodeSampled(bytes)
	}
	fun getIconDirectory(): String {
		val context = TVBro.instance ?: error("AppContext is not initialized")
		return context.cacheDir.absolutePath + File.separator + "favicons"
	}
	/**
	 * Scales the bitmap down to a max of 192 px.
	 *
	 * @return The bitmap itself if it is small enough, else a scaled-down copy
	 */
	fun Bitmap.scaleToFit(): Bitmap {
		val current = maxOf(width, height)
		if (current <= 192) return this

		val scale = 192f / current
		// At least 1 px, so very thin images don't round to zero; e.g. 400×2 scales by 0.48 to
		// 192×1.
		val newWidth = (width * scale).roundToInt().coerceAtLeast(1)
		val newHeight = (height * scale).roundToInt().coerceAtLeast(1)

		return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
	}
	/**
	 * Loads a bitmap for the given [host] from the memory cache, the disk cache or by fetching
	 * [urls].
	 *
	 * Exceptions are passed on; [loadIcon] catches them.
	 * @return The loaded bitmap
	 */
	suspend fun getIcon(host: String, urls: List<URL>): Bitmap? {
		// Placeholders from the web engine are skipped so that a stored or fetched icon can still
		// replace them.
		memoryCache[host]?.takeUnless { it.isPlaceholder }?.let {
			return it.bitmap
		}
		source.find(host)?.let { path ->
			val file = File(getIconDirectory(), path)
			val cached = if (file.isFile) {
				try {
					decodeSampled(file.readBytes())
				} catch (e: Exception) {
					null
				}
			} else {
				null
			}
			if (cached != null) {
				memoryCache.put(host, CachedIcon(cached, false))
				// small icons whose file is older than a week are looked up again
				if (maxOf(cached.width, cached.height) < 64 &&
					System.currentTimeMillis() - file.lastModified() > 7 * 24 * 60 * 60_000L) {
					scope.launch {
						upgradeIcon(host, urls, file, cached)
					}
				}
				return cached
			}
		}

		lastFailures[host]?.let {
			if (System.currentTimeMillis() - it < 10 * 60_000) {
				// Within 10 minutes of a failed fetch the host is not fetched again; a placeholder
				// from the web engine may still be returned.
				return memoryCache[host]?.bitmap
			}
		}

		val bitmap = fetchIcon(urls)

		if (bitmap == null) {
			Log.d("ma0", "load: no icon found for $host")
			lastFailures[host] = System.currentTimeMillis()
			return memoryCache[host]?.bitmap
		}

		lastFailures.remove(host)
		storeIcon(host, bitmap)
		return bitmap
	}
	/**
	 * Fetches the [urls] one after another and returns the first icon found, scaled down.
	 */
	suspend fun fetchIcon(urls: List<URL>): Bitmap? {
		// The permit is held across all URLs of a host, so at most four hosts are fetching at
		// once.
		fetchLimiter.withPermit {
			for (url in urls) {
				val fetched = try {
					withContext(Dispatchers.IO) {
						fetchBitmap(url.toString())
					}
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					Log.d("ma0", "fetch: $url: $e")
					null
				}
				// Network icons are already sampled to about 192 px; this scales the rest down to
				// exactly 192.
				if (fetched != null) return fetched.scaleToFit()
			}
		}
		return null
	}
	/**
	 * Loads a bitmap for the given hostname or http(s) URL, best-effort. Returns null for invalid
	 * or filtered hosts and on failure.
	 */
	suspend fun lookupIcon(host: String): Bitmap? {
		var hostName = host
		val roots = try {
			when {
				// A full http(s) URL is used as the only root and its host replaces the input;
				// other schemes give null.
				hostName.startsWith("http://", ignoreCase = true) || hostName.startsWith("https://", ignoreCase = true) -> {
					val url = URL(hostName)
					hostName = url.host
					listOf(url)
				}
				hostName.contains("://") -> return null
				else -> listOf(URL("https://$hostName/"), URL("http://$hostName/"))
			}
		} catch (e: Exception) {
			return null
		}
		if (hostName.isEmpty() || hostFilter.invoke(hostName) as Boolean) return null
		return memoryCache[hostName]?.bitmap ?: loadIcon(hostName, roots)
	}

	/**
	 * Like [getIcon], but concurrent calls for the same [host] share one load, and failures
	 * are logged and give null.
	 */
	suspend fun loadIcon(host: String, urls: List<URL>): Bitmap? {
		val deferred = synchronized(pendingLoads) {
			// LAZY so the job is registered in pendingLoads inside the lock before it can run and
			// complete; an eager start could finish and run the removal before the map holds the
			// job.
			pendingLoads[host] ?: scope.async(start = CoroutineStart.LAZY) {
				getIcon(host, urls)
			}.also { job ->
				pendingLoads[host] = job
				job.invokeOnCompletion {
					synchronized(pendingLoads) {
						// Identity check, so a finished job never removes a newer job that took
						// its place for the same host.
						if (pendingLoads[host] === job) pendingLoads.remove(host)
					}
				}
			}
		}
		// Every caller starts it; starting an already started job has no effect.
		deferred.start()
		return try {
			deferred.await()
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			Log.w("ma0", "load: $host", e)
			null
		}
	}
	/**
	 * Called with an icon that the web engine has for the page at [url].
	 *
	 * @param url The address of the page
	 * @param icon The icon bitmap
	 * @param release Notified when the icon is put into the memory cache
	 *
	 * If the icon is bigger than the cached one, it is kept in memory and, unless a bigger one
	 * gets loaded for the host, stored.
	 */
	suspend fun onEngineIcon(url: String, icon: Bitmap, release: IconChangeListener) {
		if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) return
		val uri = try { URL(url) } catch (e: Exception) { null } ?: return
		val host = uri.host
		if (host.isNullOrEmpty()) return
		if (hostFilter.invoke(host) as Boolean) return
		val scaled = icon.scaleToFit()
		val existing = memoryCache[host]
		if (existing != null) {
			val existingSize = maxOf(existing.bitmap.width, existing.bitmap.height)
			val newSize = maxOf(scaled.width, scaled.height)
			// An engine icon no bigger than the cached one is ignored.
			if (existingSize >= newSize) return
		}
		if (existing == null || existing.isPlaceholder) {
			memoryCache.put(host, CachedIcon(scaled, true))
			release.onIconChanged()
		}
		// Waits for the regular load so that a bigger stored or fetched icon wins over the engine
		// icon.
		loadIcon(host, listOf(uri))
		val loaded = memoryCache[host]
		// Only when the loaded icon is at least as big is the engine icon left unsaved.
		if (loaded != null && !loaded.isPlaceholder &&
			maxOf(loaded.bitmap.width, loaded.bitmap.height) >= maxOf(scaled.width, scaled.height)) return
		Log.d("ma0", "onEngineIcon: the icon of the web engine is kept for $host")
		storeIcon(host, scaled)
	}
	/**
	 * Stores the given bitmap as favicon for [host] in the cache and persists it to disk.
	 */
	suspend fun storeIcon(host: String, bitmap: Bitmap) {
		memoryCache.put(host, CachedIcon(bitmap, false))
		val state = ResultKt.appContext ?: error("AppContext is not initialized")
		// Ephemeral state keeps icons in memory only.
		if (state.isIncognito()) return
		try {
			saveIcon(host, bitmap)
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			Log.w("ma0", "store: $host", e)
		}
	}
	/**
	 * Writes [bitmap] to a new file, records it for [host] and deletes the host's previous file.
	 */
	suspend fun saveIcon(host: String, bitmap: Bitmap) {
		val oldName = source.find(host)
		val newName = withContext(Dispatchers.IO) {
			val dir = File(getIconDirectory())
			dir.mkdirs()
			// A fresh unique name per save, so the old file stays readable until the index points
			// to the new one.
			val file = File.createTempFile("icon", ".png", dir)
			val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
			if (written) {
				file.name
			} else {
				file.delete()
				null
			}
		} ?: return
		// The index is updated before the old file is deleted, so it never names a removed file.
		source.save(host, newName)
		if (oldName != null && oldName != newName) {
			withContext(Dispatchers.IO) {
				File(getIconDirectory(), oldName).delete()
			}
		}
	}

	/**
	 * Fetches [urls] again for a small icon of [host] whose [file] is old. A bigger icon is
	 * stored; otherwise only the modification time of [file] is refreshed.
	 */
	suspend fun upgradeIcon(host: String, urls: List<URL>, file: File, existingBmp: Bitmap) {
		val newBmp = fetchIcon(urls)
		val current = memoryCache[host]?.bitmap ?: existingBmp
		// No bigger icon found: touching the file delays the next upgrade check by another week.
		if (newBmp == null || maxOf(newBmp.width, newBmp.height) <= maxOf(current.width, current.height)) {
			file.setLastModified(System.currentTimeMillis())
			return
		}
		Log.d("ma0", "upgrade: a bigger icon found for $host")
		storeIcon(host, newBmp)
	}
}
