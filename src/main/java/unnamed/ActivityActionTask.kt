/*
 * Private suspend helpers that pass each value of a flow from a MainActivity's main component to
 * its handler, plus one that finishes the activity. Each collector suspends for as long as its
 * flow keeps emitting, so running several together needs one coroutine per collector.
 */
package unnamed

import com.sylador.tvwebbrowser.activity.main.MainActivity

private suspend fun mainActivity(activity: MainActivity) {
    activity.mainComponent().browserState.stateView.stateFlow.collect {
        activity.mainComponent().browserState.onStateViewChanged(it)
    }
}

private suspend fun mainActivityCollector(activity: MainActivity) {
    activity.mainComponent().stateView.stateFlow.collect {
        activity.mainComponent().onStateViewChanged(it)
    }
}

private suspend fun mainActivityCollectorCollected(activity: MainActivity) {
    val holder = InstanceCache.registerInstance(
        StateViewHolder::class, activity
    )
    holder.stateView.stateFlow.collect {
        activity.mainComponent().onStateViewChanged(it)
    }
}

private suspend fun mainActivityCollectSession(activity: MainActivity) {
    activity.mainComponent().sessionFlow.collect {
        activity.handle(it)
    }
}

/**
 * Incognito data is cleared before finish() is called, and only in incognito mode.
 */
private suspend fun finishMainActivity(activity: MainActivity) {
    if (activity.browsingMode == BrowsingMode.INCOGNITO) {
        activity.clearIncognitoData()
    }
    activity.finish()
}
