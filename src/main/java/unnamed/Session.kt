package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * A player session as DualModeContinuation runs it: the events its component sends, which it
 * collects (keeping the latest in lastEvent), and its delegate's job, which it can wait for.
 */
class Session(val component: Component, val delegate: Delegate) {
    /** The latest event collected from the component, null before the first. */
    @Volatile
    var lastEvent: Any? = null

    class Component(val events: Events)

    class Events(val flow: Flow<Any?>)

    class Delegate(val job: Job)
}
