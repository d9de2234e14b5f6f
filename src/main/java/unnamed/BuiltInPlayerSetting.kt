package unnamed

/**
 * Pairs a host name with its built-in player flag.
 */
data class BuiltInPlayerSetting(val hostName: String, val builtInPlayer: Boolean)
