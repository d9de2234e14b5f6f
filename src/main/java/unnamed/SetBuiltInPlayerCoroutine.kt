/*
 * Passes the player name and nullable built-in flag straight to the owner's setBuiltInPlayer.
 */
package unnamed

suspend fun setBuiltInPlayer(owner: SettingsApi, name: String, builtIn: Boolean?) {
        owner.setBuiltInPlayer(name, builtIn)
    }
