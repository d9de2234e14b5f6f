/*
 * Shows a menu of icon-and-label rows in a scroller and positions it next to an anchor through the
 * inherited showPanel. showMenu rebuilds the rows from a list, sets the width, marks the anchor as
 * activated and shows the panel. It then moves the menu above the anchor if the menu would run
 * past the parent's bottom margin. onHidden clears the mark that showMenu set, and anchorView
 * carries the anchor from one call to the other.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.List;

import unnamed.ErrorUtils;
import unnamed.FlowOperators;
import unnamed.PanelView;
import unnamed.PopupMenuBinding;
import unnamed.PopupMenuItem;
import unnamed.RowClickListener;

/**
 * Phone primitive: a popup menu panel of icon-and-label rows inside a
 * scroller, placed next to an anchor view.
 */
public final class PopupMenuView extends PanelView {

    /**
     * Anchor marked activated by the latest showMenu; null when none is marked.
     */
    public View anchorView;

    public PopupMenuView(Context context) {
        this(context, null);
    }

    public PopupMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_popup_menu, this);
        int missingId = R.id.llMenu;
        LinearLayout llMenu = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llMenu);
        if (llMenu != null) {
            missingId = R.id.svMenu;
            ScrollView svMenu = (ScrollView) FlowOperators.findChildViewById(this, R.id.svMenu);
            if (svMenu != null) {
                this.viewBinding = new PopupMenuBinding(this, llMenu, svMenu);
                // Default menu width, used when showMenu gets no width resource.
                menuWidth = getResources().getDimensionPixelSize(R.dimen.ds_bookmark_menu_width);
                // Clips the scroller's content to its outline.
                svMenu.setClipToOutline(true);
                return;
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Fills the menu with the given items and shows it next to the anchor.
     * Each set bit in defaults replaces the matching argument with its default.
     */
    public static void showMenu(PopupMenuView view, View anchor, List<PopupMenuItem> items, View anchorByPoint, int offset, Integer overrideWidthId, int focusIndex, int defaults) {
        // Bit 0x08 uses anchor itself as the point, 0x10 sets offset to zero, 0x20 drops the width
        // override, 0x40 skips marking the anchor and 0x80 focuses row 0; for example, defaults
        // 0x18 places the menu at anchor with offset 0.
        View anchorPoint = (defaults & 0x08) == 0 ? anchorByPoint : anchor;
        if ((defaults & 0x10) != 0) {
            offset = 0;
        }
        Integer widthId = (defaults & 0x20) != 0 ? null : overrideWidthId;
        boolean markAnchor = (defaults & 0x40) == 0;
        int focusRow = (defaults & 0x80) != 0 ? 0 : focusIndex;
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        PopupMenuBinding viewBinding = view.viewBinding;
        LinearLayout container = viewBinding.llMenu;
        ScrollView scrollView = viewBinding.svMenu;
        // Rows from an earlier call are removed first, so they never pile up.
        container.removeAllViews();
        int index = 0;
        View itemView = null;
        for (Object obj : items) {
            PopupMenuItem menuItem = (PopupMenuItem) obj;
            // Separators go only between rows, so n items give n-1 separators.
            if (index > 0) {
                inflater.inflate(R.layout.view_popup_menu_separator, container, true);
            }
            // Inflated unattached and then added, so the returned view is the row itself, which is
            // cast to a LinearLayout below.
            View itemViewInflated = inflater.inflate(R.layout.view_popup_menu_row, container, false);
            container.addView(itemViewInflated);
            ImageView checkView = (ImageView) FlowOperators.findChildViewById(itemViewInflated, R.id.ivIcon);
            if (checkView == null) {
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(itemViewInflated.getResources().getResourceName(R.id.ivIcon)));
                return;
            }
            TextView labelView = (TextView) FlowOperators.findChildViewById(itemViewInflated, R.id.tvLabel);
            if (labelView == null) {
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(itemViewInflated.getResources().getResourceName(R.id.tvLabel)));
                return;
            }
            LinearLayout rowView = (LinearLayout) itemViewInflated;

            checkView.setImageResource(menuItem.iconRes);
            Boolean itemSelected = menuItem.activated;
            // A null activated value leaves the icon visibility and activated state as inflated;
            // false hides the icon but keeps its space.
            if (itemSelected != null) {
                checkView.setVisibility(itemSelected ? View.VISIBLE : View.INVISIBLE);
                rowView.setActivated(itemSelected);
            }

            labelView.setText(menuItem.label);
            // Disabled items are drawn at 40% opacity; the click listener is set either way.
            rowView.setAlpha(menuItem.enabled ? 1f : 0.4f);
            rowView.setOnClickListener(new RowClickListener(menuItem, view, (byte) 11));
            // The first row is taken at once and then replaced by the row at focusRow: focusRow 2
            // of 4 gives the third row, and an out-of-range focusRow keeps the first.
            if (index == focusRow || itemView == null) itemView = rowView;

            index++;
        }

        // This margin serves as the minimum gap to the parent's bottom edge and as the lowest top
        // margin after a flip.
        int per = view.getResources().getDimensionPixelSize(R.dimen.ds_bookmarks_panel_margin_bottom);
        ViewGroup.LayoutParams positionOffset = scrollView.getLayoutParams();
        // widthId is a dimension resource id.
        positionOffset.width = widthId == null ? view.menuWidth : view.getResources().getDimensionPixelSize(widthId.intValue());
        scrollView.setLayoutParams(positionOffset);
        // Each showing starts scrolled to the top.
        scrollView.scrollTo(0, 0);

        if (markAnchor) {
            anchor.setActivated(true);
            view.anchorView = anchor;
        }
        // With an empty list nothing is shown, though the anchor is still marked when markAnchor
        // holds.
        if (itemView != null) {
            view.showPanel(anchor, offset, itemView, anchorPoint, per);
            ViewParent parent = view.getParent();
            int parentHeight = ((View) parent).getHeight();
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            // The cast assumes the scroller sits in a FrameLayout.
            FrameLayout.LayoutParams rowParams = (FrameLayout.LayoutParams) layoutParams;

            int measuredWidth = rowParams.width;
            // An exact width with an unspecified height measures the full content height.
            scrollView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, 1 << 30), 0);

            // Flip above the anchor when the menu would run past the bottom margin
            int marginTop = rowParams.topMargin;
            int bottomBoundary = parentHeight - per;
            // Example: parent 1000, margin 40, so the limit is 960; a top of 800 plus a menu of
            // 300 reaches 1100, so with a 48 px anchor the top becomes max(40, 800 - 48 - 300) =
            // 452.
            if (marginTop + scrollView.getMeasuredHeight() > bottomBoundary) {
                marginTop = Math.max(per, marginTop - anchor.getHeight() - scrollView.getMeasuredHeight());
                rowParams.topMargin = marginTop;
                scrollView.setLayoutParams(rowParams);
            }
        }
    }

    @Override
    public final void onHidden() {
        // Undoes the activated mark that showMenu set and forgets the anchor.
        View anchor = this.anchorView;
        if (anchor != null) {
            anchor.setActivated(false);
        }
        this.anchorView = null;
    }

    @Override
    public View getPanel() {
        // The scroller is what this class reports as its panel.
        return viewBinding.svMenu;
    }

    /**
     * Built in the constructor; holds the row container and the scroller.
     */
    public final PopupMenuBinding viewBinding;

    public final int menuWidth;
}
