package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the four parts a CompositeKey is built from: source and cache never null, bindings and decoder may be null.
 * As the store of the shortcut keys (EMPTY_CODEC.getInstance) the source is the app's preferences, where each
 * action's keys are kept under "SHORTCUT_" and its name, and the cache holds the keys read so far per action.
 */
public final class KeyBindingStore {
    /** Gives the one store of the shortcut keys. */
    public static final Codec EMPTY_CODEC = new Codec();

    public Object source;
    public Object bindings;
    public Object cache;
    public Object decoder;

    public KeyBindingStore(Object source, Object bindings, Object cache, Object decoder) {
        this.source = source;
        this.bindings = bindings;
        this.cache = cache;
        this.decoder = decoder;
    }

    /** The keys bound to target, in the order they were added; empty when none is. */
    @SuppressWarnings("unchecked")
    public final List<KeyBinding> getBindingsFor(SettingTarget target) {
        HashMap<SettingTarget, List<KeyBinding>> read = (HashMap<SettingTarget, List<KeyBinding>>) this.cache;
        List<KeyBinding> list = read.get(target);
        if (list == null) {
            list = new ArrayList<>();
            String stored = ((SharedPreferences) this.source).getString(prefKey(target), "");
            for (String part : stored.split(",")) {
                KeyBinding binding = part.isEmpty() ? null : KeyBinding.decode(part);
                if (binding != null) {
                    list.add(binding);
                }
            }
            read.put(target, list);
        }
        return new ArrayList<>(list);
    }

    /** Keeps keys as the ones bound to target. */
    @SuppressWarnings("unchecked")
    public final void saveBindings(SettingTarget target, List<KeyBinding> keys) {
        StringBuilder stored = new StringBuilder();
        for (KeyBinding key : keys) {
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(key.encode());
        }
        ((SharedPreferences) this.source).edit().putString(prefKey(target), stored.toString()).apply();
        ((HashMap<SettingTarget, List<KeyBinding>>) this.cache).put(target, new ArrayList<>(keys));
    }

    /** The action key is bound to, or null when it is bound to none. */
    public final SettingTarget findBindingOwner(KeyBinding key) {
        for (SettingTarget target : SettingTarget.values()) {
            if (getBindingsFor(target).contains(key)) {
                return target;
            }
        }
        return null;
    }

    /** The keys target has by default, or null when it has none: no action of the app comes with default keys. */
    public final List<KeyBinding> loadBindings(SettingTarget target) {
        return null;
    }

    private static String prefKey(SettingTarget target) {
        return PreferenceKey.SHORTCUT + "_" + target.name();
    }

    /** Makes the store over the app's preferences on first use (again for another application). */
    public static final class Codec {
        private KeyBindingStore instance;
        private Context appContext;

        public final synchronized KeyBindingStore getInstance(Context context) {
            if (instance == null || appContext != context.getApplicationContext()) {
                appContext = context.getApplicationContext();
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                        context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                instance = new KeyBindingStore(prefs, null, new HashMap<SettingTarget, List<KeyBinding>>(), null);
            }
            return instance;
        }
    }
}
