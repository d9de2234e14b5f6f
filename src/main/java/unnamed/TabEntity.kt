/*
 * Holds one tab's fields; each has a default, so TabEntity() needs no arguments.
 */
package unnamed

data class TabEntity(
    val id: Long = 0,
    val url: String = "",
    val title: String = "",
    val selected: Boolean = false,
    val thumbnailHash: String? = null,
    val incognito: Boolean = false,
    val position: Int = 0,
    val wvStateFileName: String? = null
)
