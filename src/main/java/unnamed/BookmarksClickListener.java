/*
 * Handles clicks in the phone bookmarks view by the action code fixed at construction: going back
 * or hiding the view, launching a coroutine for the bookmark being edited, showing the folder
 * actions sheet, opening search, posting work to the host, clearing the search field, adding the
 * current page, pushing an edit binding, or saving. Each branch reads what it needs from the view,
 * and several hide the keyboard first.
 */
package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;

public final class BookmarksClickListener implements View.OnClickListener {
  /**
   * Codes 0 to 7 each pick a case in onClick; any other value falls to the default and saves the
   * bookmark.
   */
  public final byte action;
  public final PhoneBookmarksView view;
	
  public BookmarksClickListener(PhoneBookmarksView view, byte kind) {
	this.action = kind;
    this.view = view;
  }
  
  @Override
  public final void onClick(final View clicked) {
	PhoneBookmarksView view = this.view;
	switch (action) {
	  case 0:
	    int i = PhoneBookmarksView.INITIAL_STATE;
	    view.hideKeyboard();
	    BookmarksController bookmarksController = view.navigator;
	    // A null navigator means the view was used before setup; throwUninitialized reports the
	    // property name, and throw null makes sure this path never continues.
	    if (bookmarksController == null) {
		  RuntimeHelpers.throwUninitialized("navigator");
		  throw null;
		}
		// If the navigator does not handle the back step, the view itself is hidden.
		if (!bookmarksController.goBack()) {
		  view.hide();
		}
	return;
	  case 1:
	    int i2 = PhoneBookmarksView.INITIAL_STATE;
        view.hideKeyboard();
        BookmarksController navigator = view.navigator;
        if (navigator == null) {
		  RuntimeHelpers.throwUninitialized("navigator");
		  throw null;
		}	
		FolderItem peekState = navigator.peekState();
		EditState editState2 = null;
		// Only an EditState from peekState starts the coroutine; any other state leaves this click
		// without effect.
		if (peekState instanceof EditState) {
		  editState2 = (EditState) peekState;
		}
		if (editState2 != null) {
		  Bookmark editBookmark = editState2.bookmark;
          CoroutineUtils.launch(navigator.scope, null, new CoroutineBlock(editBookmark, navigator, null, (byte) 2), 3);
	    }
	return;
	  case 2:
	    int i3 = PhoneBookmarksView.INITIAL_STATE;
        ViewState state = view.pending;
        FolderState folderState = null;
        if (state instanceof FolderState) {
		  folderState = (FolderState) state;
		}
        // The menu is shown only when pending is a FolderState.
        if (folderState != null) {
		  PhoneActionsSheet sheet = view.sheet;
          if (sheet == null) {
	        RuntimeHelpers.throwUninitialized("sheet");
	        throw null;
	      }
		  String j = view.getContext().getString(R.string.new_folder);
          j.getClass();
          // The new-folder entry gets true for its third argument only when the current folder id
          // is not -1, e.g. id 5 gives true and -1 gives false; import and export always pass
          // false.
          boolean z = folderState.folderId != -1L;
		  RequestParams[] requestParamsArr = new RequestParams[3];
		  requestParamsArr[0] = new RequestParams(R.drawable.ic_create_new_folder, j, z, null,  new BookmarksMenuAction(view, (byte) 0), 8);
		  String string = view.getContext().getString(R.string.import_bookmarks);
          string.getClass();
		  requestParamsArr[1] = new RequestParams(R.drawable.ic_downloads, string, false, null,  new BookmarksMenuAction(view, (byte) 1), 12);
		  String string2 = view.getContext().getString(R.string.export_bookmarks);
          string2.getClass();
	      requestParamsArr[2] = new RequestParams(R.drawable.ic_export, string2, false, null,  new BookmarksMenuAction(view, (byte) 2), 12);
		  // The sheet lists new folder, import and export in that order, bound to menu action
		  // codes 0, 1 and 2.
		  sheet.show(null, null, CollectionsIndexKt.toList(requestParamsArr));
        }
    return;
	  case 3:
        BookmarksController navigator2 = view.navigator;
        if (navigator2 == null) {
	      RuntimeHelpers.throwUninitialized("navigator");
	      throw null;
	    }
        navigator2.openSearch("");
    return;
	  case 4:
        int i5 = PhoneBookmarksView.INITIAL_STATE;
        view.hideKeyboard();
        CharSequenceSource charSequenceSource = view.host;
        // The error names "callback", not host.
        if (charSequenceSource == null) {
	      RuntimeHelpers.throwUninitialized("callback");
	      throw null;
	    }
		MapValueResolver mapValueResolver = new MapValueResolver(view, (byte) 13);
		((MainActivityHolder) charSequenceSource.target).actions.post(mapValueResolver);
    return;
	  case 5:
        PhoneBookmarksBinding binding = view.binding;
		// The field is emptied and focused before the keyboard is shown, so typing starts a fresh
		// query.
		binding.etSearch.setText("");
		binding.etSearch.requestFocus();
		view.showKeyboard(binding.etSearch);
    return;
	  case 6:
        BookmarksController navigator3 = view.navigator;
        if (navigator3 == null) {
	      RuntimeHelpers.throwUninitialized("navigator");
	      throw null;
	    }
		navigator3.onAddCurrentPage();			
    return;
	  case 7:
	    int i6 = PhoneBookmarksView.INITIAL_STATE;
        view.hideKeyboard();
        BookmarksController navigator4 = view.navigator;
        if (navigator4 == null) {
		  RuntimeHelpers.throwUninitialized("navigator");
		  throw null;
		}
		FolderItem peekState2 = navigator4.peekState();
		EditState editState3 = null;
		if (peekState2 instanceof EditState) {
		  editState3 = (EditState) peekState2;
		}
		if (editState3 != null) {
          Bookmark bookmark = editState3.bookmark;
          // Pushes the bookmark with its edit state onto navStack before refresh, so the refresh
          // sees the new entry.
          navigator4.navStack.add(new ParamBinding(bookmark, editState3, 0));
          navigator4.refresh(0, null);
		}
    return;
	  default:
        int i7 = PhoneBookmarksView.INITIAL_STATE;
        view.saveBookmark();
    return;
	}  
  }
}
