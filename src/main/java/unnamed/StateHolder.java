package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.List;

/**
 * A mutable slot for one state value, null until set.
 * As the content steering state of a playlist (HLS pathways): the pathway ids whose playlists are
 * attached, the pathway ids still loading, the groups of URIs per pathway and the pathway order
 * last received; update picks the playlists again.
 */
public final class StateHolder {
    public Object value;
    /** True once the playlist's groups are known. */
    public boolean prepared;
    /** Pathway ids whose playlists are still loading (a HashSet). */
    public Object pendingIds = new HashSet<String>();
    /** Pathway ids with playlists attached (a HashSet). */
    public Object attachedIds = new HashSet<String>();
    /** The pathways in order of preference, as the last steering manifest gave them (an ItemList), null before one. */
    public Object currentEntries;
    /** The variant groups: each a UriGroup with a URI per pathway id (an ItemList). */
    public Object entries = new ItemList();
    /** The video, audio and subtitle rendition groups (ItemLists). */
    public Object firstGroups = new ItemList();
    public Object secondGroups = new ItemList();
    public Object thirdGroups = new ItemList();
    /** The playlist tracker's playlists by URI (a BookmarksFileSource whose delegate is a Registry). */
    public Object sourceHolder;
    /** The pathway now chosen; null before the first update. */
    public String currentPathway;

    /**
     * Chooses the first pathway of currentEntries that has its playlists attached and no load
     * pending, and points every group at its URI of that pathway. positionUs is the playback
     * position, C.TIME_UNSET when unknown.
     */
    public final void update(long positionUs) {
        List order = (List) this.currentEntries;
        if (order == null) {
            return;
        }
        for (Object id : order) {
            if (((HashSet) attachedIds).contains(id) && !((HashSet) pendingIds).contains(id)) {
                currentPathway = (String) id;
                for (Object groups : new Object[] {entries, firstGroups, secondGroups, thirdGroups}) {
                    for (Object group : (List) groups) {
                        if (((UriGroup) group).uriMap.containsKey(id)) {
                            ((UriGroup) group).currentKey = (String) id;
                        }
                    }
                }
                return;
            }
        }
    }

    /** The URI of a pathway clone made from a base pathway's uri: meta's host in place of its own and meta's parameters added. */
    public static Uri.Builder buildUri(Uri uri, ProviderMeta meta) {
        Uri.Builder builder = uri.buildUpon();
        if (meta.host != null) {
            builder.encodedAuthority(meta.host);
        }
        for (java.util.Map.Entry<String, String> param : meta.params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder;
    }

    /**
     * Gives each group of groups that has a URI for the clone's base pathway the clone's URI:
     * targets.get(i) for the base URI sources.get(i).
     */
    public static void remapGroup(ProviderEntry entry, ItemList groups, LazyStatement targets, LazyStatement sources) {
        for (Object item : groups) {
            UriGroup group = (UriGroup) item;
            Object base = group.uriMap.get(entry.oldId);
            if (base == null) {
                continue;
            }
            for (int i = 0; i < sources.size; i++) {
                if (base.equals(sources.elements[i])) {
                    group.uriMap.put(entry.newId, targets.elements[i]);
                    break;
                }
            }
        }
    }
}
