package unnamed;

/** Told about the transfers of data sources (like media3's TransferListener): their start, the bytes moved and their end. */
public interface TransferListener {

    void onTransferInitializing(TransferSource source, TransferSpec spec, boolean isNetwork);

    void onTransferStart(TransferSource source, TransferSpec spec, boolean isNetwork);

    void onBytesTransferred(TransferSource source, TransferSpec spec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(TransferSource source, TransferSpec spec, boolean isNetwork);
}
