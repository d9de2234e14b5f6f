package unnamed;

import android.net.Uri;

/**
 * One font file returned by a font provider: its content uri, face index, weight, style and the
 * provider's result code (0 for success).
 */
public final class FetchedFont implements FontEntry {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FetchedFont(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        uri.getClass();
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int getTtcIndex() {
        return ttcIndex;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean getItalic() {
        return italic;
    }
}
