package unnamed;

/** One entry of the entries array a DownloadStatusFormatter can hold (its (int, DataEntry[]) constructor). */
public interface DataEntry {
}
