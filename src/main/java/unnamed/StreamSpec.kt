/*
 * Describes one playable stream choice (kind, URL and optional media details) and stores it as a
 * JSON string. toJson writes only the fields that are set. fromJson reads them back, giving null
 * instead of throwing on bad input.
 */
package unnamed

import org.json.JSONObject

data class StreamSpec(
    val kind: StreamKind,
    val url: String,
    val height: Int? = null,
    val bitrate: Int? = null,
    val duration: Double? = null,
    val audioUrl: String? = null,
    val videoId: String? = null,
    val videoBitrate: Int? = null,
    val audioId: String? = null,
    val audioLanguage: String? = null,
) {
    /** Estimated size in bytes (bitrate / 8 * duration), or 0 when unknown. */
    val estimatedSize: Long
        get() {
            val br = bitrate
            val d = duration
            // For example, bitrate 128000 and duration 10.0 give 128000 / 8.0 * 10.0 = 160000
            // bytes; a missing, zero or negative value gives 0.
            return if (br != null && d != null && br > 0 && d > 0) ((br / 8.0) * d).toLong() else 0
        }

    fun toJson(): String =
        JSONObject().apply {
            put("kind", kind.name)
            put("url", url)
            // Null fields are left out of the JSON entirely, so fromJson's has() checks read them
            // back as null.
            height?.let { put("height", it) }
            bitrate?.let { put("bitrate", it) }
            duration?.let { put("duration", it) }
            audioUrl?.let { put("audioUrl", it) }
            videoId?.let { put("videoId", it) }
            videoBitrate?.let { put("videoBitrate", it) }
            audioId?.let { put("audioId", it) }
            audioLanguage?.let { put("audioLanguage", it) }
        }.toString()

    companion object {
        fun fromJson(s: String?): StreamSpec? {
            if (s.isNullOrEmpty()) return null
            return try {
                val o = JSONObject(s)
                // Kind is matched by exact enum name; a name matching no entry returns null.
                val kind = StreamKind.entries.firstOrNull { it.name == o.optString("kind") } ?: return null
                // getString("url") throws when the key is absent, which the catch below turns into
                // null.
                StreamSpec(
                    kind = kind,
                    url = o.getString("url"),
                    height = if (o.has("height")) o.getInt("height") else null,
                    bitrate = if (o.has("bitrate")) o.getInt("bitrate") else null,
                    duration = if (o.has("duration")) o.getDouble("duration") else null,
                    audioUrl = if (o.has("audioUrl")) o.getString("audioUrl") else null,
                    videoId = if (o.has("videoId")) o.getString("videoId") else null,
                    videoBitrate = if (o.has("videoBitrate")) o.getInt("videoBitrate") else null,
                    audioId = if (o.has("audioId")) o.getString("audioId") else null,
                    audioLanguage = if (o.has("audioLanguage")) o.getString("audioLanguage") else null,
                )
            } catch (_: Exception) {
                // Any malformed JSON or wrong field type makes the whole result null.
                null
            }
        }
    }
}
