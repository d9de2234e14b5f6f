package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.Action;
import unnamed.AddressInputConnection;

/**
 * Address bar text field; typing through the input method first runs removeCompletion, which may
 * drop an inline completion shown after the cursor.
 */
public class AddressEditText extends AppCompatEditText {
    public Action removeCompletion;

    public AddressEditText(Context context) {
        super(context);
    }

    public AddressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The input method types through AddressInputConnection, which runs removeCompletion first. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new AddressInputConnection(connection, this);
    }

    public final Action getRemoveCompletion() {
        return removeCompletion;
    }

    public final void setRemoveCompletion(Action removeCompletion) {
        this.removeCompletion = removeCompletion;
    }
}
