package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import java.util.List;
import java.util.Locale;

/** Address text of history rows and highlighting of the searched words in row texts. */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    /**
     * The url of item without its scheme and a leading "www."; e.g. "https://www.a.org/b" gives
     * "a.org/b". words are the searched words; with none, a trailing "/" is dropped too.
     */
    public static String format(HistoryItem item, List<String> words) {
        String url = item.getUrl() == null ? "" : item.getUrl();
        int scheme = url.indexOf("://");
        String address = scheme >= 0 ? url.substring(scheme + 3) : url;
        if (address.startsWith("www.")) {
            address = address.substring(4);
        }
        if ((words == null || words.isEmpty()) && address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return address;
    }

    /**
     * text with every occurrence of each word (ignoring case) at or after index from given a
     * background of color.
     */
    public static CharSequence highlight(String text, List<String> words, int color, int from) {
        if (words == null || words.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            String needle = word.toLowerCase(Locale.ROOT);
            int index = lower.indexOf(needle, from);
            while (index >= 0) {
                spannable.setSpan(new BackgroundColorSpan(color), index, index + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lower.indexOf(needle, index + needle.length());
            }
        }
        return spannable;
    }
}
