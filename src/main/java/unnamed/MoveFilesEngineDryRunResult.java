package unnamed;

/** The outcome of a dry run of moving files, as a RuntimeCache keeps it. */
public interface MoveFilesEngineDryRunResult {
}
