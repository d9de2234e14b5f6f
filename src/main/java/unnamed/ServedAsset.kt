package unnamed

/** A page or script the local send server serves: its bytes and Content-Type. */
class ServedAsset(val data: ByteArray, val contentType: String)
