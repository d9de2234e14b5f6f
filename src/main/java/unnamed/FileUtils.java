package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import com.sylador.tvwebbrowser.R;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

/** File helpers and the status line of a download row. */
public final class FileUtils {
    public final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * The status line of a download: kids marker, state (progress and speed, paused, failed,
     * cancelled or size), then time or date, then the site when showSource is set; parts are
     * joined by " · ". With showFullTime an older download shows "yesterday" or its date.
     */
    public static String describe(FileUtils fileUtils, DownloadConfig item, boolean showSource, boolean showFullTime) {
        Context context = fileUtils.context;
        ArrayList<String> parts = new ArrayList<>();
        if (item.kids) {
            parts.add(context.getString(R.string.dl_kids));
        }
        switch (item.status) {
            case 1:
                parts.add(fileUtils.progressText(item));
                if (item.speed > 0) {
                    parts.add(context.getString(R.string.dl_speed, Formatter.formatShortFileSize(context, item.speed)));
                }
                break;
            case 2:
                if (item.error != null) {
                    parts.add(context.getString(R.string.dl_paused_reason, item.error));
                } else {
                    parts.add(context.getString(R.string.dl_paused));
                }
                parts.add(fileUtils.progressText(item));
                break;
            default:
                if (item.status == 4) {
                    parts.add(context.getString(R.string.dl_failed, item.error == null ? "" : item.error));
                } else if (item.status == 5) {
                    parts.add(context.getString(R.string.dl_cancelled));
                } else {
                    parts.add(Formatter.formatShortFileSize(context, item.size));
                }
                String dateText = DateFormat.getTimeFormat(context).format(new Date(item.time));
                if (showFullTime && !DateUtils.isToday(item.time)) {
                    dateText = DateUtils.isToday(item.time + DateUtils.DAY_IN_MILLIS)
                            ? context.getString(R.string.dl_yesterday)
                            : DateFormat.getMediumDateFormat(context).format(new Date(item.time));
                }
                parts.add(dateText);
                break;
        }
        if (showSource) {
            String site = siteName(item);
            if (site != null) {
                parts.add(site);
            }
        }
        return String.join(" · ", parts);
    }

    /** Received bytes, with the total when known ("about" for a stream). */
    public final String progressText(DownloadConfig item) {
        String received = Formatter.formatShortFileSize(this.context, item.bytesReceived);
        if (item.size <= 0) {
            return received;
        }
        String total = Formatter.formatShortFileSize(this.context, item.size);
        return this.context.getString(item.streamSpec != null ? R.string.dl_progress_about : R.string.dl_progress, received, total);
    }

    /** Site of a download: the name in a "tvbro-phone:" url, else the host of the referer or url. */
    public static String siteName(DownloadConfig item) {
        String url = item.url == null ? "" : item.url;
        if (url.startsWith("tvbro-phone:")) {
            try {
                String name = URLDecoder.decode(url.substring(12), "UTF-8");
                if (!name.trim().isEmpty()) {
                    return name;
                }
            } catch (Exception e) {
                // Not decodable: the host is used below.
            }
        }
        String host = host(item.referer);
        return host != null ? host : host(url);
    }

    static String host(String url) {
        if (url == null) {
            return null;
        }
        try {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return null;
            }
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
            return host.isEmpty() ? null : host;
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes file, and for a directory everything in it; true when all of it is gone. */
    public static boolean deleteRecursively(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return (file.delete() || !file.exists()) && ok;
    }

    /** True when path names a file that exists: a content uri that opens or a file path. */
    public static boolean isPathValid(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("content://")) {
            try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return stream != null;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(path).exists();
    }
}
