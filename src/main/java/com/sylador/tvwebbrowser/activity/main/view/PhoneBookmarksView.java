/*
 * Full-screen bookmarks panel for the phone layout that starts hidden and works with an outside
 * controller. The constructor inflates the layout, looks up every required child view and keeps
 * them in one binding, then wires the list, the swipe handling and all the click and IME
 * listeners. The panel leaves edits and navigation to the navigator field: saveBookmark passes the
 * two form fields to navigator.saveEdit, and hide cancels the navigator's running job and clears
 * its stack. The sheet and navigator fields are not set here, so the owner must assign them before
 * hide or saveBookmark is called.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BackCallback;
import unnamed.BackHandler;
import unnamed.BookmarkAdapter;
import unnamed.BookmarkItem;
import unnamed.TaskScope;
import unnamed.BookmarksClickListener;
import unnamed.BookmarksController;
import unnamed.BookmarksEditorActionListener;
import unnamed.BookmarksListener;
import unnamed.BranchErrors;
import unnamed.CancellableJob;
import unnamed.CharSequenceSource;
import unnamed.EditFieldError;
import unnamed.ErrorUtils;
import unnamed.HideAnimationEnd;
import unnamed.ItemPosition;
import unnamed.ItemTouchAttacher;
import unnamed.JobFactory;
import unnamed.PhoneBookmarksBinding;
import unnamed.SimpleTextWatcher;
import unnamed.SwipeCallback;
import unnamed.ViewBindingUtils;
import unnamed.ViewState;

/**
 * Phone bookmarks manager sheet.
 */
public final class PhoneBookmarksView extends RelativeLayout {

    public static final int INITIAL_STATE = 0;

    /**
     * Holds every view found in the constructor; all of them are non-null once construction
     * returns, because any missing one aborts it.
     */
    public final PhoneBookmarksBinding binding;
    public final BookmarkAdapter adapter;
    /**
     * Created with code 8; hide disables it, so back presses are not routed here while the panel
     * is closing or closed.
     */
    public final BackHandler backCallback;

    /**
     * Collaborators that the owner assigns after construction; they stay null until then, and hide
     * dereferences both sheet and navigator.
     */
    public BookmarksListener listener;
    public PhoneActionsSheet sheet;
    public CharSequenceSource host;
    public BookmarksController navigator;
    /**
     * Cleared by hide, so nothing carries over into the next time the panel opens.
     */
    public ViewState pending;
    public BookmarkItem editingItem;
    /** Where the view's edits are launched. */
    public TaskScope scope;
    public int rootId;

    /**
     * Constructor for creating the view from code; it behaves like XML inflation with no
     * attributes.
     */
    public PhoneBookmarksView(Context ctx) {
        this(ctx, null);
    }

    public PhoneBookmarksView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // With a non-null root, inflate attaches the layout's children directly to this view, so
        // the lookups below search its own subtree.
        LayoutInflater.from(ctx).inflate(R.layout.view_phone_bookmarks, this);
        // Holds the ID of the most recent lookup, so after a break the error names the exact view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the success
        // path returns at its end and never reaches the throw.
        missingId: {
            id = R.id.btnSave;
            TextView btnSave = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (btnSave == null) break missingId;
            id = R.id.etName;
            EditText etName = (EditText) ViewBindingUtils.findChildViewById(this, id);
            if (etName == null) break missingId;
            id = R.id.etSearch;
            EditText etSearch = (EditText) ViewBindingUtils.findChildViewById(this, id);
            if (etSearch == null) break missingId;
            id = R.id.etUrl;
            EditText etUrl = (EditText) ViewBindingUtils.findChildViewById(this, id);
            if (etUrl == null) break missingId;
            id = R.id.flThisPage;
            FrameLayout flThisPage = (FrameLayout) ViewBindingUtils.findChildViewById(this, id);
            if (flThisPage == null) break missingId;
            id = R.id.ibBack;
            ImageButton ibBack = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibBack == null) break missingId;
            id = R.id.ibClear;
            ImageButton ibClear = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibClear == null) break missingId;
            id = R.id.ibMenu;
            ImageButton ibMenu = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibMenu == null) break missingId;
            id = R.id.ibSearch;
            ImageButton ibSearch = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibSearch == null) break missingId;
            id = R.id.ibVoice;
            ImageButton ibVoice = (ImageButton) ViewBindingUtils.findChildViewById(this, id);
            if (ibVoice == null) break missingId;
            id = R.id.ivThisPage;
            ImageView ivThisPage = (ImageView) ViewBindingUtils.findChildViewById(this, id);
            if (ivThisPage == null) break missingId;
            id = R.id.llContent;
            // llContent must exist in the layout, but it is only checked and is not stored in the
            // binding.
            if ((LinearLayout) ViewBindingUtils.findChildViewById(this, id) == null) break missingId;
            id = R.id.llDelete;
            LinearLayout llDelete = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llDelete == null) break missingId;
            id = R.id.llFolder;
            LinearLayout llFolder = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llFolder == null) break missingId;
            id = R.id.llSearch;
            LinearLayout llSearch = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llSearch == null) break missingId;
            id = R.id.llThisPage;
            LinearLayout llThisPage = (LinearLayout) ViewBindingUtils.findChildViewById(this, id);
            if (llThisPage == null) break missingId;
            id = R.id.rvItems;
            RecyclerView rvItems = (RecyclerView) ViewBindingUtils.findChildViewById(this, id);
            if (rvItems == null) break missingId;
            id = R.id.svForm;
            ScrollView svForm = (ScrollView) ViewBindingUtils.findChildViewById(this, id);
            if (svForm == null) break missingId;
            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvEmpty == null) break missingId;
            id = R.id.tvFolder;
            TextView tvFolder = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvFolder == null) break missingId;
            id = R.id.tvFolderLabel;
            TextView tvFolderLabel = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvFolderLabel == null) break missingId;
            id = R.id.tvStatus;
            TextView tvStatus = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvStatus == null) break missingId;
            id = R.id.tvThisPageCaption;
            TextView tvThisPageCaption = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvThisPageCaption == null) break missingId;
            id = R.id.tvThisPageTitle;
            TextView tvThisPageTitle = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvThisPageTitle == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvUrlLabel;
            TextView tvUrlLabel = (TextView) ViewBindingUtils.findChildViewById(this, id);
            if (tvUrlLabel == null) break missingId;
            id = R.id.vThisPageSeparator;
            View vThisPageSeparator = ViewBindingUtils.findChildViewById(this, id);
            if (vThisPageSeparator == null) break missingId;

            // The binding is built only after all 27 lookups succeed, in the order its constructor
            // expects.
            binding = new PhoneBookmarksBinding(this, btnSave, etName, etSearch, etUrl, flThisPage, ibBack,
                    ibClear, ibMenu, ibSearch, ibVoice, ivThisPage, llDelete, llFolder, llSearch, llThisPage,
                    rvItems, svForm, tvEmpty, tvFolder, tvFolderLabel, tvStatus, tvThisPageCaption,
                    tvThisPageTitle, tvTitle, tvUrlLabel, vThisPageSeparator);
            adapter = new BookmarkAdapter(this);
            backCallback = new BackHandler(this, (byte) 8);
            SwipeCallback touchCallback = new SwipeCallback(this);

            // The background comes from a theme attribute. Making the panel clickable means taps
            // on empty areas are consumed here and do not reach the views behind it.
            setBackgroundColor(JobFactory.resolveColor(ctx, R.attr.tbColorDsBgChrome));
            setClickable(true);
            // The panel starts GONE; hide returns early until something else makes it VISIBLE.
            setVisibility(GONE);

            // Vertical list, not reversed, so adapter position 0 is at the top.
            rvItems.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
            rvItems.setAdapter(adapter);
            // Item touch handling for the list
            new ItemTouchAttacher(touchCallback).attachTo(rvItems);

            // Each control gets its own listener bound to this view with a distinct byte code;
            // codes 0 to 8 are each used exactly once across these buttons and rows.
            ibBack.setOnClickListener(new BookmarksClickListener(this, (byte) 0));
            ibMenu.setOnClickListener(new BookmarksClickListener(this, (byte) 2));
            ibSearch.setOnClickListener(new BookmarksClickListener(this, (byte) 3));
            ibVoice.setOnClickListener(new BookmarksClickListener(this, (byte) 4));
            ibClear.setOnClickListener(new BookmarksClickListener(this, (byte) 5));
            // The search field has its own text watcher and editor-action handler (code 1),
            // separate from the handler shared by the form fields below.
            etSearch.addTextChangedListener(new SimpleTextWatcher(this, (byte) 4));
            etSearch.setOnEditorActionListener(new BookmarksEditorActionListener(this, (byte) 1));
            llThisPage.setOnClickListener(new BookmarksClickListener(this, (byte) 6));
            llFolder.setOnClickListener(new BookmarksClickListener(this, (byte) 7));
            btnSave.setOnClickListener(new BookmarksClickListener(this, (byte) 8));
            llDelete.setOnClickListener(new BookmarksClickListener(this, (byte) 1));

            // IME action handling for the edit fields
            BookmarksEditorActionListener editActionListener = new BookmarksEditorActionListener(this, (byte) 0);
            // One handler instance serves both the name and URL fields.
            etName.setOnEditorActionListener(editActionListener);
            etUrl.setOnEditorActionListener(editActionListener);
            return;
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message. The helper throws, and the trailing throw null only marks
        // the end of the path, where the final fields were never assigned.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(id)));
        throw null;
    }

    /**
     * Runs only while the panel is VISIBLE; otherwise it does nothing, so repeated calls on a
     * closed panel are harmless.
     */
    public final void hide() {
        if (getVisibility() != VISIBLE) return;
        // The keyboard is hidden and field focus cleared before the panel starts fading, so no IME
        // stays open over the page.
        hideKeyboard();
        sheet.hide();
        // Cancels the navigator's in-flight job (with no cause) so it cannot keep updating a
        // closing panel.
        Job loadJob = navigator.currentJob;
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        // Emptying the navigation stack means the next open does not resume inside a nested
        // folder.
        navigator.navStack.clear();
        pending = null;
        backCallback.setEnabled(false);
        // Any running show or hide animation is cancelled first, so the fade-out always starts
        // from the current alpha and offset.
        animate().cancel();
        // Fades to transparent over 200 ms while sliding down by 5 percent of the height (for
        // example, 50 px for a 1000 px panel). The end action runs only if the fade finishes
        // without being cancelled.
        animate().alpha(0f).translationY(getHeight() * 0.05f).setDuration(200)
            .withEndAction(new HideAnimationEnd(this, (byte) 0))
            .start();
    }

    public final BackCallback getBackCallback() { return backCallback; }

    /**
     * Success is signalled by a null error, and then the keyboard is dismissed. On a NAME or URL
     * error, focus moves to that field and the keyboard is left up so the user can correct the
     * entry. Any other enum value goes to the no-match helper.
     */
    public final void saveBookmark() {
        EditText etName = binding.etName;
        EditText etUrl = binding.etUrl;
        EditFieldError error = navigator.saveEdit(etName.getText().toString(), etUrl.getText().toString());
        if (error == null) {
            hideKeyboard();
            return;
        }
        switch (error) {
        case NAME:
            binding.etName.requestFocus();
            return;
        case URL:
            etUrl.requestFocus();
            return;
        default:
            BranchErrors.noWhenBranchMatched();
        }
    }

    /**
     * Finds the adapter index of the item whose id equals position.id using a linear scan. If no
     * item matches, it falls back to the stored index clamped to the last row: index 7 in a 5-item
     * list becomes 4. An empty list gives min(index, -1) = -1, and a negative stored index stays
     * negative; both end at scrollToPosition(0). Each item's id must be non-null because equals is
     * called on it.
     */
    public final void scrollToItem(ItemPosition position) {
        ArrayList items = adapter.items;
        Iterator iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((BookmarkItem) iterator.next()).id.equals(position.id)) {
                break;
            }
            index++;
        }
        // At this point index is -1 only when the scan reached the end without a match.
        if (index == -1) {
            // Not in the list: clamp the stored position to the list bounds
            index = Math.min(position.index, items.size() - 1);
        }
        // Index 0 and any negative result take the plain scroll to the top. Larger indexes put the
        // row a third of the way down the list: on a 900 px list the row starts 300 px from the
        // top.
        if (index > 0) {
            // The cast relies on the LinearLayoutManager set in the constructor still being in
            // place.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvItems.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, binding.rvItems.getHeight() / 3);
            return;
        }
        binding.rvItems.scrollToPosition(0);
    }

    /**
     * Asks the input method to show the keyboard for the given view, using an implicit rather than
     * a forced request.
     */
    public final void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard using this panel's window token, then clears focus from all three edit
     * fields so none of them keeps the cursor.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        binding.etName.clearFocus();
        binding.etUrl.clearFocus();
        binding.etSearch.clearFocus();
    }
}
