/*
 * Abstracts loading content for a Uri with options; failures surface as IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {

  Object fetch(Uri uri, FetchOptions options) throws IOException;

}
