/*
 * Stores the current time and an expiry for key in the settings cache.
 */
package unnamed

suspend fun saveTimestamp(owner: SettingsOwner, key: String, expiry: Long) {
        owner.settingsCache.updateAllowed(key, System.currentTimeMillis(), expiry)
    }
