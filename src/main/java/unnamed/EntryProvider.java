package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface EntryProvider {
    Intent getMainIntent(Context context);

    /**
     * The channel's entries (a suspending call: the continuation is the caller's).
     */
    Object collectEntries(Context context, kotlin.coroutines.Continuation<? super List<DownloadChannelEntry>> continuation);
}
