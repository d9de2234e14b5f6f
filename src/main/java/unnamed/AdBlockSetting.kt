package unnamed

/**
 * Pairs a host name with its ad-block flag.
 */
data class AdBlockSetting(val hostName: String, val adblock: Boolean)
