/*
 * Runs one of two suspend bodies for a stream request, chosen by classId. Variant 0 downloads the
 * URL with optional Referer, User-Agent and Cookie headers and returns the body as text, or null
 * on a non-2xx status, I/O failure, oversized body or non-HTTP connection. Any other classId
 * fetches the manifest, parses it as DASH or HLS by request kind, and returns a FetchResult,
 * mapping known failures to FetchError codes. create copies request, cookies and classId into a
 * new instance for the given continuation, and combine runs that copy with the unit value.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class HlsPlaylistFetcher extends CoroutineImpl implements CoroutineFunction {
    /**
     * Picks the body in invokeSuspend and is passed on by create, so every copy runs the same
     * variant.
     */
    public final byte classId;
    public final StreamSource request;
    /**
     * In variant 0 it is sent as the Cookie header unless null or blank; the other variant hands
     * it to buildRequestHeaders.
     */
    public final String storedCookies;

    public HlsPlaylistFetcher(StreamSource request, String storedCookies, Continuation continuation, byte classId) {
        super(2, continuation);
        this.classId = classId;
        this.request = request;
        this.storedCookies = storedCookies;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        byte i = this.classId;
        UnitValue unit = UnitValue.INSTANCE;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        switch (i) {
            case 0:
                return ((HlsPlaylistFetcher) create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((HlsPlaylistFetcher) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                String str = this.storedCookies;
                return new HlsPlaylistFetcher(this.request, str, continuation, (byte) 0);
            default:
                String str2 = this.storedCookies;
                return new HlsPlaylistFetcher(this.request, str2, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0: {
                // A failure delivered as the resume value is rethrown before any network work.
                Checks.throwOnFailure(obj);
                StreamSource manifestRequest = this.request;
                HttpURLConnection contentController = null;
                try {
                    FlowHandle flowHandle = ProxyManager.defaultHandle;
                    String url = manifestRequest.url;
                    // If the connection is not HTTP, this cast fails and the handler below returns
                    // null.
                    contentController = (HttpURLConnection) ProxyManager.openConnection(new URL(url));
                    // Connect and read each time out after 10 seconds, which surfaces as an
                    // IOException that is logged below.
                    contentController.setConnectTimeout(10000);
                    contentController.setReadTimeout(10000);
                    String referer = manifestRequest.referer;
                    // Blank values are dropped like null ones, here and for User-Agent and Cookie
                    // below.
                    if (referer != null) {
                        if (StringSearch.isBlank(referer)) {
                            referer = null;
                        }
                        if (referer != null) {
                            contentController.setRequestProperty("Referer", referer);
                        }
                    }
                    String userAgent = manifestRequest.userAgent;
                    if (userAgent != null) {
                        if (StringSearch.isBlank(userAgent)) {
                            userAgent = null;
                        }
                        if (userAgent != null) {
                            contentController.setRequestProperty("User-Agent", userAgent);
                        }
                    }
                    String cookies = this.storedCookies;
                    if (cookies != null) {
                        if (StringSearch.isBlank(cookies)) {
                            cookies = null;
                        }
                        if (cookies != null) {
                            contentController.setRequestProperty("Cookie", cookies);
                        }
                    }
                    int responseCode = contentController.getResponseCode();
                    // Only 2xx statuses are read; the finally block still disconnects on this
                    // early return.
                    if (200 > responseCode || responseCode >= 300) {
                        return null;
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    InputStream inputStream = contentController.getInputStream();
                    boolean complete = false;
                    try {
                        // Reads 16 KiB chunks until end of stream or until more than 1,048,576
                        // bytes are held. A body of exactly 1 MiB still completes, because the
                        // loop reads once more and sees end of stream.
                        byte[] buf = new byte[16384];
                        do {
                            int n = inputStream.read(buf);
                            if (n < 0) {
                                complete = true;
                                break;
                            }
                            byteArrayOutputStream.write(buf, 0, n);
                        } while (byteArrayOutputStream.size() <= 1048576);
                    } catch (Throwable th) {
                        // Closes the stream with the pending throwable attached and rethrows it,
                        // so an IOException still reaches the logging handler below.
                        CloseUtils.closeFinally(inputStream, th);
                        throw th;
                    }
                    inputStream.close();
                    // Responses over the size cap are dropped
                    if (!complete) {
                        return null;
                    }
                    // Decoded with the same default charset the other variant uses to encode text
                    // for parsing.
                    return byteArrayOutputStream.toString(TextCharsets.DEFAULT.name());
                } catch (IOException e) {
                    Log.d("HlsPlaylists", "Can not read " + manifestRequest.url + ": " + e);
                    return null;
                } catch (ClassCastException e) {
                    return null;
                } finally {
                    if (contentController != null) {
                        // Runs on every exit, including the non-2xx, oversized and failure
                        // returns.
                        contentController.disconnect();
                    }
                }
            }

            default: {
                Checks.throwOnFailure(obj);
                StreamSource manifestRequest2 = this.request;
                // These headers go to the fetch and, for master playlists, on to
                // fromMasterPlaylist.
                java.util.Map headers = AppUtils.buildRequestHeaders(manifestRequest2, this.storedCookies);
                String url = manifestRequest2.url;
                FetchResult result;
                try {
                    List src = ManifestUtils.segments;
                    String input = ManifestUtils.fetchContent(url, headers);
                    // The parser is picked by request kind rather than by inspecting the text, and
                    // anything not DASH is treated as HLS.
                    if (manifestRequest2.kind == SourceKind.DASH) {
                        UrlTagPattern manifest = DashStreamSelector.CONTENT_PROTECTION_PATTERN;
                        result = ManifestUtils.toDashResult(DashStreamSelector.parseManifest(input, url), url);
                    } else {
                        // Encrypted HLS is rejected before parsing with the code protected.
                        if (HlsPlaylistParser.isEncrypted(input)) {
                            result = new FetchError("protected");
                        } else {
                            PlaylistBase parsedPlaylist = new PlaylistParser().parse(Uri.parse(url), new ByteArrayInputStream(input.getBytes(TextCharsets.DEFAULT)));
                            if (parsedPlaylist instanceof MasterPlaylist) {
                                result = ManifestUtils.fromMasterPlaylist((MasterPlaylist) parsedPlaylist, headers);
                            } else {
                                if (!(parsedPlaylist instanceof MediaPlaylist)) {
                                    result = new FetchError("format");
                                } else {
                                    // A media playlist becomes a single option pointing at the
                                    // original URL. Its duration is converted from microseconds to
                                    // seconds (90,000,000 gives 90.0), and the request height is
                                    // used, or 0 when absent.
                                    TrackInfo playlist = HlsPlaylistParser.toPlaylist((MediaPlaylist) parsedPlaylist, "v");
                                    List options = ListsKt.listOf(new MediaOption(new StreamSpec(StreamKind.HLS, url, manifestRequest2.height, null, new Double(playlist.durationUs / 1000000.0d), null, null, null, null, null), manifestRequest2.height != null ? manifestRequest2.height.intValue() : 0, 0));
                                    result = new FetchSuccess(options);
                                }
                            }
                        }
                    }
                } catch (UnsupportedStreamError e) {
                    List src2 = ManifestUtils.segments;
                    // Reason ordinal 0 maps to live, 1 to protected, and any other value to
                    // format.
                    int ordinal = e.reason.ordinal();
                    String code = ordinal != 0 ? ordinal != 1 ? "format" : "protected" : "live";
                    result = new FetchError(code);
                } catch (HttpException2 e) {
                    // HTTP status codes are translated by HttpErrorMapper, while other I/O
                    // failures below become connection.
                    String code = HttpErrorMapper.INSTANCE.http(e.code);
                    result = new FetchError(code);
                } catch (MalformedContentException e) {
                    result = new FetchError("format");
                } catch (IOException e) {
                    result = new FetchError("connection");
                }
                return result;
            }
        }
    }
}
