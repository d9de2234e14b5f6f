package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that frames a text field (the address or the find query); it shows the activated look while
 * the field inside has focus, since the row itself never takes focus.
 */
public final class AddressFieldLayout extends LinearLayout {
    public boolean addressFocused;

    public AddressFieldLayout(Context context) {
        this(context, null);
    }

    public AddressFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAddressFocused(boolean focused) {
        this.addressFocused = focused;
        setActivated(focused);
    }
}
