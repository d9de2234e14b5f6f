package unnamed;

/** Opens a URL in the browser (an address typed or a link chosen). */
public interface UrlLoader {
    void loadUrl(String url);
}
