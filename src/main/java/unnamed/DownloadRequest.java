package unnamed;

/**
 * kind 0: a download the page asked for, by its url (handed to the download handler). kind 1: a
 * position to return focus to in the downloads panel: the item key ("all", or "d" and the id) and
 * the list position it had (the downloads panel's ScrollTarget).
 */
public final class DownloadRequest implements ScrollTarget {
    public final byte kind;
    public final String url;
    public final String key;
    public final int position;

    public DownloadRequest(String url) {
        this.kind = 0;
        this.url = url;
        this.key = null;
        this.position = -1;
    }

    public DownloadRequest(String key, int position) {
        this.kind = 1;
        this.url = null;
        this.key = key;
        this.position = position;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final String toString() {
        return this.kind == 0 ? "DownloadRequest(url=" + this.url + ")" : "DownloadRequest(key=" + this.key + ", position=" + this.position + ")";
    }
}
