/*
 * Bundles many small, unrelated services in one class. The kind byte picks the role and decides
 * what the first, second and third slots hold. The constructors fill those slots, and each method
 * reads them through casts that only fit the role that built the object, so calling a method on an
 * object built for another role typically fails with a ClassCastException. The roles shown include
 * a background loader, a line reader with a pushback queue, an extractor selector that sniffs a
 * stream, an emoji matcher over a trie, a length-framed TLS client, a media-session updater, a
 * recursive startup initializer, a suggestion fetcher, and merging of detected media. The
 * companion holds a lazily created shared instance plus stateless helpers that delete emoji spans
 * in editable text as a whole.
 */
package unnamed

import android.content.ClipDescription
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylador.tvwebbrowser.R
import com.sylador.tvwebbrowser.activity.PictureInPictureActivity
import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.SocketFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Implements several callback interfaces at once, and which overrides are meaningful depends on
 * kind. For example, send needs first and second to hold the address and hostname strings set by
 * the two-string constructor (kind 13), while consume and init need the kind 26 format in first.
 */
class BrowserServices : LoadErrorSource, ContentInfoProvider, SectionConsumer, ValueFlow, PanelListener, DnsTransport {

    /**
     * Role selector written by every constructor. toString special-cases only 24, and the
     * name-taking constructor can replace the passed value with 3.
     */
    @JvmField
    var kind: Byte = 0

    /**
     * Primary slot whose type depends on kind, for example a String name, a HashMap of initialized
     * components, a MediaSession, a BufferedReader or a ReleasableExecutor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, often the mutable state of a role, such as the current LoadTask, the chosen
     * StreamExtractor, the pending-line queue or the list of menu providers.
     */
    @JvmField
    var second: Any? = null

    /**
     * Tertiary slot, often the latest cached value: the fatal IOException, the peeked line, the
     * open SSLSocket, the StreamInput or the last session metadata key.
     */
    @JvmField
    var third: Any? = null

    /** The app's ad-block engine manager (an AdBlockEngineManager), in the services of kind 30. */
    @JvmField
    var adBlockManager: Any? = null

    /**
     * Builds one of four roles from a name. Kinds 10, 24 and 26 keep the given kind. Any other
     * value is replaced and the object becomes a loader backed by a single-thread executor.
     */
    constructor(name: String, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            10 -> {
                first = name
                // Kind 10 fills these through addSegments: second receives segment entries and
                // third receives initialization requests, and each SegmentEntry refers to a
                // request in third by its index.
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
            }
            24 -> {
                // A single ChainNode serves as both head and tail. toString starts from second and
                // walks along the next links.
                val node = ChainNode(6.toByte(), false)
                second = node
                third = node
                first = name
            }
            26 -> {
                val builder = TrackFormatBuilder()
                // The format built here is sent to the track output in init, and consume rebuilds
                // it whenever the subsample offset changes.
                builder.containerMimeType = MimeUtils.normalize("video/mp2t")
                builder.sampleMimeType = MimeUtils.normalize(name)
                first = TrackFormat(builder)
            }
            else -> {
                val threadName = "ExoPlayer:Loader:" + name
                // Every thread of this executor is named with the fixed prefix plus the given
                // name.
                val service = Executors.newSingleThreadExecutor { Thread(it, threadName) }
                val onRelease = SimpleCallbacks(28.toByte())
                // Overwrites the passed kind, so a name with kind 7, for example, yields an object
                // whose kind reads 3.
                this.kind = 3
                first = ReleasableExecutor(service, onRelease)
            }
        }
    }

    /**
     * Stores the three values without checks. The caller must match their types to the casts made
     * by the methods used with this kind.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Byte) {
        this.kind = kind
        first = value1
        second = value2
        third = value3
    }

    /**
     * Keeps the address to connect to and the hostname the server certificate must match.
     * openTlsSocket reads both, and send later caches the open socket in third.
     */
    constructor(address: String, hostname: String) {
        kind = 13
        first = address
        second = hostname
    }

    /**
     * third gathers the tasks started by launch that had not finished when launched, and
     * awaitTasks drains it.
     */
    constructor(scope: TaskScope) {
        kind = 29
        first = scope
        second = TaskLock()
        third = LinkedHashSet<Any?>()
    }

    /**
     * Inputs of isEnabledFor: second lazily supplies the per-host overrides and third the fallback
     * policy.
     */
    constructor(settings: SettingsSource, overrides: LazyValue?, defaults: DefaultPolicy) {
        kind = 4
        first = settings
        second = overrides
        third = defaults
    }

    constructor(owner: TabOwner, host: TabHost) {
        kind = 2
        first = owner
        second = host
        third = HashSet<Any?>()
    }

    /**
     * Creates the media session that updateSession feeds. Its callback receives this object, and
     * third later caches the last metadata key written.
     */
    constructor(activity: PictureInPictureActivity) {
        kind = 27
        val session = MediaSession(activity.applicationContext, "TVBroPictureInPicture")
        first = session
        session.setCallback(SessionCallback(this))
    }

    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            17 -> first = FixedQueue(6)
            22 -> {
                // Kind 22 collects MP4 metadata through addMetadata. second gathers the custom
                // entries, and third starts as a timestamp with both fields set to the current
                // time until a TimestampData entry replaces it.
                second = HashSet<Any?>()
                // Seconds since 1904-01-01, the epoch used by MP4 timestamps
                val time = System.currentTimeMillis() / 1000L + 2082844800L
                third = TimestampData(time, time)
            }
            28 -> {
                val mapper = ErrorUtils(5.toByte())
                val converter1 = ValueConverter(11.toByte())
                val converter2 = ValueConverter(12.toByte())
                first = mapper
                second = converter1
                third = converter2
            }
            else -> {}
        }
    }

    /**
     * Kind 21 serves the dispatchMenu methods. The providers sit in a CopyOnWriteArrayList, so
     * they can be added or removed while a dispatch iterates over them.
     */
    constructor(onInvalidate: Runnable) {
        kind = 21
        second = CopyOnWriteArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        first = onInvalidate
    }

    /**
     * Startup role used by getInstance, discoverAndInitialize and initialize. first maps each
     * component class to what it created, second collects the discovered classes, and third keeps
     * the application context rather than the passed one.
     */
    constructor(context: Context) {
        kind = 1
        third = context.applicationContext
        second = HashSet<Any?>()
        first = HashMap<Any?, Any?>()
    }

    /**
     * Layout role: first lists the match-constraint widgets found by
     * collectMatchConstraintWidgets, second is the WidgetMeasure reused by every measureWidget
     * call, and third is the root that resizeContainer lays out.
     */
    constructor(container: WidgetContainer) {
        kind = 6
        first = ArrayList<Any?>()
        second = WidgetMeasure()
        third = container
    }

    /**
     * Emoji role: first creates spans, second holds the trie root in its own third slot, and third
     * checks whether the font can draw a sequence. Each given sequence is run through processEmoji
     * once here with a limit of 1 and replaceAll true, so hasGlyph is never consulted during
     * construction.
     */
    constructor(repo: ObjectTriple, spanFactory: SpanFactory, glyphChecker: GlyphChecker, sequences: Set<*>) {
        kind = 15
        first = spanFactory
        second = repo
        third = glyphChecker
        if (!sequences.isEmpty()) {
            for (codePoints in sequences as Set<IntArray>) {
                // String(int[], offset, count) encodes supplementary code points as surrogate
                // pairs, so text can be longer than codePoints.
                val text = String(codePoints, 0, codePoints.size)
                val collector = TextHelper(text, 1.toByte())
                processEmoji(text, 0, text.length, 1, true, collector)
            }
        }
    }

    /**
     * Appends a silence skipper and a speed changer after the caller's stages and also keeps them
     * in second and third, so they can be reached without searching the array. With 3 stages the
     * array has 5 entries, and indices 3 and 4 hold the added pair.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 11
        val skipper = SilenceSkipper()
        // The skipper starts with nothing held, and its held and padding buffers share one empty
        // array.
        skipper.state = 0
        skipper.heldSize = 0
        skipper.outputSize = 0
        skipper.heldBuffer = Platform.EMPTY_BYTES
        skipper.paddingBuffer = skipper.heldBuffer
        val speedChanger = SpeedChanger()
        // Speed and pitch of 1 leave the audio unchanged until they are set otherwise.
        speedChanger.speed = 1.0f
        speedChanger.pitch = 1.0f
        val notSet = StageFormat.NOT_SET
        speedChanger.pendingInputFormat = notSet
        speedChanger.pendingOutputFormat = notSet
        speedChanger.inputFormat = notSet
        speedChanger.outputFormat = notSet
        speedChanger.buffer = AudioStage.EMPTY_BUFFER
        speedChanger.outputBuffer = speedChanger.buffer
        val chain = arrayOfNulls<AudioStage>(stages.size + 2)
        first = chain
        System.arraycopy(stages, 0, chain, 0, stages.size)
        second = skipper
        third = speedChanger
        chain[stages.size] = skipper
        chain[stages.size + 1] = speedChanger
    }

    /**
     * Media detection role: second maps keys to groups of DetectedMedia, which getDetectedMedia
     * flattens and merges.
     */
    constructor(host: TabHost) {
        kind = 25
        first = host
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Stores a single value. This suits roles that read only first, such as the load-error view
     * that onLoadError hides.
     */
    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        first = value
    }

    /**
     * Registers a stream event callback on the track's AudioTrack. Its events are run through a
     * PostingExecutor wrapping the Handler created here and kept in first.
     */
    constructor(track: OffloadTrack) {
        kind = 5
        third = track
        val created = Platform.createHandler(null)
        first = created
        val handler = created as Handler
        val callback = OffloadCallback(this)
        second = callback
        track.audioTrack.registerStreamEventCallback(PostingExecutor(handler, 0.toByte()), callback)
    }

    /**
     * Kind 12: first maps each RequestKey to the ResourceKey of the cache entry it references, so
     * releaseRequest can give back exactly one reference.
     */
    constructor(cache: ResourceCache, key: ResourceKey) {
        kind = 12
        third = cache
        first = HashMap<Any?, Any?>()
        second = key
    }

    constructor(controller: ViewController, view: View, parent: ViewGroup) {
        kind = 0
        third = controller
        first = view
        second = parent
    }

    /**
     * Line reader role: second is a queue of lines returned before reading more, first is the
     * reader, and third holds the line peeked by hasNextLine.
     */
    constructor(pendingLines: ArrayDeque<*>, reader: BufferedReader) {
        kind = 19
        second = pendingLines
        first = reader
    }

    /**
     * Holds the context only through a WeakReference, so this object does not keep it alive.
     * Device-id changes are delivered through a handler created by the engine's clock on its
     * playback looper.
     */
    constructor(engine: PlaybackEngine, context: Context) {
        kind = 16
        third = engine
        first = WeakReference(context)
        val listener = DeviceIdListener(this)
        second = listener
        val handler = engine.clock.createHandler(engine.playbackLooper, null)
        context.registerDeviceIdChangeListener(PostingExecutor(handler, 2.toByte()), listener)
    }

    /**
     * Whether ad blocking applies to the page at uri (kind 30, the hosts table's HostsDao in first):
     * it does unless the hosts table turns it off for the uri's host.
     */
    fun isBlockedUri(uri: Uri): Boolean {
        // A uri whose host is null, such as one without an authority, yields true without any
        // lookup.
        val host = uri.host ?: return true
        // The hosts table's own read (HostsDao's SettingsApi form of it suspends).
        val findByHostName: (String) -> SiteInfo? = (first as HostsDao)::findByHostName
        return findByHostName(host)?.adblock ?: true
    }

    /**
     * True once third holds an IOException. startLoading resets third to null, and maybeThrowError
     * rethrows whatever is stored there.
     */
    fun hasFatalError(): Boolean {
        return third as IOException? != null
    }

    /**
     * Caches the font check in the two low bits of the metadata flags: 0 means unchecked, 1 means
     * absent and 2 means present. Only when those bits are 0 is sequence[start, end) copied into
     * the cached builder and checked with PaintGlyphs; later calls read the cached bits. The
     * result is true only when the bits equal 2.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        var index = start
        if ((metadata.flags and 3) == 0) {
            val glyphChecker = third as GlyphChecker
            val item = metadata.getMetadataItem()
            val offset = item.fieldOffset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.bufferPosition)
            }
            // One builder is reused for every check instead of allocating a new one, and
            // setLength(0) clears the text left by the previous call.
            val builderCache = GlyphChecker.BUILDER_CACHE
            if (builderCache.get() == null) {
                builderCache.set(StringBuilder())
            }
            val builder = builderCache.get() as StringBuilder
            builder.setLength(0)
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint = glyphChecker.textPaint
            val text = builder.toString()
            val glyphFound = PaintGlyphs.hasGlyph(paint, text)
            val keptFlags = metadata.flags and 4
            // The bit of value 4 is kept. Example: flags 4 with the glyph found becomes 6, and
            // flags 4 without it becomes 5.
            metadata.flags = if (glyphFound) keptFlags or 2 else keptFlags or 1
        }
        return (metadata.flags and 3) == 2
    }

    /**
     * Peeks the next line into third without consuming it. It first takes queued lines as they
     * are, then reads from the reader, trimming characters up to space on both ends and skipping
     * lines that end up empty. Repeated calls return true for the same line until nextLine clears
     * third. At end of input third is null and the result is false.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        val pendingLines = second as ArrayDeque<*>
        if (third as String? == null) {
            if (!pendingLines.isEmpty()) {
                val line = pendingLines.poll() as String
                third = line
                return true
            }
            var trimmed: String
            do {
                val line = (first as BufferedReader).readLine()
                third = line
                if (line == null) {
                    return false
                }
                // Example: "  abc " becomes "abc", and a line of only tabs becomes empty and is
                // skipped.
                trimmed = line.trim { it <= ' ' }
                third = trimmed
            } while (trimmed.isEmpty())
        }
        return true
    }

    /**
     * Wraps the byte source in a StreamInput kept in third, which readPosition reports. It then
     * chooses the extractor once. With several candidates, each is sniffed in order, the first
     * that accepts wins, and the peek position is reset after every attempt. If none accepts, an
     * UnsupportedStreamException lists the candidates' names together with their sniff failure
     * details.
     */
    @Throws(IOException::class)
    fun initExtractor(reader: ByteReader, uri: Uri, headers: Map<*, *>, position: Long, length: Long, output: ExtractionOutput) {
        val input = StreamInput(reader, position, length)
        third = input
        // Only the first call selects an extractor. Later calls just install the new input and
        // return before init.
        if (second as StreamExtractor? != null) {
            return
        }
        val extractors = (first as ExtractorFactory).createExtractors(uri, headers)
        val count = extractors.size
        Checks.checkNonNegative(count, "expectedSize")
        val failureDetails = ReadOnlyListBuilder(count)
        val extractor: StreamExtractor
        if (extractors.size != 1) {
            var index = 0
            while (index < extractors.size) {
                val candidate = extractors[index]
                var sniffed = false
                try {
                    if (candidate.sniff(input)) {
                        second = candidate
                        sniffed = true
                    } else {
                        failureDetails.add(candidate.getSniffFailureDetails())
                    }
                } catch (e: EOFException) {
                    // Reaching the end while sniffing only means this extractor does not match
                } catch (e: Throwable) {
                    // Other errors reset the peek position and propagate, after checking that
                    // sniffing left the read position at the start unless an extractor was already
                    // chosen.
                    CommonUtils.checkState(second as StreamExtractor? != null || input.position == position)
                    input.peekPosition = 0
                    throw e
                }
                if (sniffed) {
                    input.peekPosition = 0
                    break
                }
                // The state check requires that a rejecting sniff only peeked, so the read
                // position still equals the given start position.
                CommonUtils.checkState(second as StreamExtractor? != null || input.position == position)
                input.peekPosition = 0
                index++
            }
            val selected = second as StreamExtractor?
            if (selected == null) {
                val message = "None of the available extractors (" +
                    TextHelper(", ").join(ListUtils.transform(ReadOnlyList.copyOf(extractors), NameMapper(10.toByte()))) +
                    ") could read the stream."
                throw UnsupportedStreamException(message, failureDetails.build())
            }
            extractor = selected
        } else {
            // A lone extractor is chosen without sniffing, so this branch can never raise
            // UnsupportedStreamException.
            extractor = extractors[0]
            second = extractor
        }
        // Reached on every path that selects an extractor, but not when one was already chosen,
        // since that path returns early.
        extractor.init(output)
    }

    /**
     * Decides per host. URLs under one fixed prefix always give false. Otherwise a per-host entry
     * in the lazily loaded overrides wins, and a null uri, a missing or empty host, or a host
     * without an entry falls back to the default policy. Example: an entry false for host a gives
     * false for any uri on a, while host b without an entry gives defaults.isEnabled().
     */
    fun isEnabledFor(uri: Uri?): Boolean {
        val defaults = third as DefaultPolicy
        var host: String? = null
        val url: String? = uri?.toString()
        // Checked before any host lookup, so no override can turn these pages on.
        if (url != null && url.startsWith("https://start.example/appcontent/home/", false)) {
            return false
        }
        if (uri != null) {
            val uriHost = uri.host
            if (uriHost != null) {
                // An empty host string is treated like a missing one, and the overrides are then
                // never loaded.
                if (uriHost.length > 0) {
                    host = uriHost
                }
                if (host != null) {
                    val override = ((second as LazyValue).getValue() as HostOverrides).byHost.get(host) as Boolean?
                    if (override != null) {
                        return override
                    }
                    return defaults.isEnabled()
                }
            }
        }
        return defaults.isEnabled()
    }

    /**
     * True while a LoadTask sits in second; startLoading puts it there.
     */
    fun isLoading(): Boolean {
        return second as LoadTask? != null
    }

    /**
     * Copies the widget's behaviors and size into the shared WidgetMeasure, lets the measurer fill
     * in the measured values, then writes them back. A dimension with behavior 3, a positive ratio
     * and match default 4 is passed to the measurer as behavior 1. The result tells the caller
     * whether the measurer asked for another solver pass.
     */
    fun measureWidget(strategy: Int, widget: LayoutWidget, measurer: WidgetMeasurer): Boolean {
        val measure = second as WidgetMeasure
        val behaviors = widget.dimensionBehaviors
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.needsSolverPass = false
        measure.measureStrategy = strategy.toByte()
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // Overrides the flag copied just above: a baseline counts only when its distance is
        // positive, so a reported baseline at 0 gives false.
        widget.hasBaseline = widget.baselineDistance > 0
        measure.measureStrategy = 0
        return measure.needsSolverPass
    }

    /**
     * Returns the line peeked by hasNextLine and clears third, so the next call reads a fresh
     * line.
     */
    @Throws(IOException::class)
    fun nextLine(): String? {
        if (hasNextLine()) {
            val line = third as String?
            third = null
            return line
        }
        // With no line left this delegates to SimpleCallbacks.noMoreElements, and null is returned
        // only if that call returns normally.
        SimpleCallbacks.noMoreElements()
        return null
    }

    /**
     * Skips providers whose host state is below 1. For each of the others it scans the host's
     * fragments for a non-null one, and on finding one it calls Failures.unexpected and leaves the
     * loop. Hosts whose fragment list is empty or holds only nulls are passed over.
     */
    fun dispatchMenuCreated() {
        providers@ for (provider in second as CopyOnWriteArrayList<FragmentMenuProvider>) {
            val host = provider.host
            if (host.currentState < 1) {
                continue
            }
            val iterator = host.store.getFragments().iterator()
            do {
                if (!iterator.hasNext()) {
                    continue@providers
                }
            } while (iterator.next() == null)
            Failures.unexpected()
            break
        }
    }

    /**
     * Hides the view in first so it takes no layout space. The error itself is not inspected.
     */
    fun onLoadError(error: Throwable) {
        (first as View).visibility = View.GONE
    }

    /**
     * Runs the same provider and fragment scan as dispatchMenuCreated.
     */
    fun dispatchMenuPrepared() {
        providers@ for (provider in second as CopyOnWriteArrayList<FragmentMenuProvider>) {
            val host = provider.host
            if (host.currentState < 1) {
                continue
            }
            val iterator = host.store.getFragments().iterator()
            do {
                if (!iterator.hasNext()) {
                    continue@providers
                }
            } while (iterator.next() == null)
            Failures.unexpected()
            break
        }
    }

    /**
     * Runs the same provider and fragment scan as dispatchMenuCreated.
     */
    fun dispatchMenuClosed() {
        providers@ for (provider in second as CopyOnWriteArrayList<FragmentMenuProvider>) {
            val host = provider.host
            if (host.currentState < 1) {
                continue
            }
            val iterator = host.store.getFragments().iterator()
            do {
                if (!iterator.hasNext()) {
                    continue@providers
                }
            } while (iterator.next() == null)
            Failures.unexpected()
            break
        }
    }

    /**
     * Connects a plain socket to the address on port 853 with a 5 second connect timeout, layers
     * TLS over it for hostname, and sets a 5 second read timeout on the result. Because autoClose
     * is true, closing the TLS socket also closes the plain one. On any IOException the plain
     * socket is closed before the exception is rethrown.
     */
    @Throws(IOException::class)
    fun openTlsSocket(): SSLSocket {
        val address = first as String
        val hostname = second as String
        val socket = Socket()
        try {
            socket.connect(InetSocketAddress(InetAddress.getByName(address), 853), 5000)
            val factory: SocketFactory = SSLSocketFactory.getDefault()
            val tlsSocket = (factory as SSLSocketFactory).createSocket(socket, hostname, 853, true) as SSLSocket
            tlsSocket.soTimeout = 5000
            tlsSocket.startHandshake()
            // startHandshake does not check the certificate's name on a raw SSLSocket, so the
            // hostname is verified explicitly against the session here.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, tlsSocket.session)) {
                tlsSocket.close()
                throw SSLPeerUnverifiedException("The certificate of " + address + " is not for " + hostname)
            }
            return tlsSocket
        } catch (e: IOException) {
            socket.close()
            throw e
        }
    }

    /**
     * Walks the range one code point at a time through the emoji trie and reports each complete
     * match to callback.handleEmoji. It stops after maxEmojiCount reported matches, when the
     * callback returns false, or at end. A match qualifies only if it spans more than one code
     * point or has emoji presentation. Unless replaceAll is set, a match is also reported only
     * when hasGlyph says the font cannot draw it. The result comes from callback.getResult.
     */
    fun processEmoji(sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, replaceAll: Boolean, callback: EmojiCallback): Any? {
        val matcher = EmojiMatcher((second as ObjectTriple).third as EmojiTrieNode)
        var index = start
        // The first code point is read before the loop, so start must be a valid index into
        // sequence.
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var keepGoing = true
        outer@ while (true) {
            // Each pass of outer starts a new candidate at index, and emojiStart records where
            // that candidate began.
            val emojiStart = index
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val child = matcher.currentNode.children.get(codePoint) as EmojiTrieNode?
                // 1: no emoji here, 2: keep matching, 3: emoji found
                val action: Int
                // When not mid-match, a child of the current node starts a match of depth 1, and
                // anything else means no emoji here.
                if (matcher.state != 2) {
                    if (child != null) {
                        matcher.state = 2
                        matcher.currentNode = child
                        matcher.depth = 1
                        action = 2
                    } else {
                        matcher.reset()
                        action = 1
                    }
                } else if (child != null) {
                    matcher.currentNode = child
                    matcher.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    matcher.reset()
                    action = 1
                } else if (codePoint == 65039) {
                    action = 2
                } else {
                    // No child exists for this code point, so the match ends here. It counts only
                    // if the node reached has metadata, and at depth 1 it also needs emoji
                    // presentation. The ending code point is not consumed.
                    val node = matcher.currentNode
                    if (node.metadata != null) {
                        if (matcher.depth == 1) {
                            if (!matcher.hasEmojiPresentation()) {
                                matcher.reset()
                                action = 1
                            } else {
                                matcher.flushNode = matcher.currentNode
                                matcher.reset()
                                action = 3
                            }
                        } else {
                            matcher.flushNode = node
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.reset()
                        action = 1
                    }
                }
                matcher.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            // A match the font already draws is left alone when replaceAll is
                            // false. It does not count toward maxEmojiCount, and index stays on
                            // the ending code point, which starts the next candidate.
                            if (!replaceAll && hasGlyph(sequence, emojiStart, index, matcher.flushNode.metadata)) {
                                continue@outer
                            }
                            // The callback's return value decides whether scanning continues after
                            // this match.
                            keepGoing = callback.handleEmoji(sequence, emojiStart, index, matcher.flushNode.metadata)
                            emojiCount++
                            continue@outer
                        }
                        continue
                    }
                    // Moves past the code point, two chars for a surrogate pair. The next code
                    // point is read only while index is below end.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // No emoji here, so scanning restarts one code point after the candidate's start,
                // which still finds a sequence that begins inside it. Example: if a candidate
                // fails on its fourth code point, scanning resumes at its second.
                index = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // When the range ends mid-match, the pending node is reported under the same rules as
            // inside the loop, but the callback's return value and the count are not used
            // afterwards.
            if (matcher.state == 2 && matcher.currentNode.metadata != null &&
                (matcher.depth > 1 || matcher.hasEmojiPresentation()) && emojiCount < maxEmojiCount && keepGoing &&
                (replaceAll || !hasGlyph(sequence, emojiStart, index, matcher.currentNode.metadata))
            ) {
                callback.handleEmoji(sequence, emojiStart, index, matcher.currentNode.metadata)
            }
            return callback.getResult()
        }
    }

    /**
     * Cancels any current task with the argument true, queues the callback on the loader's
     * executor, then shuts the executor down. Shutdown still lets queued work, including that
     * callback, run, but accepts nothing new.
     */
    fun release(callback: ReleaseCallback?) {
        val executor = first as ReleasableExecutor
        val task = second as LoadTask?
        if (task != null) {
            task.cancel(true)
        }
        if (callback != null) {
            executor.execute(RunnableTask(callback, 8.toByte()))
        }
        executor.service.shutdown()
    }

    /**
     * Gives back one reference to the cache entry behind request. The mapping is removed here, and
     * the entry's refCount is decremented under the entry's own lock. A request not present in
     * first makes remove return null, which the non-null cast rejects with an exception. An entry
     * that is no longer in the cache is skipped.
     */
    fun releaseRequest(request: RequestKey) {
        val key = (first as HashMap<Any?, Any?>).remove(request) as ResourceKey
        val entry = (third as ResourceCache).entries.get(key) as ResourceEntry?
        if (entry != null) {
            synchronized(entry) {
                entry.refCount--
            }
        }
    }

    /**
     * Keeps every non-XML item as it is and keeps the list order. An XML item survives only when
     * the classifier in first reports DASH, and then it survives as a DetectedMedia.copyOf copy
     * with all overrides null and the mask 509.
     */
    fun filterManifests(list: List<*>): ArrayList<DetectedMedia> {
        val result = ArrayList<DetectedMedia>()
        for (item in list as List<DetectedMedia>) {
            var media: DetectedMedia? = item
            if (item.type == MediaType.XML) {
                if ((first as (String) -> Any?)(item.url) == ManifestKind.DASH) {
                    media = DetectedMedia.copyOf(item, null, null, null, null, null, null, null, 509)
                } else {
                    media = null
                }
            }
            if (media != null) {
                result.add(media)
            }
        }
        return result
    }

    /**
     * Applies the new size with the container's minimums set to 0, then restores the old minimums,
     * clamping negative ones to 0, and lays out the root in third with the given mode. Example: a
     * minWidth of -5 comes back as 0, and 120 stays 120.
     */
    fun resizeContainer(container: WidgetContainer, layoutMode: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = third as WidgetContainer
        root.layoutMode = layoutMode
        root.layout()
    }

    /**
     * Must run on a thread with a Looper, because the task binds to the current looper and the !!
     * fails otherwise. It clears any fatal error, creates the task with the current elapsed time
     * as its start time, and requires that no task is already in second before storing and
     * starting the new one.
     */
    fun startLoading(loadable: Loadable, callback: LoadCallback, minRetryCount: Int) {
        val looper = Looper.myLooper()!!
        third = null
        val startTimeMs = SystemClock.elapsedRealtime()
        val task = LoadTask(this, looper, loadable, callback, minRetryCount, startTimeMs)
        CommonUtils.checkState(second as LoadTask? == null)
        second = task
        task.start()
    }

    /**
     * Mirrors a player snapshot into the media session, and a null snapshot changes nothing. The
     * title falls back from the media title to the last path segment, then the host, then the
     * whole url, skipping blank values. Metadata is rebuilt only when title, host or duration
     * differ from the key cached in third, while the playback state is pushed on every call.
     */
    fun updateSession(state: PlayerSnapshot?) {
        val session = first as MediaSession
        if (state == null) {
            return
        }
        val playback = state.playback
        val durationSeconds: Number? = playback.duration
        val media = state.media
        val url = media.url
        val title = media.title?.takeIf { !it.isBlank() }
            ?: Uri.parse(url).lastPathSegment?.takeIf { !it.isBlank() }
            ?: Uri.parse(url).host
            ?: url
        val host = Uri.parse(url).host
        var durationMs: Long? = null
        if (durationSeconds != null) {
            // Durations arrive in seconds. Example: 12.5 becomes 12500 ms, with any fraction of a
            // millisecond truncated.
            durationMs = (durationSeconds.toDouble() * 1000.0).toLong()
        }
        val metadataKey = SessionMetadataKey(title, host, durationMs)
        if (metadataKey != third as SessionMetadataKey?) {
            third = metadataKey
            val builder = MediaMetadata.Builder().putString("android.media.metadata.TITLE", title)
                .putString("android.media.metadata.DISPLAY_TITLE", title)
            if (host != null) {
                builder.putString("android.media.metadata.ARTIST", host)
                builder.putString("android.media.metadata.DISPLAY_SUBTITLE", host)
            }
            if (durationMs != null) {
                builder.putLong("android.media.metadata.DURATION", durationMs)
            }
            val metadata = builder.build()
            session.setMetadata(metadata)
        }
        // An error outranks stopped, stopped outranks playing, and buffering applies only while
        // playing. The values used are PlaybackState's error, stopped, buffering, playing and
        // paused states.
        val playbackState: Int
        if (state.error != null) {
            playbackState = 7
        } else if (state.isStopped) {
            playbackState = 1
        } else if (playback.isPlaying) {
            if (state.isBuffering) {
                playbackState = 6
            } else {
                playbackState = 3
            }
        } else {
            playbackState = 2
        }
        // One of two fixed action masks is chosen, depending on whether a duration is known.
        val actions = if (durationSeconds != null) 847L else 591L
        // Speed is reported only while playing. A speed of 0 tells the session that the position
        // is not advancing.
        val speed = if (playbackState == 3) playback.speed.toFloat() else 0.0f
        // Position is converted from seconds to ms. updateTime is passed through as the moment at
        // which that position was sampled.
        val newState = PlaybackState.Builder().setActions(actions)
            .setState(playbackState, (playback.position * 1000.0).toLong(), speed, playback.updateTime)
            .build()
        session.setPlaybackState(newState)
    }

    /**
     * Rebuilds first from scratch with every child whose horizontal or vertical behavior is 3,
     * then marks the container's dependency graph as needing an update.
     */
    fun collectMatchConstraintWidgets(container: WidgetContainer) {
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = container.children.size
        for (index in 0 until size) {
            val widget = container.children.get(index) as LayoutWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        container.dependencyGraph.needsUpdate = true
    }

    /**
     * Flattens all groups in second, filters XML entries through filterManifests, and merges items
     * that share a url. The first occurrence keeps its non-null fields, missing fields are filled
     * from later duplicates, and its sources are replaced only when empty. The merged list is
     * sorted by MediaOrder, pruned of duplicate HLS variants, and cut to at most 50 items.
     */
    fun getDetectedMedia(): List<DetectedMedia> {
        val merged = LinkedHashMap<String, DetectedMedia>()
        val groups = (second as LinkedHashMap<*, *>).values
        val all = ArrayList<DetectedMedia>()
        for (group in groups) {
            all.addAll(group as Iterable<DetectedMedia>)
        }
        for (item in filterManifests(all)) {
            var media = item
            val existing = merged[item.url]
            val url = item.url
            if (existing != null) {
                // Example: if the existing item has title null and width 640 and the later one has
                // title T and width 1280, the merge keeps width 640 and takes title T.
                val title = existing.title ?: item.title
                val mimeType = existing.mimeType ?: item.mimeType
                val thumbnailUrl = existing.thumbnailUrl ?: item.thumbnailUrl
                val width = existing.width ?: item.width
                val height = existing.height ?: item.height
                val duration = existing.duration ?: item.duration
                var sources = existing.sources
                if (sources.isEmpty()) {
                    sources = item.sources
                }
                media = DetectedMedia.copyOf(existing, title, mimeType, thumbnailUrl, width, height, duration, sources, 3)
            }
            // The LinkedHashMap keeps the first-seen order of urls, so the sort below is the only
            // reordering.
            merged[url] = media
        }
        val values = merged.values
        return removeDuplicateVariants(values.sortedWith(MediaOrder(this, 8.toByte()))).take(50)
    }

    /**
     * First collects every playlist url listed by any master playlist in the list. It then keeps
     * items in order, except HLS items that are such variants or that extend an earlier kept HLS
     * url. A url extends an earlier one when both split into the same base and its segments start
     * with the earlier url's segments, either directly or after removing one of its own segments.
     * Non-HLS items are always kept.
     */
    fun removeDuplicateVariants(list: List<*>): ArrayList<DetectedMedia> {
        val variantUrls = HashSet<Any?>()
        for (media in list as List<DetectedMedia>) {
            val info = (first as (String) -> Any?)(media.url)
            val master: MasterPlaylist? = if (info is MasterPlaylist) info else null
            variantUrls.addAll(master?.playlists ?: emptyList<Any?>())
        }
        val seenPlaylists = ArrayList<String>()
        val result = ArrayList<DetectedMedia>()
        outer@ for (media in list) {
            val url = media.url
            if (media.type == MediaType.HLS) {
                if (variantUrls.contains(url)) {
                    continue
                }
                if (!seenPlaylists.isEmpty()) {
                    for (seen in seenPlaylists) {
                        if (url != seen) {
                            val seenParts = PlaylistUrls.split(seen)
                            if (seenParts != null) {
                                val seenBase = seenParts.first as String?
                                val seenSegments = seenParts.second as List<*>
                                val parts = PlaylistUrls.split(url)
                                if (parts != null) {
                                    val base = parts.first as String?
                                    val segments = parts.second as List<*>
                                    if (base == seenBase) {
                                        // Example: if a kept url has segments [a, b], a url with
                                        // segments [a, b, c] is dropped.
                                        if (segments.size >= seenSegments.size &&
                                            segments.subList(0, seenSegments.size) == seenSegments
                                        ) {
                                            continue@outer
                                        }
                                        // Also treat it as a duplicate when dropping one path segment makes it match
                                        if ((0..segments.size - 1).any { skipped ->
                                                val reduced = segments.filterIndexed { index, _ -> index != skipped }
                                                // Example: if a kept url has segments [a, b], a url
                                                // with segments [a, x, b] matches once x is removed.
                                                reduced.size >= seenSegments.size &&
                                                    reduced.subList(0, seenSegments.size) == seenSegments
                                            }
                                        ) {
                                            continue@outer
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only kept HLS urls are remembered, so a dropped url never becomes the reference
                // for later ones.
                seenPlaylists.add(url)
            }
            result.add(media)
        }
        return result
    }

    override fun getContentInfo(): Any? {
        return null
    }

    override fun report(code: Int, message: String) {
        (second as ChainNode).report(code, message)
    }

    /**
     * Delivers the event to the handlers of the node after the head, which must be an EventSource.
     */
    override fun dispatch(event: EventPayload, callback: TaskCallback) {
        ListUtils.dispatchTo(((second as ChainNode).next as EventSource).handlers, event, callback)
    }

    /**
     * Writes one whole sample per call. Under the shifter's lock, its time is the shifter's last
     * sample time plus its offset, or its first sample time before any sample has been seen.
     * Nothing is written while either the time or the offset is TIME_UNSET. When the offset has
     * changed, the format is rebuilt with the new subsample offset and announced before the data.
     */
    override fun consume(data: ParsableBytes) {
        val adjuster = second as TimestampShifter
        val sampleTimeUs = synchronized(adjuster) {
            val lastSampleTimeUs = adjuster.lastSampleTimeUs
            if (lastSampleTimeUs != TIME_UNSET) lastSampleTimeUs + adjuster.offsetUs else adjuster.getFirstSampleTime()
        }
        val offsetUs = synchronized(adjuster) {
            adjuster.offsetUs
        }
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = first as TrackFormat
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                first = updated
                (third as SampleOutput).format(updated)
            }
            // All remaining bytes form a single sample, written with flags 1 and offset 0.
            val size = data.bytesLeft()
            (third as SampleOutput).sampleData(size, data)
            (third as SampleOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Must run before consume. It stores the timestamp shifter, generates the id before reading
     * it, opens a track with type 5, and sends the initial format from first.
     */
    override fun init(adjuster: TimestampShifter, output: TrackProvider, idGenerator: TrackIds) {
        second = adjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val trackOutput = output.track(idGenerator.trackId, 5)
        third = trackOutput
        trackOutput.format(first as TrackFormat)
    }

    /**
     * A stored fatal error always wins. Otherwise the current task's error is rethrown only once
     * the task has failed more times than its minimum retry count. Example: with minRetryCount 3,
     * failures 1 to 3 pass silently here and the fourth is thrown.
     */
    override fun maybeThrowError() {
        val fatalError = third as IOException?
        if (fatalError != null) {
            throw fatalError
        }
        val task = second as LoadTask?
        if (task != null) {
            val minRetryCount = task.minRetryCount
            val error = task.currentError
            if (error != null && task.errorCount > minRetryCount) {
                throw error
            }
        }
    }

    /**
     * Sends one query and reads one reply over a cached TLS connection while holding this object's
     * lock, so only one exchange uses the socket at a time. A connection that fails is closed and
     * forgotten. A failure on a reused connection, which may have gone stale, is retried once on a
     * new one, while a failure on a new connection or a second failure propagates.
     */
    @Throws(IOException::class)
    override fun send(query: ByteArray): ByteArray {
        return synchronized(this) {
            var attempt = 0
            while (attempt < 2) {
                var socket: Socket? = third as SSLSocket?
                val reused = socket != null
                if (socket == null) {
                    socket = openTlsSocket()
                    third = socket
                }
                val response: ByteArray
                try {
                    // Messages are framed with a two-byte length prefix
                    val output = DataOutputStream(socket.getOutputStream())
                    // writeShort keeps only the low 16 bits of the size, so a query must not
                    // exceed 65535 bytes.
                    output.writeShort(query.size)
                    output.write(query)
                    output.flush()
                    val input = DataInputStream(socket.getInputStream())
                    // The reply length ranges from 0 to 65535. readFully throws EOFException, an
                    // IOException, if the stream ends early, which triggers the failure path.
                    response = ByteArray(input.readUnsignedShort())
                    input.readFully(response)
                } catch (e: IOException) {
                    // This thread already holds the lock here, so the nested synchronized
                    // re-enters it at once.
                    synchronized(this) {
                        try {
                            val broken = third as SSLSocket?
                            if (broken != null) {
                                broken.close()
                            }
                        } catch (e1: IOException) {
                            // The connection is dropped anyway
                        }
                        third = null
                    }
                    // A reused connection may have been closed by the server; retry once on a new one
                    if (!reused || attempt == 1) {
                        throw e
                    }
                    attempt++
                    continue
                }
                return response
            }
            throw IOException("Unreachable")
        }
    }

    /**
     * The content-info methods read first as the content uri, second as the description and third
     * as an optional link uri; requestPermission does nothing.
     */
    override fun getDescription(): ClipDescription {
        return second as ClipDescription
    }

    override fun getContentUri(): Uri {
        return first as Uri
    }

    override fun requestPermission() {}

    /**
     * Collects the flow in first through a MappingCollector built from the collector state in
     * second and the mapping function in third.
     */
    override suspend fun collect(collector: ValueCollector) {
        (first as ValueFlow).collect(MappingCollector(collector, second as CollectorState, third as (Any?) -> Any?))
    }

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * Appends requests for one representation of one period. Without a segment index, the whole
     * base url becomes a single entry. Otherwise the segment count for the period duration is
     * required, and -1 is rejected as live. An optional initialization range is added to third
     * once, and its index is shared by every segment of this call. Each segment's start time is
     * shifted by the period start.
     */
    @Throws(UnsupportedStreamError::class)
    fun addSegments(representation: StreamRepresentation, periodIndex: Int, periodStartUs: Long, periodDurationUs: Long) {
        val initRequests = third as ArrayList<Any?>
        val segments = second as ArrayList<Any?>
        val baseAddresses = representation.baseAddresses
        // Only the first base address is used, and an empty list makes first() throw
        // NoSuchElementException.
        val baseUrl = (baseAddresses.first() as BaseAddress).url
        val indexed: IndexedRepresentation? = if (representation is IndexedRepresentation) representation else null
        if (indexed == null) {
            // The entry's index is the list size before adding, so each index matches the entry's
            // position in second.
            segments.add(SegmentEntry(segments.size, ByteRangeRequest(baseUrl, 0L, null, 14), null, periodIndex, periodStartUs, periodDurationUs))
            return
        }
        val table = indexed.segmentTable
        val segmentCount = table.getSegmentCount(periodDurationUs)
        if (segmentCount == -1L) {
            throw UnsupportedStreamError(UnsupportedReason.LIVE)
        }
        val initialization = representation.initializationUri
        val initIndex: Int?
        if (initialization != null) {
            val resolved = Helpers.resolveUrl(baseUrl, initialization.reference)
            val start = initialization.start
            val length = initialization.length
            // A length of -1 is stored as null, so the range has no end. Example: start 0 with
            // length 500 gives a 500-byte range, while start 0 with length -1 gives an open range.
            initRequests.add(ByteRangeRequest(resolved, start, if (length != -1L) length else null, 8))
            initIndex = initRequests.size - 1
        } else {
            initIndex = null
        }
        var segmentNum = table.firstSegmentNum
        // Example: firstSegmentNum 5 with count 3 visits segments 5, 6 and 7.
        val lastSegmentNum = segmentNum + segmentCount
        while (segmentNum < lastSegmentNum) {
            val segmentUri = table.getSegmentUrl(indexed, segmentNum)
            val resolved = Helpers.resolveUrl(baseUrl, segmentUri.reference)
            val start = segmentUri.start
            val length = segmentUri.length
            val request = ByteRangeRequest(resolved, start, if (length != -1L) length else null, 8)
            segments.add(
                SegmentEntry(
                    segments.size, request, initIndex, periodIndex,
                    table.getSegmentTimeUs(segmentNum) + periodStartUs, table.getSegmentDurationUs(segmentNum, periodDurationUs)
                )
            )
            segmentNum += 1L
        }
    }

    /**
     * Files an MP4 metadata entry into a slot. Ignored types are dropped first, a primary entry or
     * a timestamp replaces the previous one, custom entries accumulate in the set in second, and
     * any other type goes to SimpleCallbacks.unsupported.
     */
    fun addMetadata(entry: Mp4Metadata) {
        if (entry is IgnoredMetadata) {
            return
        }
        if (entry is PrimaryMetadata) {
            first = entry
            return
        }
        if (entry is TimestampData) {
            third = entry
            return
        }
        if (entry is CustomMetadata) {
            (second as HashSet<Any?>).add(entry)
            return
        }
        SimpleCallbacks.unsupported("Unsupported metadata")
    }

    /**
     * Repeats until the set is empty: it waits on a snapshot of all tracked tasks, then removes
     * the finished ones. Tasks added while waiting are handled in the next round.
     */
    suspend fun awaitTasks() {
        val tasks = third as LinkedHashSet<*>
        while (!tasks.isEmpty()) {
            Helpers.awaitAll(tasks.toList())
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next() as BackgroundTask
                if (task.isFinished()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Cancels the current task with the argument false. Unlike release, this requires a task to be
     * present, and the non-null cast throws otherwise.
     */
    fun cancelLoading() {
        val task = second as LoadTask
        task.cancel(false)
    }

    /**
     * Closes the panel's menu before passing the chosen id, which may be null, to the callback in
     * third.
     */
    override fun onItemSelected(id: Long?) {
        (first as DownloadsPanelView).dismissMenu()
        (third as (Long?) -> Any?)(id)
    }

    /**
     * Treats each metadata key whose value equals the startup marker string as a class name, and
     * adds classes implementing StartupComponent to second. It then initializes every class in
     * second, sharing one in-progress set across them, and classes initialized by earlier calls
     * come from the cache. A class that cannot be loaded becomes a StartupFailure, and a null
     * bundle does nothing.
     */
    fun discoverAndInitialize(metadata: Bundle?) {
        val discovered = second as HashSet<Class<*>>
        val startupValue = (third as Context).getString(R.string.androidx_startup)
        if (metadata != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in metadata.keySet()) {
                    if (startupValue == metadata.getString(key, null)) {
                        val componentType = StartupComponent::class.java
                        val component = Class.forName(key)
                        if (componentType.isAssignableFrom(component)) {
                            discovered.add(component)
                        }
                    }
                }
                for (component in discovered) {
                    initialize(component, initializing)
                }
            } catch (e: ClassNotFoundException) {
                throw StartupFailure(e)
            }
        }
    }

    /**
     * Shows the empty view only when the new item list is empty, then submits the list to the
     * adapter's differ together with a callback built from the panel and the scroll target.
     */
    override fun onStateChanged(state: ObjectTriple, scrollTarget: ScrollTarget?) {
        val panel = first as DownloadsPanelView
        val emptyView: View = panel.binding.emptyView as TextView
        val items = state.first as List<*>
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val adapter = panel.adapter
        val commitCallback = TaskRunnable2(panel, scrollTarget, 12.toByte())
        adapter.differ.submitList(items, commitCallback)
    }

    /**
     * For kind 24, prints the name followed by the chained values in braces, separated by commas,
     * skipping the head node. Other kinds use the default representation. Example: name q with
     * values x and y gives q{x, y}.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            24 -> {
                val builder = StringBuilder(32)
                builder.append(first as String)
                builder.append('{')
                var node = second as ChainNode
                var separator = ""
                while (true) {
                    // Moves to the next node before reading a value, so the head's own value is
                    // never printed, and the loop ends at the first null link.
                    node = node.next as ChainNode? ?: return builder.append('}').toString()
                    val value = node.value as BrowserServices?
                    builder.append(separator)
                    if (value != null && BrowserServices::class.java.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    separator = ", "
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Creates each component once, depth first. Dependencies not yet initialized are created
     * before the component's own create call, and every result is cached in first. initializing
     * holds the chain currently being built, so meeting a class already in it means a cycle.
     * Example: if A depends on B and B on A, initializing A adds A, then B, and B's dependency on
     * A raises the IllegalStateException, which reaches the caller wrapped in StartupFailure.
     */
    fun initialize(component: Class<*>, initializing: HashSet<Class<*>>): Any? {
        val initialized = first as HashMap<Class<*>, Any?>
        val tracing = Checks.isTracingEnabled()
        var result: Any? = null
        try {
            if (tracing) {
                Trace.beginSection(component.simpleName)
            }
            if (initializing.contains(component)) {
                val message = "Cannot initialize " + component.name + ". Cycle detected."
                throw IllegalStateException(message)
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component)
                try {
                    // The class needs a no-argument constructor that reflection can call.
                    // Reflection errors, like errors in dependencies or in create, surface as
                    // StartupFailure.
                    val instance = component.getDeclaredConstructor().newInstance() as StartupComponent
                    val dependencies = instance.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (dependency in dependencies as List<Class<*>>) {
                            if (!initialized.containsKey(dependency)) {
                                initialize(dependency, initializing)
                            }
                        }
                    }
                    result = instance.create(third as Context)
                    // The component leaves the in-progress set only on success. On failure it
                    // stays there, but the exception ends the whole run.
                    initializing.remove(component)
                    initialized[component] = result
                } catch (e: Throwable) {
                    throw StartupFailure(e)
                }
            } else {
                result = initialized[component]
            }
        } finally {
            Trace.endSection()
        }
        return result
    }

    /**
     * Starts the body in the scope held in first. A task that has not finished yet is tracked in
     * third for awaitTasks, and a completion hook built from this object and the task is attached
     * to it.
     */
    fun launch(action: (Any?) -> Any?): LaunchedTask {
        val task = Launcher.start(first as TaskScope, null, TaskBody(this, action, null, 2.toByte()), 3)
        if (!task.isFinished()) {
            (third as LinkedHashSet<Any?>).add(task)
            val onDone = TaskCallback(this, task, 17.toByte())
            task.onCompletion(true, CompletionHook(onDone))
        }
        return task
    }

    /**
     * Fills a supported template and fetches it through the connection factory in first, with 3
     * second timeouts and no caches. Status 403 or 429 raises RateLimitedException, and any other
     * status except 200 raises IOException. The body is read in 8192-byte chunks, decoded with the
     * charset from the content type, and parsed as suggestions. HTTP connections are disconnected
     * on every exit.
     */
    @Throws(IOException::class)
    fun fetchSuggestions(template: String, query: String): List<*>? {
        val isSuggestionUrl = SuggestionUrls.isSupported(template)
        var connection: HttpURLConnection? = null
        if (isSuggestionUrl) {
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            // replace changes every occurrence, so a template containing [query] twice gets the
            // query in both places.
            var address = template.replace("[query]", encodedQuery)
            if (address.contains("[lang]", false)) {
                val encodedLanguage = URLEncoder.encode((third as ValueProvider).get() as String, "UTF-8")
                address = address.replace("[lang]", encodedLanguage)
            }
            val url = URL(address)
            val urlConnection = (first as (URL) -> Any?)(url) as URLConnection
            try {
                urlConnection.connectTimeout = 3000
                urlConnection.readTimeout = 3000
                urlConnection.useCaches = false
                urlConnection.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36"
                )
                urlConnection.setRequestProperty(
                    "Accept",
                    "application/x-suggestions+json,application/json,*/*;q=0.8"
                )
                // Accept-Language comes from second, independent of the [lang] value taken from
                // third.
                urlConnection.setRequestProperty("Accept-Language", (second as ValueProvider).get() as String)
                if (urlConnection is HttpURLConnection && urlConnection.responseCode != 200) {
                    val responseCode = urlConnection.responseCode
                    if (responseCode != 403 && responseCode != 429) {
                        throw IOException("HTTP " + responseCode)
                    }
                    throw RateLimitedException("HTTP " + responseCode)
                }
                val inputStream = urlConnection.getInputStream()
                val bytes = inputStream.use { stream ->
                    val buffer = ByteArrayOutputStream()
                    val chunk = ByteArray(8192)
                    while (true) {
                        val read = stream.read(chunk)
                        if (read < 0) {
                            break
                        }
                        buffer.write(chunk, 0, read)
                        // The size is checked after each write, so up to one chunk past the limit
                        // may be buffered before failing, while a body of exactly 65536 bytes is
                        // accepted.
                        if (buffer.size() > 65536) {
                            throw IOException("The answer is too long")
                        }
                    }
                    buffer.toByteArray()
                }
                return CommonUtils.parseSuggestions(String(bytes, Helpers.charsetOf(urlConnection.contentType)))
            } finally {
                if (urlConnection is HttpURLConnection) {
                    connection = urlConnection
                }
                connection?.disconnect()
            }
        }
        // Unsupported templates go to Failures.invalidArgument, and null is returned only if that
        // call returns normally.
        Failures.invalidArgument("Not an address of suggestions")
        return null
    }

    /**
     * Returns -1 until initExtractor has installed an input.
     */
    fun readPosition(): Long {
        val input = third as StreamInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    companion object {
        /**
         * Marks an unknown time and equals Long.MIN_VALUE plus one. consume writes nothing while
         * either of its times equals it.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Created by getInstance. Volatile so that the double-checked locking there publishes a
         * fully built object.
         */
        @Volatile
        @JvmField
        var instance: BrowserServices? = null

        @JvmField
        val LOCK = Any()

        @JvmField
        val STATE_CODES = intArrayOf(15, 16, 0, 1)

        @JvmField
        val RETRY_ACTION = LoadErrorAction(0, TIME_UNSET)

        @JvmField
        val NO_RETRY_ACTION = LoadErrorAction(2, TIME_UNSET)

        @JvmField
        val FATAL_ACTION = LoadErrorAction(3, TIME_UNSET)

        /**
         * True only for http or https with a non-empty host. The comparison is case-sensitive, so
         * a scheme of HTTP in upper case gives false.
         */
        @JvmStatic
        fun isHttpUrl(uri: Uri): Boolean {
            val scheme = uri.scheme
            if (scheme == "http" || scheme == "https") {
                val host = uri.host
                if (host != null && host.length != 0) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun handleDeleteKey(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if ((if (forwardDelete) spanStart == selectionStart else spanEnd == selectionStart) ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getInstance(context: Context): BrowserServices {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = BrowserServices(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * Widens a surrounding-text delete so any emoji span it touches is removed whole. With a
         * collapsed cursor it measures beforeLength back and afterLength forward, in chars or,
         * with inCodePoints, in code points. If any EmojiReplacementSpan meets that range, the
         * range grows to cover all such spans, is clamped to the text and deleted in one batch
         * edit, and true is returned. Otherwise nothing is deleted and the result is false.
         */
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: EmojiInputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end: Int
                    if (inCodePoints) {
                        // Step back over the given number of code points, a surrogate pair counting as one
                        var remainingBefore = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        backward@ do {
                            if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                                pairs@ while (true) {
                                    var pendingLow = false
                                    while (remainingBefore != 0) {
                                        // A low surrogate sets pendingLow, and the next char back
                                        // must then be its high surrogate, the two counting as one
                                        // code point. Running past the start clamps to 0 unless
                                        // half a pair is pending, and any unpaired surrogate sets
                                        // the start to -1.
                                        selectionStart--
                                        if (selectionStart < 0) {
                                            if (!pendingLow) {
                                                selectionStart = 0
                                                break
                                            }
                                            break@pairs
                                        }
                                        val ch = editable[selectionStart]
                                        if (pendingLow) {
                                            if (Character.isHighSurrogate(ch)) {
                                                remainingBefore--
                                                continue@pairs
                                            }
                                            break@pairs
                                        }
                                        if (!Character.isSurrogate(ch)) {
                                            remainingBefore--
                                            continue
                                        }
                                        if (Character.isHighSurrogate(ch)) {
                                            break@pairs
                                        }
                                        pendingLow = true
                                    }
                                    break@backward
                                }
                            }
                            selectionStart = -1
                        } while (false)
                        // Step forward the same way
                        var remainingAfter = Math.max(afterLength, 0)
                        end = editable.length
                        forward@ do {
                            // Mirrors the backward walk: a high surrogate must be followed by a
                            // low one. Reaching the end of the text stops the walk there unless
                            // half a pair is pending, and an unpaired surrogate sets end to -1.
                            if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                                pairs@ while (true) {
                                    var pendingHigh = false
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            end = selectionEnd
                                            break@forward
                                        }
                                        if (selectionEnd >= end) {
                                            if (pendingHigh) {
                                                break@pairs
                                            }
                                            break@forward
                                        }
                                        val ch = editable[selectionEnd]
                                        if (pendingHigh) {
                                            if (Character.isLowSurrogate(ch)) {
                                                remainingAfter--
                                                selectionEnd++
                                                break
                                            }
                                            break@pairs
                                        }
                                        if (!Character.isSurrogate(ch)) {
                                            remainingAfter--
                                            selectionEnd++
                                            continue
                                        }
                                        if (Character.isLowSurrogate(ch)) {
                                            break@pairs
                                        }
                                        selectionEnd++
                                        pendingHigh = true
                                    }
                                }
                            }
                            end = -1
                        } while (false)
                        // An unpaired surrogate on either side cancels the whole request.
                        if (selectionStart == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Char mode only clamps the range. Example: cursor 5, beforeLength 10 and
                        // afterLength 2 in a 6-char text give the range 0 to 6.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(selectionStart, end, EmojiReplacementSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Every intersecting span widens the range, so a delete that covers
                            // only half of an emoji still removes all of it.
                            selectionStart = Math.min(spanStart, selectionStart)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(selectionStart, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The batch edit groups the delete into one update of the input
                        // connection.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }
}
