package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.FileNotFoundException;

public interface EntryProvider {
    Intent createIntent(Context context);

    /**
     * Callers must handle FileNotFoundException when the file cannot be opened.
     */
    Object openFile(Context context, Continuation2 continuation) throws FileNotFoundException;
}
