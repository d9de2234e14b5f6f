package unnamed;

/** Event asking the screen to load url; equality and hash depend only on url. */
public final class LoadUrlEvent implements BrowserEvent {
    public final String url;

    public LoadUrlEvent(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadUrlEvent && java.util.Objects.equals(this.url, ((LoadUrlEvent) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url == null ? 0 : this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "LoadUrl(url=" + this.url + ")";
    }
}
