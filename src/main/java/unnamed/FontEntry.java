package unnamed;

import android.net.Uri;

/** A font file to build a typeface from: its content uri, face index, weight and italic flag. */
public interface FontEntry {
    Uri getUri();

    int getTtcIndex();

    int getWeight();

    boolean getItalic();
}
