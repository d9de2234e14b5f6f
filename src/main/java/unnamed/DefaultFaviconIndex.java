package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The favicon index kept in the file "index.properties" of the favicon directory: host to icon file
 * name. It is read on first use and written whole on each save.
 */
public final class DefaultFaviconIndex implements FaviconIndex {
    private static final String FILE_NAME = "index.properties";

    private final Map<String, String> entries;
    private boolean loaded;

    /** initialCapacity and accessOrder are those of the LinkedHashMap the entries are kept in. */
    public DefaultFaviconIndex(int initialCapacity, boolean accessOrder) {
        this.entries = new LinkedHashMap<>(initialCapacity, 0.75f, accessOrder);
    }

    @Override
    public synchronized String find(String host) {
        load();
        return entries.get(host);
    }

    @Override
    public synchronized void save(String host, String fileName) {
        load();
        entries.put(host, fileName);
        Properties properties = new Properties();
        properties.putAll(entries);
        File dir = new File(FaviconStore.getDirectory());
        dir.mkdirs();
        // Written to a temporary file first, so a failed write never leaves a broken index.
        File temp = new File(dir, FILE_NAME + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            properties.store(out, null);
        } catch (IOException e) {
            Log.w("ma0", "index: save failed", e);
            temp.delete();
            return;
        }
        if (!temp.renameTo(new File(dir, FILE_NAME))) {
            Log.w("ma0", "index: rename failed");
            temp.delete();
        }
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        File file = new File(FaviconStore.getDirectory(), FILE_NAME);
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            Log.w("ma0", "index: load failed", e);
            return;
        }
        for (String host : properties.stringPropertyNames()) {
            entries.put(host, properties.getProperty(host));
        }
    }
}
