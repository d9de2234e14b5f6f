package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * The state of one request lookup in FilterEngine, prepared from the request URL and host and
 * the page's host: the host's label suffixes (tokenSource from tokenPositions, hashed in
 * tokenHashes), the URL's words (partyHashes at offsets partyValues), the hashes of the page
 * host's label suffixes, most specific first (urlHashes), and whether the request is third-party.
 */
public final class MatchContext {
    public final LazyHolder holder = new LazyHolder();

    public String rawUrl = "";
    public String lowerUrl = "";
    public int domainStart = -1;
    public int domainEnd = -1;

    public String tokenSource = "";
    public int[] tokenPositions = new int[16];
    public int[] tokenHashes = new int[16];
    public int tokenCount;

    public int[] partyHashes = new int[64];
    public int[] partyValues = new int[64];
    public int partyCount;

    public long[] urlHashes = new long[16];
    private int urlHashCount;

    private String pageHost;
    private FlagKey flagKey;
    private Boolean flag;

    // The page option flags last computed by FilterEngine.computeFlags, for this url and host.
    public String cachedUrl;
    public String cachedSource;
    public int cachedFlags;

    public final void prepare(String url, String host, String pageHost) {
        this.rawUrl = url;
        String lower = url.toLowerCase(Locale.ROOT);
        this.lowerUrl = lower;
        String source = host != null ? host.toLowerCase(Locale.ROOT) : "";
        this.tokenSource = source;
        this.pageHost = pageHost != null ? pageHost.toLowerCase(Locale.ROOT) : null;
        this.flagKey = null;
        this.flag = null;
        // Where the host stands in the URL, for rules anchored at a domain (||).
        this.domainStart = -1;
        this.domainEnd = -1;
        int scheme = lower.indexOf("://");
        if (source.length() > 0 && scheme >= 0) {
            int start = scheme + 3;
            int at = lower.indexOf('@', start);
            int slash = lower.indexOf('/', start);
            if (at >= 0 && (slash < 0 || at < slash)) {
                start = at + 1;
            }
            if (lower.startsWith(source, start)) {
                this.domainStart = start;
                this.domainEnd = start + source.length();
            }
        }
        // The host from each label on: "a.b.c" gives "a.b.c", "b.c" and "c".
        this.tokenCount = 0;
        for (int position = 0; position < source.length(); position = source.indexOf('.', position) + 1) {
            if (this.tokenCount == this.tokenPositions.length) {
                this.tokenPositions = Arrays.copyOf(this.tokenPositions, this.tokenCount * 2);
                this.tokenHashes = Arrays.copyOf(this.tokenHashes, this.tokenCount * 2);
            }
            this.tokenPositions[this.tokenCount] = position;
            this.tokenHashes[this.tokenCount] = tokenHash(source, position, source.length());
            this.tokenCount++;
            if (source.indexOf('.', position) < 0) {
                break;
            }
        }
        // The words of the URL: runs of letters, digits and '%' of two or more characters.
        this.partyCount = 0;
        int length = lower.length();
        int i = 0;
        while (i < length) {
            if (!isTokenChar(lower.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < length && isTokenChar(lower.charAt(i))) {
                i++;
            }
            if (i - start >= 2) {
                if (this.partyCount == this.partyHashes.length) {
                    this.partyHashes = Arrays.copyOf(this.partyHashes, this.partyCount * 2);
                    this.partyValues = Arrays.copyOf(this.partyValues, this.partyCount * 2);
                }
                this.partyHashes[this.partyCount] = tokenHash(lower, start, i);
                this.partyValues[this.partyCount] = start;
                this.partyCount++;
            }
        }
        // The page host's label suffixes, for the domain lists of rules.
        this.urlHashCount = 0;
        String page = this.pageHost;
        if (page != null) {
            for (int position = 0; position < page.length(); position = page.indexOf('.', position) + 1) {
                if (this.urlHashCount == this.urlHashes.length) {
                    this.urlHashes = Arrays.copyOf(this.urlHashes, this.urlHashCount * 2);
                }
                this.urlHashes[this.urlHashCount++] = domainHash(page, position);
                if (page.indexOf('.', position) < 0) {
                    break;
                }
            }
        }
    }

    public final int hashCount() {
        return this.urlHashCount;
    }

    /**
     * Whether the request goes to another registrable domain than the page (as key finds it);
     * null when there is no page host.
     */
    public final Boolean getFlag(FlagKey key) {
        if (this.pageHost == null || this.tokenSource.length() == 0) {
            return null;
        }
        if (this.flagKey != key || this.flag == null) {
            String request = this.tokenSource;
            String page = this.pageHost;
            String requestDomain = request.substring(key.findRegistrableDomainStart(request));
            String pageDomain = page.substring(key.findRegistrableDomainStart(page));
            this.flag = !requestDomain.equals(pageDomain);
            this.flagKey = key;
        }
        return this.flag;
    }

    public static boolean isTokenChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '%';
    }

    /** 32-bit FNV-1a of text from start to end: the keys of the token tables. */
    public static int tokenHash(String text, int start, int end) {
        int hash = 0x811c9dc5;
        for (int i = start; i < end; i++) {
            hash = (hash ^ text.charAt(i)) * 0x01000193;
        }
        return hash;
    }

    /** 64-bit FNV-1a of text from start on, mixed as FilterEngine.getCosmeticCss mixes its keys. */
    public static long domainHash(String text, int start) {
        long hash = -3750763034362895579L;
        for (int i = start; i < text.length(); i++) {
            hash = (hash ^ text.charAt(i)) * 1099511628211L;
        }
        return hash ^ (hash >>> 29);
    }
}
