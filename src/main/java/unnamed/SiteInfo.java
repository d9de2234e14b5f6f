package unnamed;

/** Per-site settings as stored in the hosts table; a null setting means the default applies. */
public final class SiteInfo {
    private String hostName = "";
    private long id;
    private Integer popupBlockLevel;
    private String favicon;
    private Boolean adblock;
    /** Stored in the desktop_view column. */
    private Integer siteView;
    private Boolean builtInPlayer;
    private Integer pageZoom;
    private Long allowedAt;
    private Long allowedUntil;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getPopupBlockLevel() {
        return popupBlockLevel;
    }

    public void setPopupBlockLevel(Integer popupBlockLevel) {
        this.popupBlockLevel = popupBlockLevel;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public Boolean getAdblock() {
        return adblock;
    }

    public void setAdblock(Boolean adblock) {
        this.adblock = adblock;
    }

    public Integer getSiteView() {
        return siteView;
    }

    public void setSiteView(Integer siteView) {
        this.siteView = siteView;
    }

    public Boolean getBuiltInPlayer() {
        return builtInPlayer;
    }

    public void setBuiltInPlayer(Boolean builtInPlayer) {
        this.builtInPlayer = builtInPlayer;
    }

    public Integer getPageZoom() {
        return pageZoom;
    }

    public void setPageZoom(Integer pageZoom) {
        this.pageZoom = pageZoom;
    }

    public Long getAllowedAt() {
        return allowedAt;
    }

    public void setAllowedAt(Long allowedAt) {
        this.allowedAt = allowedAt;
    }

    public Long getAllowedUntil() {
        return allowedUntil;
    }

    public void setAllowedUntil(Long allowedUntil) {
        this.allowedUntil = allowedUntil;
    }
}
