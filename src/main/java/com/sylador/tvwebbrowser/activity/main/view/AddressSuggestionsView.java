package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UrlLoader;

/** The list of address suggestions under the address bar; choosing one loads it through loader. */
public final class AddressSuggestionsView extends ListView implements AdapterView.OnItemClickListener {
    private final ArrayAdapter<Object> adapter;
    /** Loads a chosen suggestion; null until set. */
    public UrlLoader loader;

    public AddressSuggestionsView(Context context) {
        this(context, null);
    }

    public AddressSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        setAdapter(this.adapter);
        setOnItemClickListener(this);
    }

    /** Shows items (their text); the view is gone while there are none. */
    public final void showSuggestions(List items) {
        this.adapter.clear();
        if (items != null) {
            this.adapter.addAll(items);
        }
        setVisibility(this.adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.adapter.getItem(position);
        if (this.loader != null && item != null) {
            setVisibility(View.GONE);
            this.loader.loadUrl(item.toString());
        }
    }
}
