package unnamed;

import android.net.Uri;

import java.util.HashMap;

/** URIs given outright for a pathway clone, by the id of the variant or rendition they replace. */
public final class Bindings extends HashMap<String, Uri> {
}
