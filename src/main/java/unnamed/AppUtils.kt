/*
 * Collects standalone helpers in one companion object: an SNTP client, big-endian byte and buffer
 * packing, poster bitmap drawing with an on-disk cache served as content URIs, string and number
 * parsing and formatting, and small coroutine and channel glue. Most helpers work alone.
 * getNtpTimeOffset reads the server reply through readNtpTimestamp, which uses readUnsignedIntBE.
 * drawPosterPlaceholder places its bottom label with drawCenteredText. getCachedPosterUri writes
 * files that deleteStalePosters later prunes against the URIs still in use. The companion's fields
 * are the only shared state, and getNtpTimeOffset holds monitorB while it configures its socket.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.inputmethod.EditorInfo
import com.sylador.tvwebbrowser.R
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.math.min
import kotlinx.coroutines.channels.BufferOverflow
import unnamed.RangeChecks.checkArgumentLong
import unnamed.RangeChecks.checkArgumentRange
import unnamed.MiscUtils.Companion.getColumnIndexCompat
import unnamed.CoroutineThreadContext.probeCoroutineResumed
import unnamed.CoroutineThreadContext.restoreThreadContext
import unnamed.CoroutineThreadContext.updateThreadContext

abstract class AppUtils : LifecycleHooks {
    override fun onDetach() {
    }

    override fun onRelease() {
    }

    companion object {
        /**
         * Background palette for drawPosterPlaceholder, indexed by a non-negative hash of the
         * poster name modulo its size.
         */
        @JvmField
        val placeholderColors = intArrayOf(
            -12882264,
            -13726854,
            -7709776,
            -5217733,
            -11567302,
            -5748886,
            -12623985,
            -8754630,
        )

        @JvmField
        var lastUpdateMillis = 0L

        @JvmField
        var flagReady = false

        /**
         * Shared zero-length array that callers can reuse instead of allocating a new empty String
         * array.
         */
        @JvmField
        val emptyStrings: Array<String> = emptyArray()

        @JvmField
        val nullToken = CodecJoiner("NULL", 5)

        @JvmField
        val monitorA = Any()

        /**
         * Lock held by getNtpTimeOffset while it sets the socket's receive timeout.
         */
        @JvmField
        val monitorB = Any()

        /**
         * Sends an SNTP request to each resolved address of the time server and returns a value
         * that, added to SystemClock.elapsedRealtime(), gives the server-corrected wall time in
         * milliseconds. Each address gets one attempt with a one-second receive timeout. The first
         * reply that passes validation returns at once. A reply that fails validation throws
         * IOException without trying the remaining addresses. use closes the socket on every path.
         */
        @JvmStatic
        fun getNtpTimeOffset(): Long {
            return DatagramSocket().use { socket ->
                synchronized(monitorB) {
                    socket.soTimeout = 1000
                }
                var exception: SocketTimeoutException? = null
                var timeouts = 0
                for (host in InetAddress.getAllByName("time.android.com")) {
                    // 48 bytes is the SNTP packet size. The same buffer carries the request and is
                    // then overwritten by the reply.
                    val buffer = ByteArray(48)
                    val packet = DatagramPacket(buffer, 48, host, 123)
                    buffer[0] = 0x1B.toByte()
                    val requestWallClock = System.currentTimeMillis()
                    // Wall clock and elapsed ticks are sampled together, so the reply's wall time
                    // can be derived from ticks, which do not jump if the wall clock is changed
                    // mid-request.
                    val requestTicks = SystemClock.elapsedRealtime()
                    // The transmit timestamp goes into bytes 40..47, or is all zeros when the wall
                    // clock reads zero. The server echoes this field back as the originate
                    // timestamp read at offset 0x18.
                    if (requestWallClock == 0L) {
                        buffer.fill(0, 40, 48)
                    } else {
                        val seconds = requestWallClock / 1000L
                        val fraction = requestWallClock - seconds * 1000L
                        // NTP counts seconds from 1900, Unix time from 1970
                        val ntpSeconds = seconds + 2208988800L
                        buffer[40] = (ntpSeconds shr 24).toByte()
                        buffer[41] = (ntpSeconds shr 16).toByte()
                        buffer[42] = (ntpSeconds shr 8).toByte()
                        buffer[43] = ntpSeconds.toByte()
                        // Milliseconds are scaled to units of 1/2^32 second, so 500 ms becomes
                        // 0x80000000. Only the top three fraction bytes are written; byte 47 gets
                        // a random value instead.
                        val ntpFraction = fraction * 0x100000000L / 1000L
                        buffer[44] = (ntpFraction shr 24).toByte()
                        buffer[45] = (ntpFraction shr 16).toByte()
                        buffer[46] = (ntpFraction shr 8).toByte()
                        val cookie = (Math.random() * 255.0).toInt()
                        buffer[47] = cookie.toByte()
                    }
                    socket.send(packet)
                    val response = DatagramPacket(buffer, 48)
                    try {
                        socket.receive(response)
                        val responseTicks = SystemClock.elapsedRealtime()
                        // The local receive time is the request wall time plus the ticks that
                        // passed. Example: sent at 1000 and answered 40 ticks later gives 1040.
                        val responseWallClock = requestWallClock + (responseTicks - requestTicks)
                        val mode = (buffer[0].toInt() and 0x7).toByte()
                        val stratum =
                            buffer[1].toInt() and 0xFF // converting signed byte to unsigned
                        val originateTime = readNtpTimestamp(0x18, buffer)
                        val receiveTime = readNtpTimestamp(0x20, buffer)
                        val transmitTime = readNtpTimestamp(0x28, buffer)
                        // Rejects a leap indicator of 3 (the top two bits of byte 0), any mode
                        // other than 4 or 5, a stratum outside 1..15, and a zero transmit time.
                        // The resulting IOException is not caught here, so it ends the whole call.
                        if (((buffer[0].toInt() shr 6) and 0x3) == 3) {
                            throw IOException("SNTP: Unsynchronized server")
                        } else if (mode != 4.toByte() && mode != 5.toByte()) {
                            throw IOException("SNTP: Untrusted mode: " + mode)
                        } else if (stratum == 0 || stratum > 15) {
                            throw IOException("SNTP: Untrusted stratum: " + stratum)
                        } else if (transmitTime == 0L) {
                            throw IOException("SNTP: Zero transmitTime")
                        } else {
                            // Uses the clock offset ((T2-T1)+(T3-T4))/2, with T1 the echoed
                            // originate time, T2 the receive time, T3 the transmit time and T4 the
                            // local receive time. Example: T1=1000, T2=1510, T3=1520 and T4=1040
                            // give (480+510)/2 = 495. Adding responseWallClock and subtracting
                            // responseTicks then turns this into an offset over elapsedRealtime.
                            val monotonicOffset = (transmitTime - responseWallClock) +
                                (receiveTime - originateTime)
                            return@use monotonicOffset / 2 + responseWallClock - responseTicks
                        }
                    } catch (e: SocketTimeoutException) {
                        // The first timeout becomes the exception that is eventually thrown, and
                        // later timeouts are attached to it as suppressed. The counter is compared
                        // before it increments, so the eleventh timeout throws even if addresses
                        // remain.
                        if (exception == null) {
                            exception = e
                        } else {
                            exception.addSuppressed(e)
                        }
                        if (timeouts++ >= 10) throw exception!!
                    }
                }
                // Reached only when every attempted address timed out, so exception has been set.
                throw exception!!
            }
        }

        /**
         * Runs block with the exception from an earlier step. If block throws a different
         * Throwable, the earlier one is added to it as suppressed before it is rethrown, so
         * neither is lost. If block rethrows previousException itself, it passes through
         * unchanged, because a Throwable cannot suppress itself.
         */
        @JvmStatic
        suspend fun invokeSafely(
            receiver: CoroutineTarget,
            block: SuspendAction,
            previousException: Throwable?
        ) {
            try {
                block.invoke(receiver, previousException)
            } catch (newException: Throwable) {
                if (previousException != null && previousException !== newException) {
                    newException.addSuppressed(previousException)
                }
                throw newException
            }
        }

        /**
         * Checks only length and characters, plus dotted-quad shape for all-numeric names. It
         * accepts 1..253 characters, with an optional pair of surrounding square brackets removed
         * first. Examples: "example.com" and "[::1]" pass, while "" and "[]" fail.
         */
        @Suppress("ReturnCount")
        @JvmStatic
        fun isValidHostname(hostname: String): Boolean {
            if (hostname.isEmpty() || (hostname.length > 253)) return false
            val clean = if (hostname.startsWith('[') && hostname.endsWith(']'))
                hostname.substring(1, hostname.length - 1) else hostname

            // Anything that contains a colon is treated as an IPv6 literal, and only its
            // characters are checked, so "::1" and "fe80::1" pass.
            if (clean.contains(':')) {
                return clean.all { char ->
                    char in '0'..'9' || char in 'a'..'f'
                            || char in 'A'..'F' || char == ':' || char == '.'
                }
            }
            if (!clean.all { char ->
                    char in 'a'..'z' || char in 'A'..'Z'
                            || char in '0'..'9' || char == '-'
                            || char == '.' || char == '_'
                }) return false
            if (clean.all { it.isDigit() || it == '.' }) {
                val octets = clean.split('.')
                if (octets.size != 4) return false
                return octets.all { octet -> !octet.isEmpty() && octet.length <= 3 && octet.toInt() <= 255 }
            }
            return true
        }

        /**
         * Looks up each name in targets and merges the results. With no source, a single name
         * returns its target directly (possibly null), several names produce a new MediaGroup, and
         * a null or empty name array returns null. With a source, the targets are appended to it
         * in place and the same instance is returned.
         */
        @JvmStatic
        fun collectByNames(
            source: MediaGroup?,
            instances: Array<String>?,
            targets: Map<String, MediaGroup>
        ): MediaGroup? {
            if (source == null) {
                if (instances == null) return null
                if (instances.size == 1) return targets[instances[0]]
                // Every name is added even when targets has no entry for it, so a missing name
                // passes null to add.
                if (instances.size > 1) MediaGroup().also { result ->
                    for (eventClass in instances) result.add(targets[eventClass])
                    return result
                }
                return null
            }
            if (instances != null) {
                if (instances.size == 1) {
                    source.add(targets[instances[0]])
                } else if (instances.size > 1) {
                    for (eventClass in instances) source.add(targets[eventClass])
                }
            }
            return source
        }

        /**
         * Truncates to Int and then checks the round trip. For example, 2147483648 truncates to
         * -2147483648, which differs from the input, so the check fails and reports the value
         * through the %s template.
         */
        @JvmStatic
        fun checkedToInt(value: Long) = value.toInt().also {
            checkArgumentLong(value, "Out of range: %s", it.toLong() == value)
        }

        /**
         * Chooses one MIME type for the whole container from its tracks. The first video track
         * returns video/mp4 at once. Otherwise audio/mp4 is returned if any audio track exists,
         * then an image type if one was found, and application/mp4 as the fallback.
         */
        @JvmStatic
        fun pickMp4MimeType(
            list: ArrayList<TrackEntry>
        ): String? {
            var hasAudio = false
            var hasImage: String? = null
            list.forEach { item ->
                val mime = item.entry.format.mimeType
                if (MimeTypes.isVideo(mime)) {
                    return "video/mp4"
                } else if (MimeTypes.isAudio(mime)) {
                    hasAudio = true
                } else if (MimeTypes.isImage(mime)) {
                    // Only HEIC and AVIF tracks set the image type, and HEIC is reported as
                    // image/heif. Any other image type keeps the earlier choice, so the last HEIC
                    // or AVIF track wins.
                    hasImage = when (mime) {
                        "image/heic" -> "image/heif"
                        "image/avif" -> "image/avif"
                        else -> hasImage
                    }
                }
            }
            return if (hasAudio) "audio/mp4"
            else hasImage ?: "application/mp4"
        }

        /**
         * Adds Referer, User-Agent and Cookie only when the value is non-null and not blank, so
         * the map is empty when none apply. Values are stored exactly as given, without trimming.
         */
        @JvmStatic
        fun buildRequestHeaders(source: StreamSource, cookie: String?): Map<String, String> {
            return buildMap {
                source.referer?.takeIf { it.isNotBlank() }?.let { put("Referer", it) }
                source.userAgent?.takeIf { it.isNotBlank() }?.let { put("User-Agent", it) }
                cookie?.takeIf { it.isNotBlank() }?.let { put("Cookie", it) }
            }
        }

        /**
         * Saturates instead of wrapping: 3_000_000_000 becomes Int.MAX_VALUE and -3_000_000_000
         * becomes Int.MIN_VALUE.
         */
        @JvmStatic
        fun toIntClamped(value: Long): Int = when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> value.toInt()
        }

        /**
         * Scans absolute indices start until end for the 00 00 01 start-code pattern, without
         * moving the buffer's position. It returns the index of the first of the two zeros before
         * the 01, or end if there is no match. Example: bytes AA 00 00 01 at 0..3 return 1.
         */
        @JvmStatic
        fun findNalUnitEnd(
            data: ByteBuffer, start: Int, end: Int
        ): Int {
            var zeroCount = 0
            for (i in start until end) {
                val byte = data.get(i).toInt() and 0xFF
                // With 00 00 00 01, the extra leading zero stays inside the range before the
                // returned index, because only the last two zeros are excluded.
                if (zeroCount >= 2 && byte == 1) return i - 2
                zeroCount = if (byte == 0) zeroCount + 1 else 0
            }
            return end
        }

        @JvmStatic
        fun drawPosterPlaceholder(
            context: Context, name: String,
            logo: Bitmap?, width: Int, height: Int
        ): Bitmap {
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            // Masking off the sign bit keeps the hash non-negative, so the same name always maps
            // to the same palette entry.
            canvas.drawColor(
                placeholderColors[
                    (name.hashCode() and Int.MAX_VALUE) % placeholderColors.size]
            )

            // Example for 400x300: labelHeight is 60, mediaSide is 126, cx is 200, and cy is
            // (300-60)/2 + 15 = 135. The mark therefore sits slightly below the middle of the area
            // above the label.
            val labelHeight = height * 0.2f
            val mediaSide = min(width, height) * 0.42f
            val cx = width / 2F
            val mediaBottom = (height - labelHeight) / 2F + labelHeight * 0.25f
            val cy = mediaBottom

            if (logo == null) {
                val display = name.removePrefix("www.")
                val initial =
                    display.firstOrNull { it.isLetterOrDigit() }
                        ?.uppercaseChar()?.toString() ?: "?"
                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    textSize = mediaSide * 1.3f
                    typeface = Typeface.DEFAULT_BOLD
                    textAlign = Paint.Align.CENTER
                }
                val textBounds = Rect()
                textPaint.getTextBounds(initial, 0, initial.length, textBounds)
                // Half the glyph's bounds height is added to the baseline so the glyph's vertical
                // middle lands near cy.
                canvas.drawText(initial, cx, cy + textBounds.height() / 2F, textPaint)
            } else {
                // The white backing square is 1.24 times mediaSide wide, which leaves a margin
                // around the mediaSide box that the logo is fitted into.
                val halfSize = mediaSide * 0.62f
                val mark = RectF(cx - halfSize, cy - halfSize, cx + halfSize, cy + halfSize)
                val markRadius = mediaSide * 0.18f
                val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                }
                canvas.drawRoundRect(mark, markRadius, markRadius, backPaint)
                // The scale fits the logo inside a mediaSide square and keeps its aspect ratio.
                // Example: a 32x32 logo with mediaSide 126 gives 3.94, which snaps to 3, so the
                // logo is drawn at 96x96.
                val scale = min(mediaSide / logo.width, mediaSide / logo.height)
                // large upscales snap to whole factors to keep the logo crisp
                val snapScale = if (scale >= 2) scale.toInt().toFloat() else scale
                val logoWidth = logo.width * snapScale
                val logoHeight = logo.height * snapScale
                val logoHalfWidth = logoWidth / 2F
                val logoHalfHeight = logoHeight / 2F
                val logoRect = RectF(
                    cx - logoHalfWidth, cy - logoHalfHeight,
                    cx + logoHalfWidth, cy + logoHalfHeight
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                canvas.drawBitmap(logo, null, logoRect, paint)
            }

            drawCenteredText(
                canvas, name.removePrefix("www."),
                width, height, labelHeight, 1
            )
            return result
        }

        /**
         * Lays out text in a centred, end-ellipsized StaticLayout of at most lines lines, inset 6%
         * of the width on each side. It draws the layout vertically centred in the bottom
         * relativeHeight band of the canvas.
         */
        @JvmStatic
        fun drawCenteredText(
            canvas: Canvas, text: String, width: Int,
            height: Int, relativeHeight: Float, lines: Int
        ) {
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                // Size is capped by both the band and the full height. Example: height 300, band
                // 60 and one line give min(37.5, 25.5) = 25.5.
                textSize = min(relativeHeight / (lines + 0.6F), height * 0.085F)
            }
            val inset = (width * 0.06f).toInt()
            val layout = StaticLayout.Builder.obtain(
                text, 0, text.length, paint,width - 2 * inset
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(lines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
            // Centres the layout in the band, then lifts it by 2% of the height. Example: height
            // 300, band 60 and layout height 30 give 240 + 15 - 6 = 249.
            val top = (height - relativeHeight) +
                (relativeHeight - layout.height) / 2F -
                height * 0.02f
            // save and restore keep the translate from leaking into the caller's canvas state.
            canvas.save()
            canvas.translate(inset.toFloat(), top)
            layout.draw(canvas)
            canvas.restore()
        }

        /**
         * Returns a content URI for the cached poster channel_posters/<channel id>/<name>.webp
         * under noBackupFilesDir, rendering and writing the file first if it is missing. It
         * returns null if render throws or returns null, if the directory cannot be created, or if
         * writing or renaming fails.
         */
        @JvmStatic
        fun getCachedPosterUri(
            context: Context, channel: ChannelEntry,
            name: String, render: () -> Bitmap?
        ): String? {
            val dir = File(File(context.noBackupFilesDir, "channel_posters"),
                channel.id)
            val file = File(dir, "$name.webp")
            // An existing file is returned without calling render, so a changed poster appears
            // only after its file is removed.
            if (!file.isFile) {
                val bitmap = try {
                    render()
                } catch (e: Exception) {
                    Log.w(
                        "ChannelPosters",
                        "poster: can not draw $name of ${channel.id}", e
                    )
                    null
                } ?: return null
                if (!dir.isDirectory && !dir.mkdirs()) return null
                // The bitmap is written to a .tmp file and then renamed, so the .webp name only
                // appears once the write has finished.
                val temp = File(dir, "$name.tmp")
                try {
                    temp.outputStream().use { output ->
                        bitmap.compress(Bitmap.CompressFormat.WEBP,
                            85, output)
                    }
                    if (!temp.renameTo(file)) return null
                } catch (e: Exception) {
                    Log.w(
                        "ChannelPosters",
                        "poster: can not write $name of ${channel.id}", e
                    )
                    temp.delete()
                    return null
                } finally {
                    // The bitmap is recycled on every path after render succeeds, so render must
                    // return a bitmap that nothing else keeps using.
                    bitmap.recycle()
                }
            }
            return Uri.Builder()
                .scheme("content")
                .authority(context.packageName + ".channelposters")
                .appendPath(channel.id)
                .appendPath(file.name)
                .build()
                .toString()
        }

        /**
         * Deletes every file in the channel's poster directory whose name is not the last path
         * segment of some URI in usedUris, including leftover .tmp files. Null entries are
         * ignored, and a missing directory makes listFiles return null, so nothing happens.
         */
        @JvmStatic
        fun deleteStalePosters(
            context: Context, channel: ChannelEntry,
            usedUris: Collection<String?>
        ) {
            val used = usedUris.mapNotNullTo(HashSet()) {
                it?.substringAfterLast('/')
            }
            File(File(context.noBackupFilesDir, "channel_posters"), channel.id).listFiles()
                ?.forEach { file -> if (file.name !in used) file.delete() }
        }

        /**
         * Parses an optional '-' followed by decimal digits into an Int, or returns null. It
         * rejects a leading '+', spaces, an empty string and a lone "-". Digits are first
         * accumulated into a Long and only then narrowed.
         */
        @JvmStatic
        fun parseIntOrNull(s: String): Int? {
            var parsed: Long? = null
            if (s.isNotEmpty()) {
                val start = if (s[0] == '-') 1 else 0
                if (start != s.length && s[start] in '0'..'9') {
                    // accumulates negatively so that Long.MIN_VALUE stays representable
                    var accum = -(s[start] - '0').toLong()
                    var index = start + 1
                    var invalid = false
                    while (index < s.length) {
                        val c = s[index++]
                        // Both guards stop before the Long overflows: the first before multiplying
                        // by 10, and the second when subtracting the digit would pass
                        // Long.MIN_VALUE.
                        if (c !in '0'..'9' || accum < Long.MIN_VALUE / 10) {
                            invalid = true
                            break
                        }
                        val digit = (c - '0').toLong()
                        accum *= 10
                        if (accum < Long.MIN_VALUE + digit) {
                            invalid = true
                            break
                        }
                        accum -= digit
                    }
                    if (!invalid) {
                        if (start != 0) {
                            parsed = accum
                        } else if (accum != Long.MIN_VALUE) {
                            parsed = -accum
                        }
                    }
                }
            }
            // Narrowing keeps only values in Int range: "-2147483648" returns Int.MIN_VALUE, and
            // "2147483648" returns null.
            return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
        }

        /**
         * Builds one record: a 4-byte big-endian total size that includes the 8-byte header, then
         * four tag bytes, then all chunks. Example: 12 payload bytes give a size field of 20. The
         * result is flipped, ready to read.
         */
        @JvmStatic
        fun packChunks(tag: String, payloadChunks: List<ByteBuffer>): ByteBuffer {
            var totalSize = 8
            for (chunk in payloadChunks) totalSize += chunk.remaining()
            val res = ByteBuffer.allocate(totalSize)
            res.putInt(totalSize)
            // Only the first four UTF-8 bytes of the tag are written. A tag that encodes to fewer
            // than four bytes makes put throw IndexOutOfBoundsException.
            res.put(tag.toByteArray(StandardCharsets.UTF_8), 0, 4)
            // put consumes each chunk and leaves its position at its limit.
            for (chunk in payloadChunks) res.put(chunk)
            res.flip()
            return res
        }

        @JvmStatic
        fun packWithTag(tag: String, payload: ByteBuffer) =
            packWithHeader(tag.toByteArray(StandardCharsets.UTF_8), payload)

        /**
         * Writes the same layout as packChunks for a single payload. The payload is consumed, and
         * header must hold at least four bytes.
         */
        @JvmStatic
        fun packWithHeader(header: ByteArray, payload: ByteBuffer): ByteBuffer {
            val res = ByteBuffer.allocate(payload.remaining() + 8)
            res.putInt(payload.remaining() + 8)
            res.put(header, 0, 4)
            res.put(payload)
            res.flip()
            return res
        }

        /**
         * Maps a capacity constant and an overflow policy to a channel. The 2 bit of mask forces
         * SUSPEND. CONFLATED accepts only SUSPEND and becomes a one-slot DROP_OLDEST channel.
         * UNLIMITED ignores the policy. For the other capacities, SUSPEND gives a BufferedChannel
         * and any other policy, null included, gives a ConflatedChannel.
         */
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): BufferedChannel {
            val overflow: BufferOverflow? =
                if (mask and 2 != 0) BufferOverflow.SUSPEND else onBufferOverflow
            return when (capacity) {
                -2 /*Channel.BUFFERED*/ ->
                    if (overflow == BufferOverflow.SUSPEND) BufferedChannel(
                        ChannelDefaults.defaultBuffer) else ConflatedChannel(1, overflow)

                -1 /*Channel.CONFLATED*/ ->
                    if (overflow == BufferOverflow.SUSPEND) ConflatedChannel(1, BufferOverflow.DROP_OLDEST) else throw IllegalArgumentException(
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow")

                0 /*Channel.RENDEZVOUS*/ -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(
                    0) else ConflatedChannel(1, overflow)

                Int.MAX_VALUE /*Channel.UNLIMITED*/ ->
                    BufferedChannel(Int.MAX_VALUE)

                else -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(capacity) else ConflatedChannel(
                    capacity, overflow)
            }
        }

        /**
         * Returns the shared empty list for no elements. Otherwise it wraps the vararg array in an
         * IntArrayList covering all of it, without copying it.
         */
        @JvmStatic
        fun intListOf(vararg elements: Int): List<Int> {
            return if (elements.isEmpty()) Collections.emptyList()
            else IntArrayList(0, elements.size, elements)
        }

        /**
         * For an IntArrayList, copies just its start..end slice of the backing array. Any other
         * collection is converted element by element with Number.toInt, which truncates Long and
         * floating-point values.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<Number>): IntArray {
            if (collection is IntArrayList) return collection.values.copyOfRange(
                collection.start, collection.end)
            val tArray = collection.toTypedArray()
            val result = IntArray(tArray.size)
            for (i in 0 until tArray.size) result[i] = tArray[i].toInt()
            return result
        }

        /**
         * Calls build on the builder before reading its size. It returns the shared
         * CollectionResult.EMPTY when the size is zero, and the original result otherwise.
         */
        @JvmStatic
        fun orDefaultIfEmpty(result: CollectionResult): CollectionResult {
            val acc = result.builder
            acc.build()
            return if (acc.size > 0) result else CollectionResult.EMPTY
        }

        /**
         * Returns the column's index, or throws IllegalArgumentException that lists every column
         * name. Example message: Column 'id' does not exist. Available columns: [name, url].
         */
        @JvmStatic
        fun getColumnIndexOrThrow(
            statement: DatabaseStatement,
            name: String
        ): Int {
            val index = getColumnIndexCompat(statement, name)
            if (index >= 0) return index

            val availableColumns =
                ArrayList<String>(statement.columnCount).also { list ->
                    for (i in 0 until statement.columnCount)
                        list.add(statement.getColumnName(i))
                }
            throw IllegalArgumentException("Column '$name' " +
                    "does not exist. Available columns: [${availableColumns.joinToString()}]")
        }

        /**
         * Stores the text and selection around the cursor in EditorInfo extras under the androidx
         * EditorInfoCompat keys, so readers using those keys find them. extras is created first if
         * missing. A null str stores null, and head and end are stored unchecked.
         */
        @JvmStatic
        fun setSurroundingText(
            info: EditorInfo,
            str: CharSequence?,
            head: Int,
            end: Int
        ) {
            if (info.extras == null) {
                info.extras = Bundle()
            }

            val bundle =
                when {
                    str != null -> {
                        // SpannableStringBuilder copies the text and its spans, so later edits to
                        // str do not change the stored value.
                        SpannableStringBuilder(str)
                    }
                    else -> {
                        null
                    }
                }
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", 
                bundle)
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                head
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                end
            )
        }

        /**
         * Throws IllegalArgumentException for zero or negative values, with the value in the
         * message.
         */
        @JvmStatic
        fun requirePositiveParallelism(p: Int) {
            require(p >= 1) { "Expected positive parallelism level, but got $p" }
        }

        /**
         * Turns the task's taken state into a Result (a failure if exceptionOf finds one,
         * otherwise a success holding valueOf) and resumes c with it.
         */
        @JvmStatic
        fun resumeContinuation(cancellable: ResumableTask, c: Continuation<Any?>, inContext: Boolean) {
            val state = cancellable.takeState()
            val exception = cancellable.exceptionOf(state)
            val result: Result<Any?> =
                if (exception != null) Result.failure(exception)
                else Result.success(cancellable.valueOf(state))
            // In the context path, c must be a ThreadContextContinuation or the cast throws. The
            // delegate's saved thread context is installed before resuming. The finally block
            // restores it only when no probe was made or the probe reports done.
            if (inContext) {
                val wm = c as ThreadContextContinuation
                val delegate = wm.delegate
                val wmc = delegate.context
                val job = updateThreadContext(wmc, wm.savedValue)
                val probe: ProbeResult? =
                    if (job !== UNDEFINED_INSTANCE) probeCoroutineResumed(delegate, wmc, job) else null
                try {
                    delegate.resumeWith(result)
                } finally {
                    if (probe == null || probe.isDone())
                        restoreThreadContext(wmc, job)
                }
            } else {
                c.resumeWith(result)
            }
        }

        /**
         * Returns an immutable one-element set. null is allowed as that element.
         */
        @JvmStatic
        fun singletonSet(o: Any?): Set<Any?> {
            val set = Collections.singleton(o)
            return set
        }

        /**
         * Builds a label such as "720p". Without a height it uses the bitrate, for example
         * 2_500_000 gives "2.5 Mbps", formatted with Locale.ROOT so the decimal separator is
         * always '.'; with neither it uses "?". A positive estimated size is added through the
         * stream_quality_size string together with a locale-formatted short file size.
         */
        @JvmStatic
        fun formatQualityLabel(context: Context, quality: MediaOption): String {
            val resolution = if (quality.height > 0) "${quality.height}p" else
                if (quality.bitrate > 0) String.format(
                    Locale.ROOT, "%.1f Mbps", quality.bitrate / 1_000_000.0) else "?"
            val sizeBytes = quality.spec.estimatedSize
            return when {
                sizeBytes > 0L -> context.getString(R.string.stream_quality_size,
                    resolution, Formatter.formatShortFileSize(context, sizeBytes))
                else -> resolution
            }
        }

        /**
         * Checks only the upper bound: toIndex equal to size passes, and negative values are not
         * checked.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            when {
                toIndex > size ->
                    throw IndexOutOfBoundsException(
                        "toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * For direct MP4 sources, returns the 1..4 character extension of the URL's last path
         * segment, uppercased; query strings are not part of that segment. Example:
         * ".../clip.mkv?x=1" gives "MKV". A segment without a dot gives null.
         */
        @JvmStatic
        fun getStreamFormatLabel(source: StreamSource): String? {
            return when (source.kind) {
                SourceKind.DIRECT_MP4 -> Uri.parse(source.url).lastPathSegment
                    ?.substringAfterLast('.', "")?.takeIf { it.length in 1..4 }
                    ?.uppercase(Locale.ROOT)

                SourceKind.HLS -> "HLS"
                SourceKind.DASH,
                SourceKind.MANIFEST -> "DASH"
            }
        }

        /**
         * Orders null before any non-null value, and two nulls as equal. Otherwise it defers to
         * first.compareTo.
         */
        @JvmStatic
        fun compareNullable(
            first: Comparable<Any?>?, second: Comparable<Any?>?
        ): Int = when {
            first == null -> if (second == null) 0 else -1
            second == null -> 1
            else -> first.compareTo(second)
        }

        /**
         * Reads the first four bytes as a big-endian Int and ignores any bytes after them.
         * Example: 01 02 03 04 gives 16909060.
         */
        @JvmStatic
        fun readIntBE(bs: ByteArray): Int {
            checkArgumentRange(bs.size >= 4,"array too small: %s < %s", bs.size, 4)
            return packBytesToInt(bs[0], bs[1], bs[2], bs[3])
        }

        /**
         * b0 needs no mask because shifting left by 24 drops its sign-extended bits. Example: FF
         * 00 00 01 gives -16777215.
         */
        @JvmStatic
        fun packBytesToInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte):
            Int = b0.toInt() shl 24 or ((b1.toInt() and 0xFF) shl 16) or
            ((b2.toInt() and 0xFF) shl 8) or (b3.toInt() and 0xFF)

        /**
         * Copies the remaining bytes of each buffer in argument order and consumes them. The
         * combined buffer is flipped, ready to read.
         */
        @JvmStatic
        fun concatBuffers(vararg buffers: ByteBuffer): ByteBuffer {
            val totalSize = buffers.sumOf { it.remaining() }
            val combined = ByteBuffer.allocate(totalSize)
            for (buffer in buffers) combined.put(buffer)
            combined.flip()
            return combined
        }

        /**
         * Rebuilds a FilterIndex from a list that must hold at least twelve entries in this fixed
         * order, each of the exact array type it is cast to. A wrong type at any index throws
         * ClassCastException.
         */
        @JvmStatic
        fun restoreState(list: ArrayList<Any?>): FilterIndex {
            val intAttributesList = list[0]
            val floatAttributesList = list[1]
            val intFilterList = list[2]
            val floatFilterList = list[3]
            val intParamsIndicesForOperators = list[4]
            val intParamsForOperatorsList = list[5]
            val floatParamsIndicesForOperators = list[6]
            val floatParamsForOperatorsList = list[7]
            val attributeInfoList = list[8]
            val intParamsIndicesForFilters = list[9]
            val floatParamsIndicesForFilters = list[10]
            val filtersList = list[11]
            return FilterIndex(
                intAttributesList as ByteArray,
                floatAttributesList as IntArray,
                intFilterList as LongArray,
                floatFilterList as IntArray,
                intParamsIndicesForOperators as IntArray,
                intParamsForOperatorsList as LongArray,
                floatParamsIndicesForOperators as IntArray,
                floatParamsForOperatorsList as LongArray,
                attributeInfoList as IntArray,
                intParamsIndicesForFilters as IntArray,
                floatParamsIndicesForFilters as IntArray,
                filtersList as IntArray
            )
        }

        /**
         * Hashes a "v1" prefix followed by each part as UTF-8 text, with a zero byte before each
         * part so ("ab","c") and ("a","bc") give different keys. A null part hashes as "null". The
         * result is the first 32 of the 40 lowercase hex digits of the SHA-1 digest.
         */
        @JvmStatic
        fun sha1Key(vararg parts: Any?): String {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update("v1".toByteArray(Charsets.UTF_8))
            for (part in parts) {
                digest.update(0.toByte())
                digest.update(part.toString().toByteArray(Charsets.UTF_8))
            }
            return digest.digest().joinToString("") { "%02x".format(it) }.substring(0, 32)
        }

        /**
         * Classifies a download by MIME type first and by file extension only when the MIME type
         * gives no category. The MIME type wins, so image/png named report.pdf is IMAGE. Audio
         * types fall through to the extension. A name with no dot gives OTHER.
         */
        @JvmStatic
        fun categoryOf(download: DownloadItem): FileCategory {
            val mimeType = download.mimeType
            // The package-archive type is compared before lowercasing, so only this exact spelling
            // matches here; other spellings fall through to the extension check.
            if (mimeType == "application/vnd.android.package-archive") return FileCategory.APP
            val mime = mimeType?.lowercase(Locale.ROOT)
            if (mime != null) {
                if (mime.startsWith("video/")) return FileCategory.VIDEO
                if (mime.startsWith("image/")) return FileCategory.IMAGE
                if (mime.startsWith("text/") || mime == "application/pdf"
                    || mime.startsWith("application/vnd.openxmlformats") || mime == "application/msword"
                    || mime.startsWith("application/vnd.ms-") || mime.startsWith("application/vnd.oasis")
                    || mime == "application/epub+zip" || mime == "application/rtf"
                ) return FileCategory.DOCUMENT
            }
            return when (download.filename.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
                "md", "csv", "doc", "fb2", "htm", "odp", "ods", "odt", "pdf", "ppt", "rtf", "txt", "xls",
                "djvu", "docx", "epub", "html", "pptx", "xlsx" -> FileCategory.DOCUMENT

                "ts", "3gp", "avi", "flv", "m4v", "mkv", "mp4", "mov", "mpg", "wmv", "mpeg", "webm" ->
                    FileCategory.VIDEO

                "apk", "apks", "xapk" -> FileCategory.APP

                "bmp", "gif", "ico", "jpg", "png", "svg", "avif", "heic", "heif", "jpeg", "webp" ->
                    FileCategory.IMAGE

                else -> FileCategory.OTHER
            }
        }

        /**
         * Fills each "%s" in order with the string form of the matching argument and never throws
         * for a bad argument. Placeholders left over stay as literal "%s". Extra arguments are
         * appended in brackets: ("x=%s", 1, 2) gives "x=1 [2]". A null template becomes "null".
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            val text = template.toString()
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        // An argument whose toString throws is logged as a warning and replaced by
                        // "<class@hash threw ExceptionClass>", so one bad value does not stop the
                        // rest of the formatting.
                        val identity = StringBuilder(value.javaClass.name).append('@')
                            .append(Integer.toHexString(System.identityHashCode(value))).toString()
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $identity", e)
                        "<" + identity + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val builder = StringBuilder(text.length + 16 * values.size)
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = text.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(text, templateStart, placeholderStart)
                builder.append(values[i++])
                templateStart = placeholderStart + 2
            }
            // The rest of the template after the last filled placeholder is copied as is,
            // including any unfilled "%s".
            builder.append(text, templateStart, text.length)
            // arguments without a placeholder are appended in square brackets
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Returns a Long so values of 2^31 and above stay positive: FF FF FF FF gives 4294967295.
         * The caller must ensure offset+3 is within bytes.
         */
        @JvmStatic
        fun readUnsignedIntBE(offset: Int, bytes: ByteArray): Long {
            val b0 = bytes[offset].toInt() and 0xFF
            val b1 = bytes[offset + 1].toInt() and 0xFF
            val b2 = bytes[offset + 2].toInt() and 0xFF
            val b3 = bytes[offset + 3].toInt() and 0xFF
            return (b0.toLong() shl 24) + (b1.toLong() shl 16) + (b2.toLong() shl 8) + b3
        }

        /**
         * Converts a 64-bit NTP timestamp (seconds since 1900 plus a 32-bit fraction) to Unix
         * milliseconds, returning 0 when both halves are zero. Example: a fraction of 0x80000000
         * adds 500 ms.
         */
        @JvmStatic
        fun readNtpTimestamp(offset: Int, buf: ByteArray): Long {
            val seconds = readUnsignedIntBE(offset, buf)
            val fraction = readUnsignedIntBE(offset + 4, buf)
            if (seconds == 0L && fraction == 0L) return 0L

            val millis = ((seconds - 2208988800L) * 1000) +
                (fraction * 1000) / 0x100000000L
            return millis
        }
    }
}
