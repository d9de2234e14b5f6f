/*
 * Mutable browser-tab model. Eight fields round-trip through TabEntity via toEntity and
 * Companion.fromEntity; the thumbnail, loading flag, saved state, opener, blocked counts,
 * certificate host and page URL live only in memory. The WebEngine is created lazily on the first
 * getWebEngine call, and isWebEngineCreated checks for it without creating it. A dirty flag, set
 * by updateThumbnail and cleared by takeChangedThumbnail, reports each thumbnail change once. url
 * and title must never be null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class TabMenuItem {
    public static final String TAG;
    public static final Companion Companion;
    static {
       Companion = new Companion(null);
       TAG = TabMenuItem.class.getSimpleName();
    }

    public long id;

    public String url;

    public String title;

    public boolean selected;

    public String pageUrl;

    public String thumbnailHash;

    public boolean incognito;

    public int position;

    public int blockedPopups;

    public int blockedAds;

    public String certificateErrorHost;

    public String wvStateFileName;
    public Bitmap thumbnail;
    public boolean thumbnailChanged;
    /**
     * Wraps ActivityListener(this, 1) so that no engine exists until getValue is first called.
     */
    public final LazyValue webEngineHolder;


    public boolean loading;
    public Object savedState;
    public TabMenuItem openerTab;

    public TabMenuItem() {
        // A mask of 255 sets all eight default bits, so the tab gets id 0, empty url and title,
        // not selected, not incognito, position 0 and null strings.
        this(0L, null, null, false, null, false, 0, null, 255, null);
    }

    // Bits of defaultsMask select which arguments fall back to their default values
    public TabMenuItem(long id, String url, String title, boolean selected, String thumbnailHash, boolean incognito, int position, String wvStateFileName, int defaultsMask, ConstructorMarker marker) {
        // Example: mask 0x06 keeps the given id but replaces url and title with "".
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? "" : url, (defaultsMask & 4) != 0 ? "" : title,
                (defaultsMask & 8) != 0 ? false : selected, (defaultsMask & 0x10) != 0 ? null : thumbnailHash,
                (defaultsMask & 0x20) != 0 ? false : incognito, (defaultsMask & 0x40) != 0 ? 0 : position,
                (defaultsMask & 0x80) != 0 ? null : wvStateFileName);
    }

    public TabMenuItem(long id, String url, String title, boolean selected, String thumbnailHash, boolean incognito, int position, String wvStateFileName) {
        // These calls throw NullPointerException for a null url or title.
        url.getClass();
        title.getClass();
        this.id = id;
        this.url = url;
        this.title = title;
        this.selected = selected;
        this.thumbnailHash = thumbnailHash;
        this.incognito = incognito;
        this.position = position;
        this.wvStateFileName = wvStateFileName;
        this.webEngineHolder = new LazyValue(new ActivityListener(this, (byte)1));
    }

    public final int getBlockedAds() {
        return this.blockedAds;
    }

    public final void setBlockedAds(int value) {
        this.blockedAds = value;
    }

    public final int getBlockedPopups() {
        return this.blockedPopups;
    }

    public final void setBlockedPopups(int value) {
        this.blockedPopups = value;
    }

    public final String getCertificateErrorHost() {
        return this.certificateErrorHost;
    }

    public final void setCertificateErrorHost(String value) {
        this.certificateErrorHost = value;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final boolean getIncognito() {
        return this.incognito;
    }

    public final void setIncognito(boolean value) {
        this.incognito = value;
    }

    public final boolean getLoading() {
       return this.loading;
    }

    public final void setLoading(boolean value) {
        this.loading = value;
    }

    public final TabMenuItem getOpenerTab() {
        return this.openerTab;
    }

    public final void setOpenerTab(TabMenuItem value) {
        this.openerTab = value;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String value) {
        this.pageUrl = value;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    public final Object getSavedState() {
        return this.savedState;
    }

    public final void setSavedState(Object value) {
        this.savedState = value;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public final Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(Bitmap value) {
        this.thumbnail = value;
    }

    public final String getThumbnailHash() {
        return this.thumbnailHash;
    }

    public final void setThumbnailHash(String value) {
        this.thumbnailHash = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        // Rejects null, as the constructor does.
        value.getClass();
        this.title = value;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String value) {
        value.getClass();
        this.url = value;
    }

    public final String getWvStateFileName() {
       return this.wvStateFileName;
    }

    public final void setWvStateFileName(String value) {
        this.wvStateFileName = value;
    }



    public final boolean isWebEngineCreated() {
        // The cached value stays equal to DownloadController.uninitialized until the engine is built, so this
        // check never creates it.
        return this.webEngineHolder.cachedValue != DownloadController.uninitialized;
    }

    public final WebEngine getWebEngine() {
        // The first call creates the engine through the lazy holder.
        return (WebEngine) this.webEngineHolder.getValue();
    }

    public final void updateThumbnail(Bitmap bitmap) {
        bitmap.getClass();
        // The dirty flag makes the next takeChangedThumbnail return this bitmap; setThumbnail does
        // not set it.
        this.thumbnail = bitmap;
        this.thumbnailChanged = true;
    }

    /**
     * Returns a changed thumbnail once; later calls return null until updateThumbnail runs again.
     */
    public final Bitmap takeChangedThumbnail() {
        if(!this.thumbnailChanged) {
            return null;
        } else {
            this.thumbnailChanged = false;
            return this.thumbnail;
        }
    }

    /** The tab of a row of table tabs (Companion.fromEntity, as Kotlin callers reach it). */
    public static TabMenuItem fromEntity(TabEntity entity) {
        return Companion.fromEntity(entity);
    }

    public final TabEntity toEntity() {
        // Copies only the eight persisted fields, so the in-memory fields are lost on a round
        // trip.
        return new TabEntity(this.id, this.url, this.title, this.selected, this.thumbnailHash, this.incognito, this.position, this.wvStateFileName);
    }

    public final void onPause() {
        // Calling getWebEngine here creates an engine if none exists yet.
        this.savedState = this.getWebEngine().saveState();
    }

    public final void trimMemory() {
        // Trims only an engine that already exists, so this never creates one; the saved state is
        // cleared in every case.
        if(this.isWebEngineCreated()) {
            this.getWebEngine().trimMemory();
        }

        this.savedState = null;
    }

    public static final class Companion {
        public final String getTAG() {
            return TabMenuItem.TAG;
        }

            public final TabMenuItem fromEntity(TabEntity entity) {
                // Throws on a null entity, then copies its eight fields into a new tab.
                entity.getClass();
                return new TabMenuItem(entity.getId(), entity.getUrl(), entity.getTitle(), entity.getSelected(), entity.getThumbnailHash(), entity.getIncognito(), entity.getPosition(), entity.getWvStateFileName());
            }

            public Companion(ConstructorMarker marker) {
        }
    }
}
