package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

/**
 * The ad-block list settings in lists.json: the catalogue lists that are enabled (at first those
 * for the language), the custom list URL, and each list's download state.
 */
public final class ListStore {
    public final File file;
    public final String language;
    public LinkedHashSet<String> enabled = new LinkedHashSet<>();
    public String custom = "";
    private final HashMap<String, SiteListState> states = new HashMap<>();

    public ListStore(File file, String language) {
        this.file = file;
        this.language = language;
        this.enabled = AdFilterLists.findLanguageFilterLists(language);
    }

    /** Reads the file; with none the language's lists are enabled and no custom list is set. */
    public void load() {
        this.enabled = AdFilterLists.findLanguageFilterLists(this.language);
        this.custom = "";
        this.states.clear();
        if (!this.file.exists()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(this.file.toPath()), StandardCharsets.UTF_8));
            JSONArray ids = root.optJSONArray("enabled");
            if (ids != null) {
                this.enabled = new LinkedHashSet<>();
                for (int i = 0; i < ids.length(); i++) {
                    this.enabled.add(ids.getString(i));
                }
            }
            this.custom = root.optString("custom", "");
            JSONObject lists = root.optJSONObject("lists");
            if (lists != null) {
                Iterator<String> keys = lists.keys();
                while (keys.hasNext()) {
                    String id = keys.next();
                    JSONObject obj = lists.getJSONObject(id);
                    SiteListState state = SiteLists.listStateFromJson(obj);
                    state.summary = obj.optInt("summary");
                    state.metadata = obj.optString("metadata", null);
                    this.states.put(id, state);
                }
            }
        } catch (IOException | JSONException e) {
            Log.w("AdBlockService", "Can not read " + this.file + ": " + e);
        }
    }

    public void save() {
        try {
            JSONObject root = new JSONObject();
            root.put("enabled", new JSONArray(this.enabled));
            root.put("custom", this.custom);
            JSONObject lists = new JSONObject();
            for (java.util.Map.Entry<String, SiteListState> entry : this.states.entrySet()) {
                SiteListState state = entry.getValue();
                JSONObject obj = SiteLists.listStateToJson(state);
                obj.put("summary", state.summary);
                if (state.metadata != null) {
                    obj.put("metadata", state.metadata);
                }
                lists.put(entry.getKey(), obj);
            }
            root.put("lists", lists);
            File parent = this.file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(this.file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("AdBlockService", "Can not write " + this.file, e);
        }
    }

    /** The enabled catalogue lists in catalogue order, then the custom list (id "custom") when set. */
    public List<FileRef> getAll() {
        ArrayList<FileRef> result = new ArrayList<>();
        for (FileRef ref : AdFilterLists.filterLists) {
            if (this.enabled.contains(ref.id)) {
                result.add(ref);
            }
        }
        if (this.custom.length() > 0) {
            result.add(new FileRef("custom", this.custom, this.custom, EmptySetHolder.INSTANCE));
        }
        return result;
    }

    /** The download state of a list, made empty on first use. */
    public SiteListState get(String id) {
        SiteListState state = this.states.get(id);
        if (state == null) {
            state = new SiteListState();
            this.states.put(id, state);
        }
        return state;
    }
}
