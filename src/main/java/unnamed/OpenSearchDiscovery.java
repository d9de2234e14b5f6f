/*
 * Locates and fetches a site's OpenSearch description, starting from a search URL. discover fills
 * a sample query into the URL and accepts only http or https. It then downloads the site root and
 * the search page in turn, and OpenSearchParser pulls description links out of each HTML body.
 * Each new link goes to fetchDescription, and the first non-null parse wins. Both kinds of
 * download go through readText, which rejects non-200 HTTP responses and always disconnects.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Discovers a site's OpenSearch description from the {@code <link>} elements of its pages,
 * falling back to {@code /opensearch.xml} at the site root.
 */
public final class OpenSearchDiscovery {

  /**
   * Captures the attribute text of each link tag, ignoring case; the word boundary keeps longer
   * tag names starting with link from matching.
   */
  public static final UrlTagPattern LINK_PATTERN =
      new UrlTagPattern("<link\\b([^>]*)>", RegexFlags.IGNORE_CASE);

  public static final UrlTagPattern LINK_PATTERN_MULTILINE = new UrlTagPattern(
      ArrayOps.toSet(new RegexFlags[]{
          RegexFlags.IGNORE_CASE,
          RegexFlags.DOT_MATCHES_ALL
      })
  );

  /**
   * Matches Param elements with or without a namespace prefix, capturing their attribute text.
   */
  public static final UrlTagPattern PARAM_PATTERN =
      new UrlTagPattern("<(?:\\w+:)?Param\\b([^>]*)>", RegexFlags.IGNORE_CASE);

  /**
   * Splits attribute text into name/value pairs; the value sits in group 2, 3 or 4 for
   * double-quoted, single-quoted or unquoted values.
   */
  public static final UrlTagPattern ATTRIBUTE_PATTERN =
      new UrlTagPattern("([^\\s=/>\"']+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");

  /**
   * Captures the name inside each {name} placeholder; names containing braces never match.
   */
  public static final UrlTagPattern TEMPLATE_PATTERN =
      new UrlTagPattern("\\{([^{}]*)\\}");

  /** Default values for OpenSearch URL template parameters. */
  public static final Map<String, String> DEFAULT_PARAMS = MapOps.mapOf(
      new GroupSnapshot("inputEncoding", "UTF-8"),
      new GroupSnapshot("outputEncoding", "UTF-8"),
      new GroupSnapshot("language", "*"),
      new GroupSnapshot("count", "10"),
      new GroupSnapshot("startIndex", "1"),
      new GroupSnapshot("startPage", "1")
  );

  /**
   * Opens every page and description request; callers pass the media types they prefer.
   */
  public final ConnectionOpener httpClient;

  public OpenSearchDiscovery() {
    this.httpClient = new FoldOperation((byte) 5);
  }

  /** Reads at most {@code maxChars} characters of the response body, then disconnects. */
  public static String readText(URLConnection connection, int maxChars) throws IOException {
    try {
      // Non-HTTP connections skip this check, while any HTTP status other than 200 becomes an
      // IOException.
      if (connection instanceof HttpURLConnection
          && ((HttpURLConnection) connection).getResponseCode() != 200) {
        throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
      }
      Charset charset = CloseUtils.charsetOf(connection.getContentType());
      InputStreamReader reader = new InputStreamReader(connection.getInputStream(), charset);
      String text;
      try {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[8192];
        // Each read asks for at most the remaining budget, so the text never exceeds maxChars;
        // with 524288 that is at most 64 full 8192-char reads.
        while (builder.length() < maxChars) {
          int read = reader.read(buffer, 0, Math.min(8192, maxChars - builder.length()));
          if (read < 0) {
            break;
          }
          builder.append(buffer, 0, read);
        }
        text = builder.toString();
      } catch (Throwable t) {
        // Closes the reader while keeping t as the primary failure, then rethrows it.
        CloseUtils.closeFinally(reader, t);
        throw t;
      }
      reader.close();
      return text;
    } finally {
      // Runs on success and on every failure, including the status check.
      if (connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
    }
  }

  /**
   * Finds and downloads the OpenSearch description advertised by the site at {@code url}.
   *
   * @return the value parsed from the first description found, or {@code null} if none
   *     could be discovered.
   */
  public final String discover(String url) throws MalformedURLException {
    // Read for their side effects only; the values are unused.
    List list = ListHolder.list;
    boolean flag = FlagHolder.flag;
    String normalized = UrlTemplates.normalize(url);
    if (normalized == null) {
      return null;
    }
    URL searchUrl;
    try {
      // The [query] placeholder gets an encoded sample term so the template forms a concrete URL;
      // any failure here yields null.
      searchUrl = new URL(
          StringOps.replace(
              TextOps.trim(url).toString(),
              "[query]",
          URLEncoder.encode("test", "UTF-8")
      ));
    } catch (Exception e) {
      return null;
    }

    if (!StringOps.sameText(searchUrl.getProtocol(), "http")
        && !StringOps.sameText(searchUrl.getProtocol(), "https")) {
      return null;
    }

    // The site root is tried first, then the search URL itself.
    List<URL> pages = ListOps.listOf(new URL[]{new URL(searchUrl, "/"), searchUrl});
    // Records every URL already requested, so repeated links and the fallback are fetched at most
    // once.
    HashSet<String> seen = new HashSet<>();
    for (URL page : pages) {
      URL actualPage;
      List<URL> candidates;
      try {
        URLConnection connection = (URLConnection) httpClient.open(
            page, "text/html,application/xhtml+xml,*/*;q=0.8");
        String html = readText(connection, 524288);
        // The URL after any redirect, so relative links resolve against the page actually served.
        URL finalUrl = connection.getURL();
        actualPage = finalUrl != null ? finalUrl : page;
        candidates = OpenSearchParser.findDescriptionLinks(html, actualPage);
      } catch (IOException e) {
        // An unreachable or non-200 page adds no candidates instead of ending discovery.
        candidates = EmptyList.INSTANCE;
      }
      for (URL candidate : candidates) {
        if (seen.add(candidate.toString())) {
          String description = fetchDescription(candidate);
          if (description != null) {
            return description;
          }
        }
      }
    }

    // Resolved against the site root, so the path of the search URL never affects the fallback
    // location.
    URL fallback = new URL(pages.get(0), "/opensearch.xml");
    return seen.add(fallback.toString()) ? fetchDescription(fallback) : null;
  }

  /**
   * Returns null if the download fails; otherwise the parse of at most 65536 characters, resolved
   * against the final URL.
   */
  public final String fetchDescription(URL url) {
    try {
      URLConnection connection = (URLConnection) httpClient.open(
          url, "application/opensearchdescription+xml,application/xml,text/xml,*/*;q=0.8");
      String description = readText(connection, 65536);
      URL finalUrl = connection.getURL();
      return OpenSearchParser.parseDescription(description, finalUrl != null ? finalUrl : url);
    } catch (IOException e) {
      return null;
    }
  }
}
