/*
 * Find-in-page bar for the phone layout: a horizontal strip that starts hidden. The constructor
 * inflates the layout, requires six child views and keeps them in one binding, and styles the bar
 * with a background drawable and padding from dimensions. It attaches the query listeners and the
 * previous, next and close click listeners only when not running in the layout editor's edit mode.
 * The callback is set from outside through setCallback and is null until then.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.ErrorUtils;
import unnamed.FindBarCallback;
import unnamed.FindBarClickListener;
import unnamed.FocusDispatcher;
import unnamed.EditorActionHandler;
import unnamed.SimpleTextWatcher;
import unnamed.TabMenuBinding;
import unnamed.ViewBindingUtils;

/**
 * Phone "find in page" bar.
 */
public final class PhoneFindBar extends LinearLayout {

    public static final int INITIAL_STATE = 0;

    public boolean active;

    public final TabMenuBinding binding;
    /**
     * Null until the owner calls setCallback.
     */
    public FindBarCallback callback;

    public PhoneFindBar(Context ctx) {
        this(ctx, null);
    }

    public PhoneFindBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // With a non-null root, inflate attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(ctx).inflate(R.layout.view_phone_find_bar, this);
        int id;
        // Any missing view breaks out of this block to the throw below; the success path returns
        // before reaching it.
        missingId: {
            id = R.id.etQuery;
            EditText etQuery = (EditText) ViewBindingUtils.findChildViewById(this, id);
            if (etQuery == null) break missingId;
            id = R.id.ibClose;
            ImageButton ibClose = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibClose == null) break missingId;
            id = R.id.ibNext;
            ImageButton ibNext = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibNext == null) break missingId;
            id = R.id.ibPrevious;
            ImageButton ibPrevious = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibPrevious == null) break missingId;
            id = R.id.llPill;
            LinearLayout llPill = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llPill == null) break missingId;
            id = R.id.tvCount;
            TextView tvCount = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvCount == null) break missingId;

            binding = new TabMenuBinding(this, etQuery, ibClose, ibNext, ibPrevious, llPill, tvCount);

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundResource(R.drawable.ds_phone_bar_bg);
            // Vertical padding goes on top and bottom and horizontal padding on left and right,
            // both read in pixels from dimension resources.
            int vp = getResources().getDimensionPixelSize(R.dimen.ds_phone_bar_padding_vertical);
            int hp = getResources().getDimensionPixelSize(R.dimen.ds_phone_bar_padding_horizontal);
            setPadding(hp, vp, hp, vp);
            setVisibility(GONE);

            // isInEditMode is true only in the layout editor preview, where the listeners are not
            // attached.
            if (!isInEditMode()) {
                etQuery.addTextChangedListener(new SimpleTextWatcher(this, (byte) 5));
                etQuery.setOnEditorActionListener(new EditorActionHandler(this, (byte) 3));
                etQuery.setOnFocusChangeListener(new FocusDispatcher(this, (byte) 4));
                // Each navigation button gets its own listener bound to this bar with a distinct
                // code: 0 for previous, 1 for next and 2 for close.
                ibPrevious.setOnClickListener(new FindBarClickListener(this, (byte) 0));
                ibNext.setOnClickListener(new FindBarClickListener(this, (byte) 1));
                ibClose.setOnClickListener(new FindBarClickListener(this, (byte) 2));
            }
            return;
        }
        // Reached only through a break; the message gives the full resource name of the missing
        // view's ID.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(id)));
        throw null;
    }

    public final FindBarCallback getCallback() { return callback; }

    public final void setCallback(FindBarCallback cb) { this.callback = cb; }
}
