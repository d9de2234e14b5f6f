package unnamed

/** What BookmarksController asks of the screen that shows the bookmarks manager. */
interface BookmarksUi {
    /** Shows page (a folder list, the menu, search, a form, ...) and puts focus and scroll where position says. */
    fun showPage(page: ViewState, position: PageFunc)

    /** Lets the user pick a bookmarks file to import with the system file picker. */
    suspend fun pickBookmarkFile()

    fun openUrl(url: String)

    fun openInNewTab(url: String)

    /** Title and url of the page shown in the browser, or null when there is none to bookmark. */
    fun currentPageDraft(): NewBookmarkDraft?

    /** Called after the stored bookmarks changed, so other views showing them can reload. */
    fun onBookmarksChanged()

    /** Shows a short message with an icon (drawable resource). */
    fun showMessage(icon: Int, message: String)

    /** Removes the messages still shown. */
    fun clearMessages()

    /** Closes the bookmarks manager. */
    fun close()
}
