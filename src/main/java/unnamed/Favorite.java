package unnamed;

import java.util.Date;

/** A bookmark (or folder, when url is null) as stored in the favorites table. */
public class Favorite {
    private long id;
    private String title;
    private String url;
    private Long parent;
    private String favicon;
    private boolean homePageBookmark;
    private int order;
    private String destUrl;
    private String description;
    private Date validUntil;
    private boolean useful;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Id of the folder holding this entry; null at the top level. */
    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public boolean getHomePageBookmark() {
        return homePageBookmark;
    }

    public void setHomePageBookmark(boolean homePageBookmark) {
        this.homePageBookmark = homePageBookmark;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** When the entry stops being valid; null when it never expires. */
    public Date getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    public boolean getUseful() {
        return useful;
    }

    public void setUseful(boolean useful) {
        this.useful = useful;
    }
}
