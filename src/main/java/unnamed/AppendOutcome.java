package unnamed;

/** What HttpFetcher does with the answer to a range request that resumes a download. */
public enum AppendOutcome {
    /** The server sent the rest from the requested offset: append it. */
    APPEND,
    /** The range was not honoured: download again from byte 0. */
    RESTART,
    /** Nothing is left to read: the file is already complete. */
    COMPLETE,
    /** The server refused: the download fails with the HTTP status. */
    FAIL
}
