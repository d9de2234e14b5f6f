/*
 * Fills the views of one history row: highlighted title and address, time, selection background,
 * options button, and a checkbox or icon that reflects selection mode. The context constructor
 * caches a time format, an icon tint and a theme color, and bind reads them back through casts.
 * release decrements refCount under the lock and clears cached fields when it reaches zero.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class HistoryItemBinder {
    /**
     * Holds the context from the first constructor; the no-argument constructor uses a fresh
     * Object.
     */
    public final Object lock;
    public Object timeFormat;
    public Object iconTint;
    /**
     * The context constructor sets this to a theme color, which bind passes as the highlight
     * color.
     */
    public int refCount;

    public HistoryItemBinder(Context context) {
        this.lock = context;
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        // getClass is called only to fail at once with NullPointerException if the format is null.
        format.getClass();

        timeFormat = format;
        ColorStateList stateList = ColorStateList.valueOf(BackgroundTasks.getThemeColor(context, R.attr.tbColorDsIcon));
        stateList.getClass();

        iconTint = stateList;
        refCount = BackgroundTasks.getThemeColor(context, R.attr.tbColorDsControlSelected);
    }

    public final boolean bind(HistoryItem item, HistoryFilter filter, ItemViews views, boolean itemChanged, ReplaceFunction loadIcon) {
        int selectionColor = refCount;
        ColorStateList iconTint = (ColorStateList) this.iconTint;
        Context context = (Context) lock;
        List<String> subPhrases = (List<String>) filter.queryWords;
        TextView titleView = (TextView) views.subtitle;
        ImageView checkbox = (ImageView) views.checkbox;
        ImageView icon = (ImageView) views.icon;
        Set<Long> selectedIds = (Set<Long>) filter.selectedIds;
        // Selection is by item id in the filter's set; a null set means nothing is selected.
        boolean isSelected = selectedIds != null && selectedIds.contains(item.getId());
        String title = item.getTitle();
        if (StringUtils.isBlank(title)) {
            String url = item.getUrl();
            url.getClass();
            title = StringUtils.substringAfter(url, "://", url);
        }

        DateFormat dateFormat = (DateFormat) timeFormat;
        String formattedTime = dateFormat.format(new Date(item.getTime()));
        String formattedAddress = AddressFormatter.format(item, subPhrases);
        View background = (View) views.background;
        background.setActivated(isSelected);
        TextView titleTextView = (TextView) views.title;
        CharSequence highlightCharSequence = AddressFormatter.highlight(title, subPhrases, selectionColor, 0);
        titleTextView.setText(highlightCharSequence);
        View moreButton = (View) views.menuButton;
        moreButton.setVisibility(filter.isSelectionMode() ? View.GONE : View.VISIBLE);
        moreButton.setContentDescription(context.getString(R.string.options_of, title));
        TextView timeView = (TextView) views.time;
        // Layouts with a separate time view show the time and the highlighted address apart;
        // otherwise both go into one formatted string, highlighted with the time's length as the
        // last argument instead of 0.
        if (timeView != null) {
            timeView.setText(formattedTime);
            highlightCharSequence = AddressFormatter.highlight(formattedAddress, subPhrases, selectionColor, 0);
            titleView.setText(highlightCharSequence);
        } else {
            String addressWithTime = context.getString(R.string.history_time_and_address, formattedTime, formattedAddress);
            addressWithTime.getClass();
            titleView.setText(AddressFormatter.highlight(addressWithTime, subPhrases, selectionColor, formattedTime.length()));
        }
        int iconResource;
        if (isSelected) {
            iconResource = R.drawable.ic_check_box;
        } else {
            iconResource = R.drawable.ic_check_box_blank;
        }
        if (checkbox != null) {
            checkbox.setVisibility(filter.isSelectionMode() ? View.VISIBLE : View.GONE);
            checkbox.setImageResource(iconResource);
        }
        // Without a checkbox view, selection mode shows the check state on the icon itself and
        // returns false; otherwise the icon is reset and loadIcon called only when itemChanged is
        // true.
        if (checkbox == null && filter.isSelectionMode()) {
            ViewUtils.setImageTint(icon, iconTint);
            icon.setImageResource(iconResource);
            return false;
        } else if (!itemChanged) {
            return true;
        } else {
            ViewUtils.setImageTint(icon, iconTint);
            icon.setImageResource(R.drawable.ic_not_available);
            loadIcon.invoke(item.getUrl());
            return true;
        }
    }

    public final void release() {
        // The count check, decrement and clearing all run under the lock, so concurrent releases
        // are applied one at a time.
        synchronized (lock) {
            boolean hasReference = refCount > 0;
            AppGlobals.checkState(hasReference);
            if (--refCount != 0) return;
            HandlerThread handler = (HandlerThread) iconTint;
            if (handler != null) {
                handler.quit();
                iconTint = null;
                timeFormat = null;
            }
        }
    }

    /**
     * Builds an empty binder with its own lock object and every cached field cleared.
     */
    public HistoryItemBinder() {
        lock = new Object();
        timeFormat = null;
        iconTint = null;
        refCount = 0;
    }
}
