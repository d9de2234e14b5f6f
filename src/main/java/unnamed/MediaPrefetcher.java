package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Fetches the HLS playlists and XML manifests that pages offer, so the videos list can drop a
 * master's variants and keep only XML that is DASH: results holds what each URL gave (a
 * MasterPlaylist or media playlist, a ManifestKind, or an error), jobs the fetches that run.
 * As the tab's TabHost it answers the videos list's look-ups by URL.
 */
public final class MediaPrefetcher implements TabHost, Function1<String, Object> {
    public final HashMap results = new HashMap();
    public final HashMap jobs = new HashMap();
    public final TaskScope scope;
    /** Called on the main thread after a fetch ends, to list the videos again. */
    public Runnable onFetched;

    public MediaPrefetcher(TaskScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(String url) {
        return this.results.get(url);
    }
}
