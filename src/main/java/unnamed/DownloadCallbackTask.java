package unnamed;

/** Told how a blob download started by a page frame goes: its description and data, or its failure. */
public interface DownloadCallbackTask {

    /** The frame described the blob; its bytes are read from data. */
    void onBlobInfo(BlobInfo info, PopupRequestOwner data);

    /** No frame gave the blob. */
    void onBlobFailed();
}
