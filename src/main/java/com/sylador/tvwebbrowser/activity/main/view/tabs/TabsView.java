package com.sylador.tvwebbrowser.activity.main.view.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecyclerItemHolder;
import unnamed.TabMenuItem;
import unnamed.TabsViewHolder;

/**
 * The TV tabs list: the open tabs' titles in one horizontal row (TabTask kind 1 scrolls it to an added tab), the
 * current one activated. A click shows a tab, a long press or the Menu key opens its tab menu.
 */
public final class TabsView extends FrameLayout {
    public final TabsViewHolder holder;
    public final Adapter adapter = new Adapter();

    public TabsView(Context context) {
        this(context, null);
    }

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this.adapter);
        addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.holder = new TabsViewHolder(list);
    }

    /** Shows tabs, current activated. */
    public final void showTabs(List<TabMenuItem> tabs, TabMenuItem current) {
        this.adapter.items.clear();
        this.adapter.items.addAll(tabs);
        this.adapter.current = current;
        this.adapter.notifyDataSetChanged();
    }

    /** Shows the added tab at the end of the row. */
    public final void onTabAdded(TabMenuItem tab) {
        this.adapter.items.add(tab);
        this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
    }

    /** One focusable row per tab with its title. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerItemHolder> {
        public final ArrayList<TabMenuItem> items = new ArrayList<>();
        /** The tab shown in the main view. */
        public TabMenuItem current;

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tv_tab, parent, false);
            RecyclerItemHolder holder = new RecyclerItemHolder(title) {
            };
            MainActivity activity = (MainActivity) parent.getContext();
            title.setOnClickListener(v -> {
                if (tabOf(holder) != null) {
                    activity.showTab(tabOf(holder));
                }
            });
            title.setOnLongClickListener(v -> {
                if (tabOf(holder) != null) {
                    activity.showTabMenu(tabOf(holder), v);
                }
                return true;
            });
            title.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_MENU) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && tabOf(holder) != null) {
                    activity.showTabMenu(tabOf(holder), v);
                }
                return true;
            });
            return holder;
        }

        /** The tab holder's row shows, or null while it shows none (a press before the next layout). */
        private TabMenuItem tabOf(RecyclerItemHolder holder) {
            int position = holder.getBindingAdapterPosition();
            return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
        }

        @Override
        public void onBindViewHolder(RecyclerItemHolder holder, int position) {
            TabMenuItem tab = this.items.get(position);
            String title = tab.getTitle();
            ((TextView) holder.itemView).setText(title.isEmpty() ? tab.getUrl() : title);
            holder.itemView.setActivated(tab == this.current);
        }
    }
}
