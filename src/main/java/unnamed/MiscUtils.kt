/*
 * Collects stateless helpers in a companion object, along with an abstract instance contract whose
 * subclasses build typefaces and create intents and parse results. The main helper groups are AAC
 * AudioSpecificConfig parsing, PSSH box assembly, ASCII case folding, wildcard segment matching,
 * constraint-layout pinning, SQLite column lookup, transaction dispatch and font scoring. Several
 * helpers build on one another: parseAacConfig reads through parseSampleRate and maps channels
 * through CHANNEL_CONFIG_MAP, matchPathPattern repeatedly calls matchPatternSegment, and both
 * transaction runners obtain their context from selectDispatcher. The only shared mutable state is
 * the cached audioManager, which getAudioManager reads and writes under the companion's monitor.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.MotionEvent
import android.widget.EdgeEffect
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

abstract class MiscUtils {
    constructor()

    constructor(i: Int)

    open fun createFromResourceFont(context: Context, resources: Resources, i: Int,
               s: String?, format: Int): Typeface? {
        // The temporary file comes from CoroutineUtils.createHandle, and a null handle ends the
        // call with null before anything is copied.
        val file: File = CoroutineUtils.createHandle(context) ?: return null
        val tmp = try {
            if (CoroutineUtils.copyResourceToFile(file, resources, i)) {
                // Typeface.createFromFile reads the file while it still exists; the finally block
                // below deletes it on success, on a failed copy and on a RuntimeException alike.
                Typeface.createFromFile(file.path)
            } else null
        } catch (e: RuntimeException) {
            null
        } finally {
            file.delete()
        }
        return tmp
    }

    /**
     * By default there is no synchronous shortcut, so callers always get null unless a subclass
     * overrides this.
     */
    open fun getImmediateResult(context: Context, o: Any?): ImmediateResult? = null

    abstract fun createFromFontEntries(context: Context, ies: Array<FontEntry>,
                   style: Int): Typeface?

    abstract fun createFromFamilyEntry(context: Context, entry: FontFamilyEntry, resources: Resources,
                   style: Int): Typeface?

    abstract fun createIntent(context: Context, proxy: Any?): Intent?

    abstract fun parseResult(i: Int, intent: Intent?): Any?

    companion object {
        // Cached AudioManager, read and replaced only inside the synchronized getAudioManager.
        @JvmField
        var audioManager: AudioManager? = null

        // Sample rates in Hz, indexed by the 4-bit frequency index that parseSampleRate reads;
        // only indices 0–12 are valid, so index 3 gives 48000.
        @JvmField
        val SAMPLE_RATES: IntArray = intArrayOf(
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350
        )

        // Maps the 4-bit channel configuration to a channel count, with -1 marking values
        // parseAacConfig rejects as malformed; for example, config 7 maps to 8 channels and config
        // 8 maps to -1.
        @JvmField
        val CHANNEL_CONFIG_MAP: IntArray = intArrayOf(
            0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1
        )

        @JvmField
        val DEFAULTS: SharedDefaults = SharedDefaults()

        @JvmField
        val REMOVED_SENTINEL: Symbol = Symbol("REMOVED_TASK", 5.toByte())

        @JvmField
        val CLOSED_EMPTY_SENTINEL: Symbol = Symbol("CLOSED_EMPTY", 5.toByte())

        // Three flags, all false until code elsewhere sets them.
        @JvmField
        val ENABLED_FLAGS = BooleanArray(3)

        @JvmField
        val LOCK: Any = Any()

        // True only when every bit of `source` is present in the event's source bits, so a
        // composite source class matches only if all of its bits are set.
        @JvmStatic
        fun hasSource(motionEvent: MotionEvent, source: Int): Boolean {
            val sourceload = motionEvent.getSource()
            return (sourceload and source) == source
        }

        // A string containing ':' is accepted at once; otherwise every character must be a digit
        // or '.', because `c >= ':'` rejects anything above '9'. An empty string passes the loop
        // and returns true.
        @JvmStatic
        fun isDottedNumeric(s: String): Boolean {
            var rv = StringHelpers.containsChar(s, ':')
            if (!rv) {
                rv = true
                for (i in 0 until s.length) {
                    val c = s.get(i)
                    if ((c < '0' || c >= ':') && c != '.') {
                        rv = false
                        break
                    }
                }
            }
            return rv
        }

        @JvmStatic
        fun isUpperAscii(text: Char): Boolean {
            val dv = (text >= 'A') && (text <= 'Z')
            return dv
        }

        // Accepts Java whitespace and also Unicode space characters such as the no-break space,
        // which Character.isWhitespace alone rejects.
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // '^' in the pattern matches one separator character, or nothing once s is used up.
        @JvmStatic
        fun matchPatternSegment(
            s: String,
            k: Int,
            bs: ByteArray,
            i: Int,
            j: Int
        ): Int {
            // Returns the index in s just past the matched segment, or -1 on mismatch. For
            // example, s = "a/b", k = 1 and pattern "^b" consume '/' and 'b' and return 3.
            var k = k
            val m = s.length
            for (l in i until j) {
                val b = bs.get(l)
                if (b.toInt() != '^'.code) {
                    if (k >= m || s.get(k).code != b.toInt()) {
                        return -1
                    }
                } else {
                    if (k >= m) {
                        // `continue` skips the k++ below, so a trailing '^' consumes nothing and k
                        // stays at s.length.
                        continue
                    }
                    val c = s.get(k)
                    // Letters, digits, '_', '-', '.', '%' and all non-ASCII characters count as
                    // part of a name, so '^' refuses to match them.
                    if ((c.code >= 128)
                        || (c in 'a'..'z')
                        || (c in 'A'..'Z')
                        || (c in '0'..'9')
                        || c == '_'
                        || c == '-'
                        || c == '.'
                        || c == '%'
                    ) {
                        return -1
                    }
                }
                k++
            }
            return k
        }

        @JvmStatic
        fun combineEnumNames(ov: EnumTypeA, nk: EnumTypeB): String {
            // Joins the two constant names with a colon, giving the form "A:B".
            return ov.name + ":" + nk.name
        }

        // From API 31 the platform reports how much of the pull the edge effect actually consumed;
        // on older APIs onPull has no return value, so the full delta is reported as consumed.
        @JvmStatic
        fun onEdgeEffectPull(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edge, deltaDistance, displacement)
            } else {
                EdgeEffectApi21.onPull(edge, deltaDistance, displacement)
                deltaDistance
            }
        }

        // Reads an AAC AudioSpecificConfig from the bit reader and returns the sample rate,
        // channel count and codec string. The extended branch checks the profile-specific fields
        // and throws on unsupported object types or epConfig values.
        @JvmStatic
        @Throws(ParserException::class)
        fun parseAacConfig(
            data: BitReader,
            shouldParseExtendedCodec: Boolean
        ): AudioConfig {
            var audioObjectType = data.readBits(5)

            // Object type 31 is an escape, and the real type is 32 plus the next 6 bits, so an
            // escape followed by 3 yields type 35.
            if (audioObjectType == 31) {
                audioObjectType = 32 + data.readBits(6)
            }

            var sampleRate = parseSampleRate(data)

            var channelConfiguration: Int = data.readBits(4)

            // The codec string is built from the type read first, before the 5/29 branch below can
            // replace audioObjectType with the underlying type.
            val codecIdentifier = StringConcat.joinNumber(audioObjectType, "mp4a.40.")

            // Types 5 and 29 carry an explicit extension sample rate followed by the underlying
            // object type, so both are read again here, replacing the earlier values.
            if (audioObjectType == 5 || audioObjectType == 29 ) {
                sampleRate = parseSampleRate(data)
                audioObjectType = data.readBits(5)

                if (audioObjectType == 31) {
                    audioObjectType = 32 + data.readBits(6)
                }
                if (audioObjectType == 22) {
                    channelConfiguration = data.readBits(4)
                }
            }

            if (shouldParseExtendedCodec) {
                if (audioObjectType != 1
                    && audioObjectType != 2
                    && audioObjectType != 3
                    && audioObjectType != 4
                    && audioObjectType != 6
                    && audioObjectType != 7
                    && audioObjectType != 17
                    && audioObjectType != 19
                    && audioObjectType != 20
                    && audioObjectType != 21
                    && audioObjectType != 22
                    && audioObjectType != 23
                ) {
                    throw ParserException.unsupported("Unsupported audio object type: $audioObjectType")
                }

                // frameLengthFlag only triggers a warning; parsing continues regardless.
                if (data.readBit()) {
                    Logger.warn("AacUtil", "Unexpected frameLengthFlag = 1")
                }

                // When dependsOnCoreCoder is set, the 14-bit core coder delay that follows is
                // skipped.
                if (data.readBit()) {
                    data.skipBits(14)
                }

                val extensionFlag = data.readBit()

                // Configuration 0 is rejected only on this extended path; without extended parsing
                // it maps to 0 channels through CHANNEL_CONFIG_MAP.
                if (channelConfiguration == 0) {
                    throw UnsupportedOperationException()
                }
                if (
                    audioObjectType == 6
                    || audioObjectType == 20
                ) {
                    data.skipBits(3)
                }
                if (extensionFlag) {
                    if (audioObjectType == 22) {
                        data.skipBits(16)
                    }
                    if (
                        audioObjectType == 17
                        || audioObjectType == 19
                        || audioObjectType == 20
                        || audioObjectType == 23
                    ) {
                        data.skipBits(3)
                    }
                    data.skipBits(1)
                }
                // Only these object types carry the 2-bit epConfig field, and values 2 and 3 are
                // refused.
                if (audioObjectType == 17
                    || audioObjectType == 19
                    || audioObjectType == 20
                    || audioObjectType == 21
                    || audioObjectType == 22
                    || audioObjectType == 23
                ) {
                    val epConfig: Int = data.readBits(2)
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.unsupported("Unsupported epConfig: $epConfig")
                    }
                }
            }

            // channelConfiguration is a 4-bit value, so this lookup always stays within the
            // 16-entry table.
            val channelCount = CHANNEL_CONFIG_MAP[channelConfiguration]

            if (channelCount == -1) {
                throw ParserException.malformed(null, null)
            }

            return AudioConfig(sampleRate, channelCount, codecIdentifier)
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun parseSampleRate(bitReader: BitReader): Int {
            // Index 15 means an explicit 24-bit rate follows, indices 0–12 come from SAMPLE_RATES,
            // and 13 and 14 are malformed.
            val sampleFrequencyIndex = bitReader.readBits(4)
            if (sampleFrequencyIndex == 0x0F) {
                // Checks the remaining bits before reading so that a truncated header fails as
                // malformed input instead of reading past the end.
                if (bitReader.bitsLeft() < 24) {
                    throw ParserException.malformed("AAC header insufficient data", null)
                }
                return bitReader.readBits(24)
            } else if (sampleFrequencyIndex < 13) {
                return SAMPLE_RATES[sampleFrequencyIndex]
            } else {
                throw ParserException.malformed("AAC header wrong Sampling Frequency Index", null)
            }
        }

        @JvmStatic
        suspend fun runInTransaction(continuationFn: CoroutineFunction, transformFn: TransformScope): Any? {
            // Compatibility mode hands the whole task to CompatRunner and returns its result
            // directly.
            if (transformFn.inCompatibilityMode()) {
                return CompatRunner.run(CompatModeTask(transformFn, continuationFn, null, 1.toByte()), transformFn)
            }
            if (transformFn.inCompatibilityMode() && transformFn.isOpen() && transformFn.isInTransaction()) {
                return transformFn.useConnection(false, ConnectionTask(transformFn, null, continuationFn, 1.toByte()))
            }
            // Outside compatibility mode the block runs under the context chosen by
            // selectDispatcher with z set to true, which reuses any dispatcher already present in
            // the caller's context.
            val context = selectDispatcher(transformFn, true)
            return withContext(context, DispatchedTask(null, continuationFn, transformFn))
        }

        @JvmStatic
        suspend fun runInTransactionNested(
            continuationFn: CoroutineFunction,
            transformFn: TransformScope,
            inclusive: Boolean, discardAfterRetval: Boolean): Any? {
            // Inside an open transaction in compatibility mode the block reuses the connection,
            // with `inclusive` passed as the connection flag; otherwise it switches context the
            // same way runInTransaction does.
            if (transformFn.inCompatibilityMode() && transformFn.isOpen() && transformFn.isInTransaction()) {
                return transformFn.useConnection(
                    inclusive,
                    NestedConnectionTask(null, continuationFn, transformFn, discardAfterRetval, inclusive)
                )
            }
            val context = selectDispatcher(transformFn, discardAfterRetval)
            return withContext(
                context,
                NestedDispatchedTask(null, continuationFn, transformFn, inclusive, discardAfterRetval)
            )
        }

        @JvmStatic
        fun readFully(reader: Reader): String {
            val writer = StringWriter()
            // Copies in chunks of 8192 characters until read returns -1. The reader is not closed
            // here, so the caller keeps ownership of it.
            val cs = CharArray(8192)
            var read = reader.read(cs)
            while (read >= 0) {
                writer.write(cs, 0, read)
                read = reader.read(cs)
            }
            return writer.toString()
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, from: Int, to: Int) {
            // Nulls the half-open range [from, to), so from == to changes nothing.
            for (i in from until to) {
                array[i] = null
            }
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (!value.isNaN()) {
                // Math.round rounds half up and clamps results outside the Int range to
                // Int.MIN_VALUE or Int.MAX_VALUE.
                return Math.round(value)
            }
            Preconditions.fail("Cannot round NaN value.")
            return 0
        }

        @JvmStatic
        fun findIndexOfCodec(codecName: String): Int {
            // Names that are not found, and names at or beyond Navigator.count, both map to
            // Navigator.count, which acts as the "not found" index.
            val index = CodecNames.names.indexOf(codecName)
            return if (index < 0 || index >= Navigator.count) {
                Navigator.count
            } else index
        }

        // Removes matching elements after index `to`, then every element in [from, to).
        @JvmStatic
        fun pruneList(list: MutableList<Any?>, filter: ElementFilter, from: Int, to: Int) {
            // Both loops run backwards so that each removal shifts only elements already visited.
            // The element at `to` is never tested or removed; with size 6, from 1 and to 3,
            // indices 5 and 4 are filtered, index 3 stays, and indices 2 and 1 are removed.
            for (index in list.size - 1 downTo to + 1) {
                if (filter.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            for (index in to - 1 downTo from) {
                list.removeAt(index)
            }
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: OwnerCollection): String {
            // The capacity estimate allows about three characters per element plus the brackets,
            // and the builder grows if elements print longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // An element that is the owning collection itself prints as a placeholder, which
                // prevents infinite recursion through its own toString.
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun toLowerAscii(input: String): String {
            val inputLength = input.length
            // Returns the same instance when no uppercase letter occurs, and copies only from the
            // first uppercase position onward.
            for (i in 0 until inputLength) {
                if (isUpperAscii(input[i])) {
                    val arr = input.toCharArray()
                    for (retval in i until inputLength) {
                        if (isUpperAscii(arr[retval]))
                            // XOR with 0x20 flips the ASCII case bit, so 'A' (65) becomes 'a'
                            // (97); non-ASCII letters are left alone.
                            arr[retval] = (arr[retval].code xor (1 shl 5)).toChar()
                    }
                    return String(arr)
                }
            }
            return input
        }

        @JvmStatic
        fun toUpperAscii(lower: String): String {
            val length = lower.length
            for (index in 0 until length) {
                if (lower[index] in 'a'..'z') {
                    val upper = lower.toCharArray()
                    for (indexb in index until length) {
                        // The same case-bit flip in reverse turns 'q' (113) into 'Q' (81), and the
                        // original string is returned when nothing needs changing.
                        if (upper[indexb] in 'a'..'z') upper[indexb] = (upper[indexb].code xor (1 shl 5)).toChar()
                    }
                    return String(upper)
                }
            }
            return lower
        }

        // Pattern segments between j and l are separated by '*'; each '*' lets the next segment match further on.
        @JvmStatic
        fun matchPathPattern(
            s: String,
            k: Int,
            bs: ByteArray,
            i: Int,
            j: Int,
            l: Int,
            mode: Boolean
        ): Boolean {
            // The first segment, up to j, must match exactly at k. When mode is true the final
            // segment must end exactly at s.length, and each intermediate segment takes its
            // earliest match at or after the current position. For example, s = "abXcd" with
            // pattern "ab*cd" gives 2 after "ab", then tries "cd" at 2 and 3 until it matches at
            // 3.
            var end = j
            var start = matchPatternSegment(s, k, bs, i, end)
            if (start < 0) {
                return false
            }
            // A pattern without '*' is a single segment, and mode then additionally requires it to
            // consume the whole of s.
            if (end == l) {
                return !mode || start == s.length
            }
            var result: Boolean
            do {
                val segmentStart = end + 1
                var c = segmentStart
                while (true) {
                    if (c >= l) {
                        c = l
                        break
                    }
                    if (bs[c].toInt() == '*'.code) break
                    c++
                }
                end = c
                result = c == l
                if (result && mode) {
                    val length = s.length
                    if (start <= length) {
                        // The final segment is tried at each start position up to s.length, and
                        // the first position whose match ends at s.length succeeds.
                        while (matchPatternSegment(s, start, bs, segmentStart, end) != s.length) {
                            if (start == length) {
                                return false
                            }
                            start++
                        }
                        return true
                    }
                    return false
                }
                while (true) {
                    // An intermediate segment found nowhere from start to s.length makes the whole
                    // match fail.
                    if (start > s.length) {
                        start = -1
                        break
                    }
                    val next = matchPatternSegment(s, start, bs, segmentStart, end)
                    if (next >= 0) {
                        start = next
                        break
                    }
                    start++
                }
                if (start < 0) {
                    return false
                }
            } while (!result)
            return true
        }

        @JvmStatic
        fun findIndexByName(key: String?): Int {
            // A null key maps to 0, so found names are shifted by one and start at 1; a name that
            // is not found maps to Navigator.fallbackIndex.
            if (key == null) {
                return 0
            } else {
                val index = Navigator.items.indexOfFirst { it.name == key }
                return if (index >= 0) {
                    index + 1
                } else {
                    Navigator.fallbackIndex
                }
            }
        }

        @JvmStatic
        fun splitWords(that: String): ArrayList<String> {
            // The input is trimmed first, then split on runs of whitespace, and empty pieces are
            // dropped; " a  b " gives ["a", "b"]. The pattern is compiled again on every call.
            val input = StringHelpers.trimmed(that).toString()
            val pattern = Pattern.compile("\\s+")
            val matcher = pattern.matcher(input)
            val splitCandidates: Iterable<String> =
                if (!matcher.find()) {
                    // With no whitespace match the trimmed input is the only candidate, and if it
                    // is empty the result is an empty list.
                    ListHelpers.singleItemList(input.toString())
                } else {
                    val list = ArrayList<String>(10)
                    var pointer = 0
                    do {
                        list.add(input.subSequence(pointer, matcher.start()).toString())
                        pointer = matcher.end()
                    } while (matcher.find())
                    list.add(input.subSequence(pointer, input.length).toString())
                    list
                }
            val result = ArrayList<String>()
            for (element in splitCandidates) if (element.isNotEmpty()) result.add(element)
            return result
        }

        @JvmStatic
        fun createDefaultJob(): Job2 {
            val job: Job2 = Job2(true)
            job.initParent(null)
            return job
        }

        @JvmStatic
        fun extractDisplayHost(pi: HistoryItem, list: List<String>): String {
            // A null or empty host, or a parse exception, falls back to everything after "://", or
            // to the whole URL when it has no scheme separator.
            val host = try {
                val h = Uri.parse(pi.url).host
                h?.takeIf { it.isNotEmpty() }
            } catch (ignored: Exception) {
                null
            } ?: StringHelpers.substringAfter(pi.url, "://", pi.url)

            if (list.isEmpty()) return host

            // When any entry of the list occurs in neither the title nor the host, the URL tail
            // after "://" is returned instead of the host; an empty list skips this check.
            for (prefix in list) {
                if (!StringHelpers.containsText(pi.title, prefix, true) && !StringHelpers.containsText(host, prefix, true)) {
                    return StringHelpers.substringAfter(pi.url, "://", pi.url)
                }
            }
            return host
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, o: Any?, fg: ReplaceFunction?) {
            when {
                // When fg is given it takes priority and its result must be a CharSequence or
                // null; otherwise a null value is appended through the CharSequence overload.
                fg != null -> builder.append(fg.invoke(o) as CharSequence?)
                o == null || o is CharSequence -> builder.append(o as CharSequence?)
                o is Char -> builder.append(o)
                else -> builder.append(o.toString())
            }
        }

        @JvmStatic
        fun buildPsshBox(schemeUuid: UUID, uuids: Array<UUID>?, data: ByteArray?): ByteArray {
            // The 32 fixed bytes are size 4, type 4, header 4, scheme UUID 16 and data length 4.
            // Each key ID adds 16 bytes and the ID count adds 4, so two IDs with 10 bytes of data
            // give 32 + 10 + 36 = 78.
            var psshBoxLength = (data?.size ?: 0) + 32
            if (uuids != null) {
                psshBoxLength += (uuids.size shl 4) + 4
            }
            val psshBox = ByteBuffer.allocate(psshBoxLength)

            psshBox.putInt(psshBoxLength)
            psshBox.putInt(1886614376)
            // The third header int is 0x01000000 only when a key-ID list follows, and 0 otherwise.
            psshBox.putInt(if (uuids != null) 0x01000000 else 0)
            psshBox.putLong(schemeUuid.getMostSignificantBits())
            psshBox.putLong(schemeUuid.getLeastSignificantBits())
            if(uuids != null) {
                psshBox.putInt(uuids.size)
                for (uuid in uuids) {
                    psshBox.putLong(uuid.getMostSignificantBits())
                    psshBox.putLong(uuid.getLeastSignificantBits())
                }
            }
            // Null and empty data both write a zero length field, matching the 0 counted in
            // psshBoxLength above.
            if (data != null && data.isNotEmpty()) {
                psshBox.putInt(data.size)
                psshBox.put(data)
            } else {
                psshBox.putInt(0)
            }
            return psshBox.array()
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun checkCondition(expression: String?, condition: Boolean) {
            // Throws a malformed ParserException that carries the expression as its message
            // whenever the condition is false.
            if (!condition) {
                throw ParserException.malformed(expression, null)
            }
        }

        // Fixes the widget's edges to the parent's size on each axis whose behaviour is 4,
        // unless the parent's behaviour on that axis is 2.
        @JvmStatic
        fun resolveWrapContent(vr1: VerticalRef,
                               tr: TrackRef, ur1: WidgetRef) {
            // Both resolution fields are reset to -1 first, so an axis this call does not pin
            // still reports -1 afterwards.
            ur1.horizontalResolution = -1
            val baselineAnchor: HReference = ur1.baseline
            val sizes: IntArray = ur1.dimensionBehaviors
            val bottom: HReference = ur1.bottom
            val top: HReference = ur1.top
            val right: HReference = ur1.right
            val left: HReference = ur1.left
            ur1.verticalResolution = -1
            val parentSizes: IntArray = vr1.dimensionBehaviors
            // Index 0 is the horizontal axis and index 1 the vertical. With parent width 100, left
            // margin 10 and right margin 5, the edges are fixed at 10 and 95 and width becomes 85.
            if (parentSizes[0] != 2 && sizes[0] == 4) {
                val startMin = left.margin
                val endMax = vr1.getWidth() - right.margin
                left.solverVariable = tr.createObjectVariable(left)
                right.solverVariable = tr.createObjectVariable(right)
                tr.addEquality(left.solverVariable, startMin)
                tr.addEquality(right.solverVariable, endMax)
                ur1.horizontalResolution = 2
                ur1.x = startMin
                ur1.width = endMax - startMin
                val maxWith = ur1.width
                val width: Int = ur1.minWidth
                // minWidth can raise width above the span, even though the solver equalities still
                // fix the edges at startMin and endMax.
                if (maxWith < width) {
                    ur1.width = width
                }
            }
            if (parentSizes[1] != 2 && sizes[1] == 4) {
                val startMin = top.margin
                val endMax = vr1.getHeight() - bottom.margin
                top.solverVariable = tr.createObjectVariable(top)
                bottom.solverVariable = tr.createObjectVariable(bottom)
                tr.addEquality(top.solverVariable, startMin)
                tr.addEquality(bottom.solverVariable, endMax)
                // The baseline is pinned at top plus baselineDistance when a baseline exists or
                // when visibility is 8.
                if (ur1.baselineDistance > 0 || ur1.visibility == 8) {
                    baselineAnchor.solverVariable = tr.createObjectVariable(baselineAnchor)
                    tr.addEquality(baselineAnchor.solverVariable, ur1.baselineDistance + startMin)
                }
                ur1.verticalResolution = 2
                ur1.y = startMin
                ur1.height = endMax - startMin
                val maxWith = ur1.height
                val width: Int = ur1.minHeight
                if (maxWith < width) {
                    ur1.height = width
                }
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The valid range is Character.MIN_RADIX to Character.MAX_RADIX, which is 2 through
            // 36.
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
                throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
            }
        }

        @JvmStatic
        fun getColumnIndexCompat(wh: Statement, columnName: String): Int {
            // Tries an exact name match first, then the name wrapped in backticks.
            val columnCount = wh.getColumnCount()
            for (index in 0 until columnCount) {
                if (columnName == wh.getColumnName(index)) {
                    return index
                }
            }
            val quotedName = "`$columnName`"
            val quotedCount = wh.getColumnCount()
            for (index in 0 until quotedCount) {
                if (quotedName == wh.getColumnName(index)) {
                    return index
                }
            }

            // On API 25 and below, a column reported with a qualifier prefix also matches, either
            // as "x.name" or as a name starting with a backtick and ending in ".name`". The length
            // check requires at least one character ahead of the suffix.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && columnName.length != 0) {
                val iAlias: Int = wh.getColumnCount()
                val aliasName = ".$columnName"
                val iName = ".$columnName`"
                for (j in 0 until iAlias) {
                    val name = wh.getColumnName(j)
                    if (name.length >= columnName.length + 2 &&
                        (StringChecks.endsWith(
                            name,
                            aliasName,
                            false
                        ) || name[0] == '`' && StringChecks.endsWith(name, iName, false))
                    ) {
                        return j
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun hasFlags(i: Int, i2: Int): Boolean {
            // The infix `and` binds tighter than `==`, so this is true when every bit of i2 is set
            // in i, and it is always true when i2 is 0.
            return i and i2 == i2
        }

        @JvmStatic
        fun charsMatch(char: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char == char2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }

            // After comparing uppercase forms, the lowercase forms are compared as well, for
            // characters whose uppercase mappings differ even though their lowercase forms agree.
            val it = Character.toUpperCase(char)
            val it2 = Character.toUpperCase(char2)
            return it == it2 || Character.toLowerCase(it) == Character.toLowerCase(it2)
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(s1: String, s2: String): Boolean {
            val i3 = s1.length
            if (s1 === s2) {
                return true
            }
            if (i3 != s2.length) {
                return false
            }
            var i = 0
            while (i < i3) {
                val charAt = s1.get(i)
                val charAt2 = s2.get(i)
                if (charAt != charAt2) {
                    // OR-ing with 0x20 folds ASCII letters to lowercase, and subtracting 97 maps
                    // 'a'..'z' onto 0..25, so 'A' (65) gives 97 - 97 = 0. Any non-letter lands at
                    // 26 or above, because negative results wrap around in toChar.
                    val folded = ((charAt.code or 0x20) - 97).toChar()
                    if (folded >= '\u001a' || folded != ((charAt2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
                i++
            }
            return true
        }


        @JvmStatic
        fun findBestFontMatch(i: Int, ie: Array<FontEntry>): FontEntry? {
            // Bit 0 of the style selects a target weight of 700 instead of 400, and bit 1 requests
            // italic.
            val i2 = if ((i and 1) == 0) 400 else 700
            val z = (i and 2) != 0
            var best: FontEntry? = null
            var i3 = Int.MAX_VALUE
            for (it in ie) {
                // The weight distance counts double, with a single point for an italic mismatch.
                // For style 3, an italic 600 entry scores 200 while a non-italic 700 entry scores
                // 1 and wins. Ties keep the earlier entry, and an empty array gives null.
                val i4 = (Math.abs(it.weight - i2) shl 1) + (if (it.italic == z) 0 else 1)
                if (best == null || i3 > i4) {
                    best = it
                    i3 = i4
                }
            }
            return best
        }

        @JvmStatic
        suspend fun firstMatching(`this`: LazyDelegate, continuation: FoldOperation): Any? {
            // A sentinel marks "nothing found" so that a matching value that is null can still be
            // returned.
            val none = FlowSymbols.NO_VALUE
            val holder = ValueHolder()
            holder.value = none
            val collector = MatchCollector(continuation, holder)
            try {
                `this`.collect(collector)
            } catch (e: FlowAbortedException) {
                // Only an abort thrown for this collector counts as the early stop; an abort from
                // any other collector propagates unchanged.
                if (e.owner !== collector) {
                    throw e
                }
                CoroutineUtils.ensureActive(coroutineContext)
            }
            val value = holder.value
            if (value === none) {
                throw NoSuchElementException("Expected at least one element matching the predicate")
            }
            return value
        }

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            // The method is synchronized on the companion, so concurrent callers wait here and
            // cannot read or replace audioManager at the same time.
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            val cached = audioManager
            if (cached != null) {
                return cached
            }

            val threadMessageLoop = Looper.myLooper()
            // A caller on a non-main looper thread has the lookup done on the background executor
            // and blocks on the latch; the cached field must be non-null afterwards, or !! throws.
            if (threadMessageLoop != null && threadMessageLoop !== Looper.getMainLooper()) {
                val latch = Latch(0)
                CoroutineUtils.backgroundExecutor().execute(AudioManagerLoader(applicationContext, latch, 1.toByte()))
                latch.await()
                return audioManager!!

            } else {
                // Callers on the main thread or on threads without a looper fetch the service
                // directly and cache it.
                val systemService = applicationContext
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                audioManager = systemService
                return systemService!!
            }
        }

        @JvmStatic
        suspend fun selectDispatcher(ph: TransformScope, z: Boolean): CoroutineContext {
            // Any dispatcher already held by a TransactionElement in the caller's context takes
            // precedence, so nested calls stay on the same dispatcher.
            val transactionDispatcher = (coroutineContext[TransactionElement.Key] as TransactionElement?)?.dispatcher
            return if (ph.inCompatibilityMode()) {
                if (transactionDispatcher != null) {
                    ph.coroutineScope.coroutineContext + transactionDispatcher
                }
                else if (z) ph.transactionContext
                else {
                    ph.coroutineScope.coroutineContext
                }
            } else {
                ph.coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyContext.INSTANCE)
            }
        }

        @JvmStatic
        fun getEdgeDistance(edge: EdgeEffect): Float {
            // Below API 31 the distance cannot be queried, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edge) else 0.0f
        }

        @JvmStatic
        fun firstOrDefault(collection: AbstractCollection<*>, default: String): Any? {
            // Returns the first element in iteration order, or the default when the collection is
            // empty.
            for (element in collection) return element
            return default
        }

        @JvmStatic
        fun lastElement(list: Iterable<*>): Any? {
            // Lists are read by index; other iterables are walked to the end.
            when (list) {
                is List -> {
                    if (list.isEmpty()) {
                        // For an empty list, Preconditions.failEmpty runs, and null is returned
                        // only if that call returns normally.
                        Preconditions.failEmpty()
                        return null
                    }
                    return list.get(list.size - 1)
                }
                else -> {
                    val iterator = list.iterator()
                    var last = iterator.next()
                    while (iterator.hasNext()) {
                        last = iterator.next()
                    }
                    return last
                }
            }
        }

        @JvmStatic
        fun getDefaultBitrate(x: Int): Int {
            // Unknown codes return -2147483647, which is Int.MIN_VALUE + 1.
            return when (x) {
                20 -> 63750
                30 -> 2250000
                5 -> 80000
                6 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                18 -> 768000
                else -> -2147483647
            }
        }

        @JvmStatic
        fun asWebViewEngine(t: WebEngine): WebViewWebEngine? {
            // Returns the engine cast to WebViewWebEngine, or null for any other engine type.
            return (t.takeIf { it is WebViewWebEngine } as?
                    WebViewWebEngine)
        }
    }
}
