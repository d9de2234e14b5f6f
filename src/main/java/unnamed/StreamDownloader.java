package unnamed;

import android.net.Uri;
import android.webkit.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Saves a stream download (a DownloadItem whose stream column holds a StreamSpec): the manifest is
 * fetched and its tracks chosen (HLS media playlists, DASH by DashStreamSelector), each track's
 * segments are fetched (AES-128 segments decrypted with their key) into a temporary file, and the
 * tracks are remuxed by MuxerInterleaver into one MPEG-4 file.
 */
public final class StreamDownloader extends DownloadWorker {
    /** What runs the download: this worker. */
    public final Runnable source = this;
    private final ArrayList<File> trackFiles = new ArrayList<>();
    private final HashMap<String, byte[]> keys = new HashMap<>();

    public StreamDownloader(DownloadItem download, ObjectWrapper serviceRef, Uri folder) {
        super(download, serviceRef, folder);
    }

    @Override
    public void download() throws IOException, InterruptedException {
        StreamSpec spec = StreamSpec.Companion.fromJson(download.getStreamSpec());
        if (spec == null) {
            throw new DownloadException("format");
        }
        Map headers = headers();
        ArrayList<TrackInfo> tracks = new ArrayList<>();
        try {
            chooseTracks(spec, headers, tracks);
        } catch (UnsupportedStreamError e) {
            // The same error codes as HlsPlaylistFetcher gives for the manifest.
            int ordinal = e.reason.ordinal();
            throw new DownloadException(ordinal != 0 ? ordinal != 1 ? "format" : "protected" : "live");
        } catch (HttpException2 e) {
            throw new HttpException(e.code);
        }
        if (download.getSize() <= 0) {
            download.setSize(spec.getEstimatedSize());
        }
        download.setBytesReceived(0);
        lastProgressTime = System.currentTimeMillis();
        for (TrackInfo track : tracks) {
            File file = File.createTempFile("stream-" + track.name, ".part", Globals.appContext.getCacheDir());
            trackFiles.add(file);
            try (FileOutputStream out = new FileOutputStream(file)) {
                fetchTrack(track, headers, out);
            }
            if (interruptReason != 0) {
                return;
            }
        }

        FileOutputStream fout;
        try {
            fout = DownloadFileOpener.openNew(download, uri);
        } catch (Exception exc) {
            throw new WriteException(exc);
        }
        outputStream = fout;
        ArrayList inputs = new ArrayList();
        for (File file : trackFiles) {
            inputs.add(new StreamInput(file));
        }
        try {
            MuxerInterleaver interleaver = new MuxerInterleaver(new Muxer(fout.getFD()), () -> interruptReason != 0);
            interleaver.run(inputs, 0L);
            interleaver.finish();
        } catch (StoppedException e) {
            return;
        } catch (ProcessingException e) {
            throw new DownloadException(e.getMessage());
        } catch (MuxerException e) {
            throw new DownloadException(e.getMessage() != null ? e.getMessage() : "format");
        } catch (Exception e) {
            throw new IOException(e);
        }
        download.setBytesReceived(fout.getChannel().size());
        publishProgress(true);
    }

    private void chooseTracks(StreamSpec spec, Map headers, ArrayList<TrackInfo> tracks) throws IOException {
        if (spec.getKind() == StreamKind.DASH) {
            DashManifestData manifest = DashStreamSelector.parseManifest(ManifestUtils.fetchContent(spec.getUrl(), headers), spec.getUrl());
            TrackSelectionResult selection = DashStreamSelector.selectTracks(manifest, spec);
            tracks.add((TrackInfo) selection.first);
            if (selection.second != null) {
                tracks.add((TrackInfo) selection.second);
            }
        } else {
            tracks.add(playlist(spec.getUrl(), "v", headers));
            if (spec.getAudioUrl() != null) {
                tracks.add(playlist(spec.getAudioUrl(), "a", headers));
            }
        }
    }


    private TrackInfo playlist(String url, String name, Map headers) throws IOException {
        return HlsPlaylistParser.parsePlaylist(ManifestUtils.fetchContent(url, headers), url, name);
    }

    /** The page's referer and cookies for the stream's requests. */
    private Map headers() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String referer = download.getReferer();
        if (referer != null && !referer.trim().isEmpty()) {
            headers.put("Referer", referer);
        }
        String cookies = CookieManager.getInstance().getCookie(download.getUrl());
        if (cookies != null && !cookies.trim().isEmpty()) {
            headers.put("Cookie", cookies);
        }
        return headers;
    }

    /** Writes the track's segments in order, each preceded by its init section when that changes. */
    private void fetchTrack(TrackInfo track, Map headers, FileOutputStream out) throws IOException {
        List inits = track.products;
        Integer lastInit = null;
        for (Object element : track.categories) {
            if (interruptReason != 0) {
                return;
            }
            Integer init;
            byte[] bytes;
            if (element instanceof MediaSegment) {
                MediaSegment segment = (MediaSegment) element;
                init = segment.init;
                if (init != null && !init.equals(lastInit)) {
                    out.write(fetch((SegmentSource) inits.get(init), headers));
                }
                bytes = fetch(segment.piece, headers);
            } else {
                SegmentEntry segment = (SegmentEntry) element;
                init = segment.initIndex;
                if (init != null && !init.equals(lastInit)) {
                    out.write(fetch((ByteRangeRequest) inits.get(init), headers));
                }
                bytes = fetch(segment.request, headers);
            }
            lastInit = init;
            out.write(bytes);
            download.setBytesReceived(download.getBytesReceived() + bytes.length);
            publishProgress(false);
        }
    }

    private byte[] fetch(SegmentSource piece, Map headers) throws IOException {
        byte[] data = get(piece.url, piece.rangeOffset, piece.rangeLength, headers);
        if (piece.key == null) {
            return data;
        }
        byte[] key = keys.get(piece.key.uri);
        if (key == null) {
            key = get(piece.key.uri, 0, null, headers);
            keys.put(piece.key.uri, key);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(piece.key.iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new DownloadException("protected");
        }
    }

    private byte[] fetch(ByteRangeRequest request, Map headers) throws IOException {
        return get(request.url, request.position, request.length, headers);
    }

    /** The bytes of url, or of its range from offset, length bytes long when length is given. */
    private static byte[] get(String url, long offset, Long length, Map headers) throws IOException {
        try {
            return ManifestUtils.fetchBytes(url, offset, length, headers);
        } catch (HttpException2 e) {
            throw new HttpException(e.code);
        }
    }

    @Override
    public void cleanup() {
        for (File file : trackFiles) {
            file.delete();
        }
    }
}
