/*
 * Map from key to Uri, with currentKey selecting one entry, plus a list of integer indices; the
 * constructor seeds both from its arguments.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class UriGroup {
    public final HashMap uriMap;
    public final RequestKey owner;
    public String currentKey;
    public final ArrayList indices;

    public UriGroup(RequestKey owner, String key, Uri uri, int index) {
        this.owner = owner;
        this.uriMap = new HashMap();
        uriMap.put(key, uri);
        this.currentKey = key;
        this.indices = new ArrayList();
        // An index of -1 leaves indices empty.
        if (index != -1) {
            indices.add(Integer.valueOf(index));
        }
    }

    public final ConfigValue getKeys() {
        return ConfigValue.copyOf(this.uriMap.keySet());
    }

    public final Uri getCurrentUri() {
        Uri result = (Uri) this.uriMap.get(this.currentKey);
        // currentKey must map to a non-null Uri here; otherwise getClass throws
        // NullPointerException.
        result.getClass();
        return result;
    }
}
