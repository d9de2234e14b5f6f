/*
 * Formats download status text for display and also acts as a one-shot builder for a
 * CheckedItemSet. The constructor chosen decides what the shared context field holds: an Android
 * Context for the formatting methods, a SparseBooleanArray for addKey and build, or a DataEntry
 * array. Each method casts context to the type it needs, so it works only on an instance made by
 * the matching constructor. getStatusText collects text parts from the status, progress, time and
 * source helpers and joins them with " · ". In builder mode, kidsMode is reused as the flag that
 * marks build as done.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;

import com.sylador.tvwebbrowser.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

public final class DownloadStatusFormatter {
    /**
     * Holds a Context, a SparseBooleanArray or a DataEntry array, depending on the constructor; a
     * wrong cast throws ClassCastException.
     */
    public Object context;
    /**
     * In Context mode this enables the kids label; in builder mode it records that build has run.
     */
    public boolean kidsMode;

    public DownloadStatusFormatter(Context context) {
        // Kids labelling is on only when AppGlobals.restricted is false at construction time.
        boolean z = !AppGlobals.restricted;
        this.context = context;
        this.kidsMode = z;
    }

    /**
     * Static, so the formatter is passed in. The parts are an optional kids label, then the status
     * parts, then an optional source site.
     */
    public static String getStatusText(DownloadStatusFormatter formatter, DownloadConfig download, boolean showSource, boolean showFullTime) {
        long speed;
        long downloadedBytes;
        String errorMessage;
        long totalBytes;
        long currentTimeMillis = System.currentTimeMillis();
        Context context = (Context) formatter.context;
        download.getClass(); // Null check
        speed = download.speed;
        downloadedBytes = download.bytesReceived;
        errorMessage = download.error;
        totalBytes = download.size;
        ArrayList parts = new ArrayList();
        // The label needs both the formatter flag and the download's own kids flag.
        if (formatter.kidsMode && download.kids) {
            parts.add(context.getString(R.string.download_of_kids));
        }
        switch (download.status) {
            case 1:
                // Active state 1. A non-null streamSpec marks an approximate total. Once downloaded bytes
                // reach that total, a saving message replaces progress.
                if (download.streamSpec == null || totalBytes <= 0 || downloadedBytes < totalBytes) {
                    parts.add(formatter.getProgressText(download));
                    // A speed of zero or below shows neither speed nor ETA, which also keeps the
                    // division below from dividing by zero.
                    if (speed > 0) {
                        parts.add(context.getString(R.string.download_speed, formatter.formatSize(speed)));
                        if (totalBytes > downloadedBytes) {
                            // Example: total 5,000,000 bytes, 1,000,000 received at 10,000 bytes/s
                            // gives 400 s, so the minutes branch shows (400+59)/60 = 7.
                            long remaining = (totalBytes - downloadedBytes) / speed;
                            String etaText;
                            if (remaining < 60) {
                                etaText = context.getString(R.string.time_left_seconds, Long.valueOf(remaining));
                            } else if (remaining < 3600) {
                                // Minutes round up, so 61 s shows 2 minutes and 120 s shows 2.
                                etaText = context.getString(R.string.time_left_minutes, Long.valueOf((remaining + 59) / 60));
                            } else {
                                // Hours and leftover minutes both round down, so 3,725 s shows 1 h
                                // 2 min.
                                etaText = context.getString(R.string.time_left_hours, Long.valueOf(remaining / 3600), Long.valueOf((remaining % 3600) / 60));
                            }
                            parts.add(etaText);
                        }
                    }
                } else {
                    parts.add(context.getString(R.string.download_saving_video));
                }
                break;
            case 2:
                // Status 2 always shows progress, with the error reason in front of it when there
                // is one.
                if (errorMessage == null) {
                    parts.add(context.getString(R.string.download_paused));
                    parts.add(formatter.getProgressText(download));
                } else {
                    parts.add(context.getString(R.string.download_paused_reason, formatter.getErrorMessage(errorMessage)));
                    parts.add(formatter.getProgressText(download));
                }
                break;
            // Status 4 shows failure, 5 shows cancellation, and any other status code shows the
            // total size; all of them then add a time or date.
            default:
                int state = download.status;
                if (state == 4) {
                    parts.add(context.getString(R.string.download_failed, formatter.getErrorMessage(errorMessage)));
                } else if (state == 5) {
                    parts.add(context.getString(R.string.download_cancelled));
                } else {
                    parts.add(formatter.formatSize(totalBytes));
                }
                long downloadDate = download.time;
                // Without showFullTime only the time of day shows, however old the download is.
                String dateText = DateFormat.getTimeFormat(context).format(new Date(downloadDate));
                if (showFullTime) {
                    // At or after the Logger2.startOfDay value, only the time shows. Within the day (24 h)
                    // before it, "yesterday" shows. Anything older shows a medium date.
                    long startOfDay = Logger2.startOfDay(currentTimeMillis);
                    if (downloadDate >= startOfDay) {
                        dateText.getClass();
                    } else if (downloadDate >= startOfDay - DateUtils.DAY_IN_MILLIS) {
                        dateText = context.getString(R.string.yesterday);
                        dateText.getClass();
                    } else {
                        dateText = DateFormat.getMediumDateFormat(context).format(new Date(downloadDate));
                        dateText.getClass();
                    }
                }
                parts.add(dateText);
                break;
        }
        if (showSource) {
            UrlTagPattern urlTagPattern = UrlUtils.urlPattern;
            String pageUrl = download.url;
            pageUrl.getClass();
            String siteName;
            if (StringUtils.startsWith(pageUrl, "tvbro-phone:", false)) {
                String utf8Charset = "UTF-8";
                try {
                    // 12 is the length of "tvbro-phone:"; a bad escape or a blank result falls
                    // through to the host lookups.
                    siteName = URLDecoder.decode(pageUrl.substring(12), utf8Charset);
                    siteName.getClass();
                    if (StringSearch.isBlank(siteName)) {
                        siteName = null;
                    }
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    siteName = null;
                }
            } else {
                siteName = null;
            }
            if (siteName == null) {
                String sourceUrl = download.referer;
                if (sourceUrl != null) {
                    try {
                        // Any parse failure or missing host for the referer leaves siteName null,
                        // so the page URL's host is tried next.
                        String host = Uri.parse(sourceUrl).getHost();
                        if (host != null) {
                            String hostWithoutWww = StringSearch.removePrefix(host, "www.");
                            siteName = hostWithoutWww.length() > 0 ? hostWithoutWww : null;
                        } else {
                            siteName = null;
                        }
                    } catch (Exception e2) {
                        siteName = null;
                    }
                } else {
                    siteName = null;
                }
                if (siteName == null) {
                    try {
                        String host = Uri.parse(pageUrl).getHost();
                        if (host != null) {
                            String hostWithoutWww = StringSearch.removePrefix(host, "www.");
                            siteName = hostWithoutWww.length() > 0 ? hostWithoutWww : null;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (siteName != null) {
                parts.add(siteName);
            }
        }
        return CollectionUtils.joinToString(parts, " · ", null, null, null, 62);
    }

    public final void addKey(int key) {
        // Keys may be added only before build. build sets kidsMode, so later addKey or build calls
        // trip the AppGlobals.checkState guard.
        AppGlobals.checkState(!this.kidsMode);
        ((SparseBooleanArray) this.context).append(key, true);
    }

    public final CheckedItemSet build() {
        // A second build fails the check because the first one set kidsMode.
        AppGlobals.checkState(!this.kidsMode);
        this.kidsMode = true;
        return new CheckedItemSet((SparseBooleanArray) this.context);
    }

    public final String getProgressText(DownloadConfig downloadConfig) {
        long totalBytes = downloadConfig.size;
        long downloadedBytes = downloadConfig.bytesReceived;
        // With no known total (zero or less), only the downloaded size shows, with no "of"
        // wording.
        if (totalBytes <= 0) {
            return formatSize(downloadedBytes);
        }
        // A non-null streamSpec switches to the "about" wording for approximate totals.
        boolean isApproximate = downloadConfig.streamSpec != null;
        Context androidContext = (Context) this.context;
        String formattedDownloaded = formatSize(downloadedBytes);
        String formattedTotal = formatSize(totalBytes);
        if (isApproximate) {
            String statusMessage = androidContext.getString(R.string.downloaded_of_about, formattedDownloaded, formattedTotal);
            statusMessage.getClass();
            return statusMessage;
        } else {
            String statusMessage = androidContext.getString(R.string.downloaded_of, formattedDownloaded, formattedTotal);
            statusMessage.getClass();
            return statusMessage;
        }
    }

    /**
     * Maps the known error codes to localized text, returns any other code unchanged, and gives
     * the unknown-error text for null.
     */
    public final String getErrorMessage(String str) {
        Context context = (Context) this.context;
        if (str != null) {
            switch (str) {
                case "interrupted":
                    String interrupted = context.getString(R.string.download_error_interrupted);
                    interrupted.getClass();
                    return interrupted;
                case "live":
                    String live = context.getString(R.string.download_error_live);
                    live.getClass();
                    return live;
                case "protected":
                    String protected_ = context.getString(R.string.download_error_protected);
                    protected_.getClass();
                    return protected_;
                case "format":
                    String format = context.getString(R.string.download_error_format);
                    format.getClass();
                    return format;
                case "storage":
                    String _storage = context.getString(R.string.download_error_storage);
                    _storage.getClass();
                    return _storage;
                case "connection":
                    String connection = context.getString(R.string.download_error_connection);
                    connection.getClass();
                    return connection;
                case "timeout":
                    String timeout = context.getString(R.string.download_error_timeout);
                    timeout.getClass();
                    return timeout;
            }
            return str;
        }
        String unknown = context.getString(R.string.download_error_unknown);
        unknown.getClass();
        return unknown;
    }

    public final String formatSize(long j) {
        // Needs Context mode, because context is cast to Context here.
        String formatShortFileSize = Formatter.formatShortFileSize((Context) this.context, j);
        formatShortFileSize.getClass();
        return formatShortFileSize;
    }

    /**
     * Builder mode: kidsMode starts false, so addKey and build are allowed.
     */
    public DownloadStatusFormatter() {
        this.context = new SparseBooleanArray();
    }

    public DownloadStatusFormatter(int kidsMode, DataEntry[] entries) {
        super();
        // Any nonzero value sets the flag.
        this.kidsMode = kidsMode != 0;
        this.context = entries;
    }

    /**
     * Ignores its argument, leaving context null and kidsMode false.
     */
    public DownloadStatusFormatter(int state_items) {
        super();
    }
}
