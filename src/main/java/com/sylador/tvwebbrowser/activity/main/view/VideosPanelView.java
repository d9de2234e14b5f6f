package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DispatchRunnable;

/** The panel listing the videos found on the page, one row per video. */
public final class VideosPanelView extends FrameLayout {
    /** Milliseconds to wait after the rows are set before the first row takes focus. */
    public static final int REQUEST_FOCUS_DELAY = 100;

    public final Binding binding;

    public VideosPanelView(Context context) {
        this(context, null);
    }

    public VideosPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.binding = new Binding(list);
    }

    /** Moves focus to the first row once the list has laid it out. */
    public final void focusFirstRow() {
        postDelayed(new DispatchRunnable(this, (byte) 14), REQUEST_FOCUS_DELAY);
    }

    /** The panel's views. */
    public static final class Binding {
        public final RecyclerView list;

        public Binding(RecyclerView list) {
            this.list = list;
        }
    }
}
