package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.AddressBarController;
import unnamed.BrowserUiBridge;
import unnamed.EditorActionHandler;
import unnamed.ErrorUtils;
import unnamed.FlowOperators;
import unnamed.FocusDispatcher;
import unnamed.PhoneBarBinding;
import unnamed.PhoneBarCallback;

/**
 * Phone address bar: the site settings icon, the address field, whose Go action or Enter opens the typed text (or the
 * inline completion it matches) through the callback, and the tabs button with the count of open tabs. addressBarController, when set, runs the
 * inline completion of the field.
 */
public final class PhoneBar extends LinearLayout {
    public static final int INITIAL_STATE = 0;
    public static final int STATIC_INIT = 0;

    public final PhoneBarBinding binding;
    public AddressBarController addressBarController;
    public PhoneBarCallback callback;

    public PhoneBar(Context context) {
        this(context, null);
    }

    public PhoneBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_phone_bar, this);
        AddressEditText etAddress = (AddressEditText) FlowOperators.findChildViewById(this, R.id.etAddress);
        if (etAddress == null) {
            ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(R.id.etAddress)));
            throw null;
        }
        this.binding = new PhoneBarBinding(this, etAddress);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ds_phone_bar_bg);
        int vp = getResources().getDimensionPixelSize(R.dimen.ds_phone_bar_padding_vertical);
        int hp = getResources().getDimensionPixelSize(R.dimen.ds_phone_bar_padding_horizontal);
        setPadding(hp, vp, hp, vp);
        if (!isInEditMode()) {
            etAddress.setOnEditorActionListener(new EditorActionHandler(this, (byte) 2));
            etAddress.setOnFocusChangeListener(new FocusDispatcher(this, (byte) 3));
            // The site icon shows the current page's site settings (MainActivity.showSiteSettings).
            findViewById(R.id.ibSite).setOnClickListener(v -> ((BrowserUiBridge) callback).owner.activity.showSiteSettings());
            // The tabs button opens the tab switcher (MainActivity.showTabSwitcher).
            findViewById(R.id.btnTabs).setOnClickListener(v -> ((BrowserUiBridge) callback).owner.activity.showTabSwitcher());
        }
    }

    public final PhoneBarCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(PhoneBarCallback callback) {
        this.callback = callback;
    }

    /** Shows count, the number of open tabs, on the tabs button. */
    public final void setTabCount(int count) {
        ((TextView) findViewById(R.id.btnTabs)).setText(String.valueOf(count));
    }

    public final void hideKeyboard() {
        Object systemService = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.getClass();
        ((InputMethodManager) systemService).hideSoftInputFromWindow(this.binding.addressEdit.getWindowToken(), 0);
    }

    /**
     * The address field lost focus: the keyboard goes away, and a completion lookup still pending
     * for the typed text is dropped along with the completion shown.
     */
    public final void handleFocusLost() {
        hideKeyboard();
        AddressBarController controller = this.addressBarController;
        if (controller != null) {
            controller.editText.removeCallbacks(controller.pendingCallback);
            controller.lastText = null;
            controller.suggestion = null;
        }
    }
}
