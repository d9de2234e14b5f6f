package unnamed;

/**
 * A stored bookmark or bookmark folder. id 0 means not saved yet; parent null is the root folder
 * and -1 the home page folder.
 */
public class Bookmark {
    private long id;
    private String title;
    private String url;
    private Long parent;
    private boolean folder;
    private int order;
    private boolean homePageBookmark;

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

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getHomePageBookmark() {
        return homePageBookmark;
    }

    public void setHomePageBookmark(boolean homePageBookmark) {
        this.homePageBookmark = homePageBookmark;
    }
}
