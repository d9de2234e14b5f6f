/*
 * Holds the arguments of a file operation and, when invoked, launches a FileOpenBlock coroutine
 * with all of them on the application scope, returning the unit result at once without waiting for
 * it.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.sylador.tvwebbrowser.TVBro;

public final class FileOpenTask implements Action {
    public final DownloadItem source;
    public final FileTarget target;
    public final boolean overwrite;
    public final boolean keepOriginal;
    public final ResultCallback callback;	
    public final String name;
    public final Uri uri;
    public final ParcelFileDescriptor descriptor;
	
	public FileOpenTask(DownloadItem source, FileTarget target, boolean overwrite, boolean keepOriginal, ResultCallback callback, String name, Uri uri, ParcelFileDescriptor descriptor) {
		this.source = source;
		this.target = target;
		this.overwrite = overwrite;
		this.keepOriginal = keepOriginal;
		this.callback = callback;
		this.name = name;
		this.uri = uri;
		this.descriptor = descriptor;
	}
	
    @Override
    public Object invoke() {
        TVBro app = TVBro.instance;
        // Every field goes to the block as is, including the descriptor and callback, and this
        // task does nothing further after the launch.
        CoroutineUtils.launch(RuntimeHelpers.getApp().appScope, null, new FileOpenBlock(source, target, overwrite, keepOriginal, callback, name, uri, descriptor, null), 3);
        return UnitResult.INSTANCE;
    }
	
}
