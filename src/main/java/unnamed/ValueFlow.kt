package unnamed

/** A cold stream of values, handed one by one to a collector. */
interface ValueFlow {
    suspend fun collect(collector: ValueCollector)
}
