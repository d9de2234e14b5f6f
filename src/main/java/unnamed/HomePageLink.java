package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A link shown on the home page: its title, url and favicon url (may be null). */
public final class HomePageLink {
    public final String title;
    public final String url;
    public final String favicon;

    public HomePageLink(String title, String url, String favicon) {
        this.title = title;
        this.url = url;
        this.favicon = favicon;
    }

    /** The link as the home page script reads it. */
    public JSONObject toJsonObj() {
        try {
            JSONObject object = new JSONObject();
            object.put("title", title);
            object.put("url", url);
            object.put("favicon", favicon == null ? JSONObject.NULL : favicon);
            return object;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
