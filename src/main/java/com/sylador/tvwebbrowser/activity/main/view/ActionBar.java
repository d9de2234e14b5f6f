package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AfterTextWatcher;
import unnamed.FocusDispatcher;
import unnamed.TaskRunnable;

/**
 * The TV browser's top bar: collapsed it shows the page title, expanded the address field. A click
 * on the title expands the bar and focuses the address field; on focus the field selects the whole
 * url (unless the user has typed since, TaskRunnable kind 0) so typing replaces it, and on focus
 * loss the bar collapses (FocusDispatcher kind 0).
 */
public final class ActionBar extends LinearLayout {
    /** Read by listeners to make sure the class is set up; holds no state. */
    public static final int STATIC_INIT = 0;

    public final Views binding;
    /** The url of the current page, as last set. */
    public String currentUrl;
    /** The address field has focus. */
    public boolean focused;
    /** The address text was changed by the user since the field got focus. */
    public boolean userEdited;
    public boolean expanded;

    /** The bar's child views. */
    public static final class Views {
        public final View title;
        public final View addressEdit;

        public Views(View title, View addressEdit) {
            this.title = title;
            this.addressEdit = addressEdit;
        }
    }

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setFocusable(true);
        title.setBackgroundResource(android.R.drawable.list_selector_background);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        AddressEditText address = new AddressEditText(context);
        address.setSingleLine(true);
        address.setImeOptions(EditorInfo.IME_ACTION_GO);
        address.setSelectAllOnFocus(false);
        address.setVisibility(View.GONE);
        addView(address, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        binding = new Views(title, address);
        title.setOnClickListener(view -> {
            setExpanded(true);
            address.requestFocus();
        });

        FocusDispatcher collapse = new FocusDispatcher(this, (byte) 0);
        address.setOnFocusChangeListener((view, hasFocus) -> {
            focused = hasFocus;
            if (hasFocus) {
                userEdited = false;
                // Selected after the focus change is done, as the field moves the caret on focus.
                post(new TaskRunnable(this, (byte) 0));
            }
            collapse.onFocusChange(view, hasFocus);
        });
        address.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (focused && !s.toString().equals(currentUrl)) {
                    userEdited = true;
                }
            }
        });
    }

    /** Shows url in the address field unless the user is editing it. */
    public void setUrl(String url) {
        currentUrl = url;
        if (!focused) {
            ((AddressEditText) binding.addressEdit).setText(url);
        }
    }

    public void setTitle(String title) {
        ((TextView) binding.title).setText(title);
    }

    /** Expanded shows the address field in place of the title. */
    public void setExpanded(boolean value) {
        if (expanded == value && binding.addressEdit.getVisibility() == (value ? View.VISIBLE : View.GONE)) {
            return;
        }
        expanded = value;
        binding.addressEdit.setVisibility(value ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(value ? View.GONE : View.VISIBLE);
    }
}
