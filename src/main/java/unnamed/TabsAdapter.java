package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab cards of the phone tab switcher: each card shows a tab's title and thumbnail with a
 * close button; the selected tab's card is outlined. A click on a card selects its tab, the close
 * button closes it.
 */
public final class TabsAdapter extends RecyclerView.Adapter<TabSwitcherOwner> {
    public final PhoneTabSwitcher switcher;
    public final ArrayList items = new ArrayList();
    public TabMenuItem selected;

    public TabsAdapter(PhoneTabSwitcher switcher) {
        this.switcher = switcher;
    }

    /** Shows items in place of the current cards. */
    public void setItems(List newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Moves the outline to the card of tab. */
    public void setSelected(TabMenuItem tab) {
        TabMenuItem previous = selected;
        selected = tab;
        int oldIndex = items.indexOf(previous);
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        int newIndex = items.indexOf(tab);
        if (newIndex != -1 && newIndex != oldIndex) {
            notifyItemChanged(newIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TabSwitcherOwner onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = dp(context, 8);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, switcher.rowHeight));
        card.setClickable(true);
        card.setFocusable(true);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, 0, 0, 0);

        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setContentDescription(context.getString(android.R.string.cancel));
        header.addView(close, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        card.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(thumbnail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TabSwitcherOwner holder = new TabSwitcherOwner(card, title, thumbnail, close);
        close.setOnClickListener(new TabSwitcherClickListener(holder, switcher, (byte) 0));
        card.setOnClickListener(new TabSwitcherClickListener(holder, switcher, (byte) 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(TabSwitcherOwner holder, int position) {
        TabMenuItem tab = (TabMenuItem) items.get(position);
        holder.selectedTab = tab;
        String title = tab.getTitle();
        holder.title.setText(title == null || title.isEmpty() ? tab.getUrl() : title);
        holder.thumbnail.setImageBitmap(tab.getThumbnail());

        // The outline follows the controller's selection, which is current even while unobserved.
        TabController controller = switcher.controller;
        if (controller != null) {
            selected = (TabMenuItem) controller.selection.value;
        }
        Context context = holder.itemView.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 8));
        background.setColor(holder.title.getCurrentTextColor() & 0x20FFFFFF);
        if (tab == selected) {
            background.setStroke(dp(context, 2), holder.title.getCurrentTextColor());
        }
        holder.itemView.setBackground(background);
        holder.itemView.setActivated(tab == selected);
    }

    @Override
    public void onViewRecycled(TabSwitcherOwner holder) {
        holder.selectedTab = null;
        holder.thumbnail.setImageDrawable(null);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
