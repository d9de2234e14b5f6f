package unnamed;

/** Takes the seek map an extractor found, on the loading media period's thread (TaskRunnable2 kind 25). */
public interface DataSourceFactory2 {
    void handle(ContinuationContext seekMap);
}
