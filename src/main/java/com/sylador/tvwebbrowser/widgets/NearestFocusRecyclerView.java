package com.sylador.tvwebbrowser.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of the TV downloads and history screens (and the phone history, which shares its layout). */
public class NearestFocusRecyclerView extends RecyclerView {
    public NearestFocusRecyclerView(Context context) {
        super(context);
    }

    public NearestFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
