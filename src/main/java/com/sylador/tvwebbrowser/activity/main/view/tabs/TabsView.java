package com.sylador.tvwebbrowser.activity.main.view.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.RecyclerItemHolder;
import unnamed.TabMenuItem;
import unnamed.TabsViewHolder;

/** The TV tabs list: the open tabs' titles in one horizontal row (TabTask kind 1 scrolls it to an added tab). */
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

    /** Shows the added tab at the end of the row. */
    public final void onTabAdded(TabMenuItem tab) {
        this.adapter.items.add(tab);
        this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
    }

    /** One focusable row per tab with its title. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerItemHolder> {
        public final ArrayList<TabMenuItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            title.setFocusable(true);
            title.setSingleLine(true);
            return new RecyclerItemHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerItemHolder holder, int position) {
            ((TextView) holder.itemView).setText(this.items.get(position).getTitle());
        }
    }
}
