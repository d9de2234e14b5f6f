/*
 * Maps request-type names to single-bit flags that can be ORed into masks. Aliases share a bit:
 * stylesheet and css give 8, subdocument and frame 32, xhr 64, beacon 128, doc 2048.
 */
package unnamed;

import java.util.Map;

public abstract class ContentTypes {
    public static final Map CONTENT_TYPES = Maps.mapOf(new NTuple2[]{new NTuple2("other", 1), new NTuple2("script", 2), new NTuple2("image", 4), new NTuple2("stylesheet", 8), new NTuple2("css", 8), new NTuple2("object", 16), new NTuple2("subdocument", 32), new NTuple2("frame", 32), new NTuple2("xmlhttprequest", 64), new NTuple2("xhr", 64), new NTuple2("ping", 128), new NTuple2("beacon", 128), new NTuple2("media", 256), new NTuple2("font", 512), new NTuple2("websocket", 1024), new NTuple2("document", 2048), new NTuple2("doc", 2048), new NTuple2("popup", 4096)});
}
