package unnamed;

/** A data source that reports its transfers to listeners that measure bandwidth. */
public interface TransferSource {
    void addTransferListener(BandwidthEstimator listener);
}
