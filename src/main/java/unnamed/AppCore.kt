package unnamed

/** The app's preferences and its app-wide components, which the start jobs (ListUpdateJob) run on. */
class AppCore(val preferences: AppPreferences, val components: AppComponent)

/** The lists' first load at start: the ad-block lists' settings and the engine (saved, else built). */
object InitialSetup {
    suspend fun run(preferences: AppPreferences, components: AppComponent) {
        components.adBlock().refreshLists()
    }
}

/**
 * One update of the ad-block lists that are due, under the engine's lock (LockedInvokeLambda kind
 * 0); true when every download succeeded. It runs once: the periodic timer is BackgroundSweep's.
 */
class ListsUpdateTask(private val adBlock: AdBlockEngineManager) {
    suspend fun run(): Boolean = LockedInvokeLambda(adBlock, false, 0).invoke(Unit) as Boolean
}
