/*
 * Builds a hidden, horizontal find-in-page bar from an inflated layout and binds its query field,
 * count label and voice, previous, next and close buttons into one TabMenuBinding held in views.
 * Input reaches the rest of the app through listeners attached in the constructor and through the
 * public callback, which dispatchKeyEvent casts to MainViewCallback. showKeyboard and hideKeyboard
 * drive the soft keyboard against the query field. setQuery fills the field and then sends focus
 * to the close button. Pressing D-pad down anywhere inside the bar hides the keyboard and hands
 * control to the callback's holder instead of moving focus.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.FindClickListener;
import unnamed.ShowKeyboardRunnable;
import unnamed.TvFindBarCallback;
import unnamed.TabMenuBinding;
import unnamed.FlowOperators;
import unnamed.FindBarTextWatcher;
import unnamed.EditorActionHandler;
import unnamed.FocusDispatcher;
import unnamed.MainViewCallback;
import unnamed.ErrorUtils;

public final class TvFindBarView extends LinearLayout {

    /**
     * Receives the D-pad-down hand-off. It may stay null, and then a D-pad-down press only hides
     * the keyboard.
     */
    public TvFindBarCallback callback;
    public boolean ignoreTextChanges;
    public final TabMenuBinding views;

    public TvFindBarView(Context context) {
        this(context, null);
    }

    /**
     * Each lookup first stores its id in i, so when a required child is missing the thrown message
     * names the first absent id and no later lookup runs.
     */
    public TvFindBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tv_find_bar, this);
        int i = R.id.etQuery;
        EditText etQuery = (EditText) FlowOperators.requireViewById(this, R.id.etQuery);
        if (etQuery != null) {
            i = R.id.ibClose;
            ImageButton ibClose = (ImageButton) FlowOperators.requireViewById(this, R.id.ibClose);
            if (ibClose != null) {
                i = R.id.ibNext;
                ImageButton ibNext = (ImageButton) FlowOperators.requireViewById(this, R.id.ibNext);
                if (ibNext != null) {
                    i = R.id.ibPrevious;
                    ImageButton ibPrevious = (ImageButton) FlowOperators.requireViewById(this, R.id.ibPrevious);
                    if (ibPrevious != null) {
                        i = R.id.ibVoice;
                        ImageButton ibVoice = (ImageButton) FlowOperators.requireViewById(this, R.id.ibVoice);
                        if (ibVoice != null) {
                            i = R.id.llField;
                            AddressFieldLayout llField = (AddressFieldLayout) FlowOperators.requireViewById(this, R.id.llField);
                            if (llField != null) {
                                i = R.id.tvCount;
                                TextView tvCount = (TextView) FlowOperators.requireViewById(this, R.id.tvCount);
                                if (tvCount != null) {
                                    this.views = new TabMenuBinding(this, etQuery, ibClose, ibNext, ibPrevious, ibVoice, llField, tvCount);
                                    setOrientation(HORIZONTAL);
                                    // 16 is Gravity.CENTER_VERTICAL, so children line up on the
                                    // bar's vertical centre.
                                    setGravity(16);
                                    setBackgroundResource(R.drawable.ds_menu_bg);
                                    int padding = getResources().getDimensionPixelSize(R.dimen.tv_find_bar_padding);
                                    setPadding(padding, padding, padding, padding);
                                    // Starts GONE, and nothing in this class makes it visible
                                    // again.
                                    setVisibility(GONE);
                                    // Listeners are skipped in the layout editor's preview, where
                                    // the view is built without a running app.
                                    if (!this.isInEditMode()) {
                                        etQuery.addTextChangedListener(new FindBarTextWatcher(this, (byte) 7));
                                        etQuery.setOnEditorActionListener(new EditorActionHandler(this, (byte) 6));
                                        etQuery.setOnFocusChangeListener(new FocusDispatcher(this, (byte) 6));
                                        // The four buttons share one listener class and are told
                                        // apart only by the byte tag passed in.
                                        ibVoice.setOnClickListener(new FindClickListener(this, (byte) 0));
                                        ibPrevious.setOnClickListener(new FindClickListener(this, (byte) 1));
                                        ibNext.setOnClickListener(new FindClickListener(this, (byte) 2));
                                        ibClose.setOnClickListener(new FindClickListener(this, (byte) 3));
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The throw null after it ends this path so the
        // final views field is never left unassigned.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
        throw null;
    }

    public final void showKeyboard() {
        ((EditText) this.views.query).requestFocus();
        // Selecting all of the existing text lets the next typed characters replace the previous
        // query.
        EditText query = (EditText) this.views.query;
        query.selectAll();
        Object systemService = this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Calling getClass() here throws a NullPointerException if no input method service is
        // returned.
        systemService.getClass();
        // showSoftInput below is called with flag 1, InputMethodManager.SHOW_IMPLICIT.
        InputMethodManager imm = (InputMethodManager) systemService;
        // If the keyboard can't be shown right away, retry on the next loop pass.
        if (!imm.showSoftInput(query, 1)) {
            query.post(new ShowKeyboardRunnable(this, imm, (byte) 2));
        }
    }

    /**
     * Hiding is tied to the query field's window token, and 0 asks for no extra flags.
     */
    public final void hideKeyboard() {
        Object systemService = this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.getClass();
        ((InputMethodManager) systemService).hideSoftInputFromWindow(((EditText) this.views.query).getWindowToken(), 0);
    }

    public final TvFindBarCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(TvFindBarCallback tvFindBarCallback) {
        this.callback = tvFindBarCallback;
    }

    /**
     * getClass() rejects null. The caret goes after the last character, and focus then moves to
     * the close button, so the field does not keep focus once its text is set.
     */
    public final void setQuery(String str) {
        str.getClass();
        ((EditText) this.views.query).setText(str);
        ((EditText) this.views.query).setSelection(str.length());
        ((ImageButton) this.views.closeButton).requestFocus();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        // Only D-pad down while focus is somewhere inside this bar is intercepted. Every other key
        // follows normal dispatch.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN || !this.hasFocus()) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Action 0 is ACTION_DOWN, so work happens once per press. The matching key-up is still
        // consumed by the return below, so it never reaches children or the default focus search.
        if (keyEvent.getAction() == 0) {
            this.hideKeyboard();
            final TvFindBarCallback tvFindBarCallback = this.callback;
            // A null callback just skips the hand-off. A non-null one must be a MainViewCallback,
            // or the cast throws.
            if (tvFindBarCallback != null) {
                ((MainViewCallback) tvFindBarCallback).holder.onDownFromFindBar();
            }
        }
        return true;
    }
}
