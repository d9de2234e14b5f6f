package unnamed

/**
 * Pairs a host with the start and end of its allowance.
 */
data class AllowedSite(val hostName: String, val allowedAt: Long, val allowedUntil: Long)
