/*
 * Reads and writes kids-mode settings stored as strings in a shared preferences store. Kids mode
 * depends on a stored PIN hash: it can be switched on, and reports active, only when one exists.
 * checkLockTimeout compares the timestamp in main_left_at with the clock from siteFilter and the
 * configured LockDelay to decide whether to switch kids mode on. Flags are read as "1" or "0", and
 * missing keys take each flag's own default.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ParentalControl {
    public static volatile ParentalControl instance;
    public static final DatabaseHolder lockState = new DatabaseHolder((byte) 27, false);
    public final Action siteFilter;
    public final CharSequenceSource pinStore;
    public final FocusRestorer prefs;

    public ParentalControl(FocusRestorer sharedPreferencesStore) {
        TimeSource timeSource = TimeSource.DEFAULT;
        this.prefs = sharedPreferencesStore;
        this.siteFilter = timeSource;
        // The PIN store uses the same preferences store and time source.
        this.pinStore = new CharSequenceSource(sharedPreferencesStore, this.siteFilter, (byte) 12);
    }

    public final void activateKidsMode() {
        if (hasPin()) {
            // kids_active "1" and a null main_left_at are written together in one putAll call;
            // without a PIN nothing is written.
            Map S = MapUtils.mapOf(new GroupSnapshot("kids_active", "1"), new GroupSnapshot("main_left_at", null));
            this.prefs.putAll(S);
        }
    }

    public final boolean hasPin() {
        SharedPreferences preferences = (SharedPreferences) ((FocusRestorer) this.pinStore.store).preferences;
        if (preferences.getString("pin_hash", null) != null) {
            return true;
        }
        return false;
    }

    public final boolean isAskWhoIsWatching() {
        FocusRestorer sharedPreferencesStore = this.prefs;
        SharedPreferences preferences = (SharedPreferences) sharedPreferencesStore.preferences;
        // A missing value counts as yes; only "0" turns the prompt off.
        if (AppGlobals.equalsNullSafe(preferences.getString("ask_who_is_watching", null), "0")) {
            return false;
        }
        return true;
    }

    public final LockDelay getLockDelay() {
        Object next;
        ReadOnlyList entries = LockDelay.entries;
        entries.getClass();
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        do {
            boolean hasNext = iterator.hasNext();
            next = null;
            if (!hasNext) {
                break;
            }
            next = iterator.next();
        } while (!AppGlobals.equalsNullSafe(((LockDelay) next).name(), ((SharedPreferences) this.prefs.preferences).getString("lock_delay", null)));
        LockDelay lockDelay = (LockDelay) next;
        if (lockDelay == null) {
            // A missing value or an unknown name falls back to IMMEDIATELY.
            return LockDelay.IMMEDIATELY;
        }
        return lockDelay;
    }

    public final boolean isKidsAllowedOnly() {
        return AppGlobals.equalsNullSafe(((SharedPreferences) this.prefs.preferences).getString("kids_allowed_only", null), "1");
    }

    public final boolean isKidsDownloadsAllowed() {
        // Downloads stay allowed unless the value is exactly "0".
        return !AppGlobals.equalsNullSafe(((SharedPreferences) this.prefs.preferences).getString("kids_downloads", null), "0");
    }

    public final Set getKidsSiteCategories() {
        String string = ((SharedPreferences) this.prefs.preferences).getString("kids_site_categories", null);
        SiteCategoryLookup lookup = Category.lookup;
        if (string != null) {
            // Comma-separated keys are mapped through SiteCategoryLookup, and keys it does not
            // recognise are dropped.
            Iterable iterable = StringSearch.split(string, new char[]{','});
            ArrayList list = new ArrayList<>();
            for (String key : (Iterable<String>) iterable) {
                lookup.getClass();
                Category category = SiteCategoryLookup.fromKey(key);
                if (category != null) {
                    list.add(category);
                }
            }
            return SetHelpers.toSet(list);
        }
        lookup.getClass();
        // With no stored value, the lookup's default categories are used.
        return SetHelpers.toSet(SiteCategoryLookup.defaults());
    }

    public final String getKidsSiteListUrl() {
        String string = ((SharedPreferences) this.prefs.preferences).getString("kids_site_list_url", null);
        return string == null ? "" : string;
    }

    public final boolean isKidsModeActive() {
        FocusRestorer sharedPreferencesStore = this.prefs;
        SharedPreferences preferences = (SharedPreferences) sharedPreferencesStore.preferences;
        // When a PIN exists, a missing kids_active counts as active; only "0" turns it off.
        if (hasPin() && !AppGlobals.equalsNullSafe(preferences.getString("kids_active", null), "0")) {
            return true;
        }
        return false;
    }

    public final void checkLockTimeout() {
        FocusRestorer sharedPreferencesStore = this.prefs;
        SharedPreferences preferences = (SharedPreferences) sharedPreferencesStore.preferences;
        String string = preferences.getString("main_left_at", null);
        if (string == null) {
            return;
        }
        Long leftAt = NumberParser.parseLongOrNull(string);
        // A value that does not parse as a number leaves the preference untouched.
        if (leftAt == null) {
            return;
        }
        long longValue = leftAt.longValue();
        LockDelay lockDelay = getLockDelay();
        long longValue2 = ((Number) this.siteFilter.invoke()).longValue();
        // Within the delay the timestamp is only cleared. For example, left at 1000 with a 60000
        // ms delay and a clock of 30000, 29000 ms have passed, so nothing locks. MANUAL never
        // locks here, and a clock earlier than the timestamp falls through to activation.
        if (lockDelay == LockDelay.MANUAL || (longValue2 >= longValue && longValue2 - longValue < lockDelay.durationMs)) {
            Map singletonMap = Collections.singletonMap("main_left_at", null);
            singletonMap.getClass();
            sharedPreferencesStore.putAll(singletonMap);
            return;
        }
        activateKidsMode();
    }
}
