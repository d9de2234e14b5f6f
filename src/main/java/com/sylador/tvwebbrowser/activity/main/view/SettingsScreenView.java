/*
 * Full-screen settings overlay with a back button, a category list, a card with scrolling rows and
 * a restart area. It starts hidden and clickable, so touches on it are consumed rather than passed
 * to views beneath. The constructor binds the required child views and fails naming the first one
 * missing. close hides the screen in a fixed order and then notifies onClosed. While the overlay
 * is visible, focusSearch confines D-pad focus: moving right from the categories enters the rows
 * or the restart button, and focus in the card leaves it only leftward to the current category.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sylador.tvwebbrowser.R;

import java.util.LinkedHashMap;

import unnamed.BackCallback;
import unnamed.ResultKt;
import unnamed.SettingsScreenBinding;
import unnamed.ClickHandler;
import unnamed.FlowOperators;
import unnamed.OnClosedListener;
import unnamed.JobFactory;
import unnamed.BackHandler;
import unnamed.ErrorUtils;
import unnamed.FocusRestorer;
import unnamed.Navigator;
import unnamed.Page;

public final class SettingsScreenView extends LinearLayout {
   public static final int DEFAULT_VALUE;
   public final SettingsScreenBinding binding;
   /**
    * View for each Page. When focus moves left out of the card, focusSearch returns the view for
    * the navigator's current page.
    */
   public final LinkedHashMap<Page, View> pageViews = new LinkedHashMap<>();
   /**
    * Handed out by getBackCallback; close disables it when the screen hides.
    */
   public final BackHandler backHandler = new BackHandler(this, (byte)16);
   public Page currentPage;

   public final FocusRestorer focusRestorer;
   /**
    * navigator, onClosed and popupMenu must be set by the owner before close or a leftward focus
    * move uses them; an unset one goes to ResultKt.throwUninitialized.
    */
   public Navigator navigator;
   public OnClosedListener onClosed;
   public PopupMenuView popupMenu;

   static {
      DEFAULT_VALUE = 0;
   }

   public SettingsScreenView(Context context) {
      this(context, null);
   }

   public SettingsScreenView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(LinearLayout.VERTICAL);
      this.setVisibility(View.GONE);
      this.setClickable(true);
      this.setBackgroundColor(JobFactory.resolveColor(context, R.attr.tbColorDsBgChrome));
      LayoutInflater.from(context).inflate(R.layout.view_settings_screen, this);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.btnRestart;
      TextView btnRestart = (TextView) FlowOperators.findChild(this, R.id.btnRestart);
      if (btnRestart != null) {
         missingId = R.id.ibBack;
         ImageButton ibBack = (ImageButton) FlowOperators.findChild(this, R.id.ibBack);
         if (ibBack != null) {
            missingId = R.id.llCard;
            LinearLayout card = (LinearLayout) FlowOperators.findChild(this, R.id.llCard);
            if (card != null) {
               missingId = R.id.llCategories;
               LinearLayout llCategories = (LinearLayout) FlowOperators.findChild(this, R.id.llCategories);
               if (llCategories != null) {
                  missingId = R.id.llRestart;
                  LinearLayout llRestart = (LinearLayout) FlowOperators.findChild(this, R.id.llRestart);
                  if (llRestart != null) {
                     missingId = R.id.svRows;
                     NestedScrollView svRows = (NestedScrollView) FlowOperators.findChild(this, R.id.svRows);
                     if (svRows != null) {
                        missingId = R.id.tvCategoryTitle;
                        TextView tvCategoryTitle = (TextView) FlowOperators.findChild(this, R.id.tvCategoryTitle);
                        if (tvCategoryTitle != null) {
                           missingId = R.id.vRows;
                           SettingsRowsView vRows = (SettingsRowsView) FlowOperators.findChild(this, R.id.vRows);
                           if (vRows != null) {
                              // binding is created only after all eight lookups succeed; later
                              // code reads the views through it.
                              this.binding = new SettingsScreenBinding(this, btnRestart, ibBack, card, llCategories, llRestart, svRows, tvCategoryTitle, vRows);
                              ibBack.setOnClickListener(new ClickHandler(this, (byte)0));
                              btnRestart.setOnClickListener(new ClickHandler(this, (byte)1));
                              // False selects flat rows with TV padding and turns on the rows
                              // view's own up/down key navigation.
                              vRows.setTouch(false);
                              // Clipping to the outline keeps child drawing inside the card's
                              // background shape.
                              card.setClipToOutline(true);
                              this.focusRestorer = new FocusRestorer(this, (byte)23);
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; the message gives the resource name held in
      // missingId.
      ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(missingId)));
      throw null;
   }

   /**
    * Does nothing unless the screen is visible, so repeated calls after the first have no effect.
    * Action rows are reset, the popup hidden and the navigator's page restored before the screen
    * is hidden. The back handler is disabled next, and onClosed runs last.
    */
   public final void close() {
      if (this.getVisibility() == VISIBLE) {
         ((SettingsRowsView) binding.bitmapCache).refresh();
         PopupMenuView popup = this.popupMenu;
         if (popup == null) {
            ResultKt.throwUninitialized("popupMenu");
            throw null;
         }
         popup.hidePanel();
         Navigator nav = this.navigator;
         if (nav == null) {
            ResultKt.throwUninitialized("navigator");
            throw null;
         }
         nav.restorePage();
         this.setVisibility(View.GONE);
         this.backHandler.setEnabled(false);
         OnClosedListener listener = this.onClosed;
         if (listener == null) {
            ResultKt.throwUninitialized("onClosed");
            throw null;
         }
         listener.invoke();
      }
   }

   public final BackCallback getBackCallback() {
      return this.backHandler;
   }

   @Override
   public final View focusSearch(View currentFocus, int direction) {
      if (this.getVisibility() == View.VISIBLE) {
         View next = FocusFinder.getInstance().findNextFocus(this, currentFocus, direction);
         TextView restartButton = null;
         SettingsScreenBinding binding = this.binding;

         // Moving right out of the category list goes to the rows, or to the restart button
         if (currentFocus != null) {
            LinearLayout categories = (LinearLayout) binding.regionPaint;
            View cur = currentFocus;
            while (cur != null) {
               if (cur.equals(categories)) {
                  // 66 is FOCUS_RIGHT. The rows' first focusable wins. If there is none, the
                  // restart button is used only when the layout at binding.defaultDisplay is
                  // visible; otherwise focus stays. Other directions leave this loop and go on to
                  // the card check.
                  if (direction == 66) {
                     View rowFocus = ((SettingsRowsView) binding.bitmapCache).findFocusable();
                     if (rowFocus == null) {
                        TextView btnRestart = (TextView) binding.canvas;
                        if (((LinearLayout) binding.defaultDisplay).getVisibility() == View.VISIBLE) {
                           restartButton = btnRestart;
                        }
                        if (restartButton != null) {
                           return restartButton;
                        }
                        return currentFocus;
                     }
                     return rowFocus;
                  }
                  break;
               }
               ViewParent parent = cur.getParent();
               if (parent instanceof View) {
                  cur = (View) parent;
                  continue;
               }
               cur = null;
            }
         }

         // Focus leaving the card stays in it, except moving left goes to the current category
         if (currentFocus != null) {
            LinearLayout card = (LinearLayout) binding.pixelPaint;
            View cur = currentFocus;
            search:
            while (cur != null) {
               if (cur.equals(card)) {
                  // When the candidate is also inside the card, break search skips to the end and
                  // returns it, so movement within the card is unchanged.
                  if (next != null) {
                     LinearLayout nextCard = (LinearLayout) binding.pixelPaint;
                     View nextCur = next;
                     while (nextCur != null) {
                        if (nextCur.equals(nextCard)) {
                           break search;
                        }
                        ViewParent parent = nextCur.getParent();
                        if (parent instanceof View) {
                           nextCur = (View) parent;
                           continue;
                        }
                        nextCur = null;
                     }
                  }
                  // 17 is FOCUS_LEFT: focus goes to the view registered for the navigator's
                  // current page, if any. Every other move out of the card keeps the current
                  // focus.
                  if (direction == 17) {
                     Navigator nav = this.navigator;
                     if (nav == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                     }
                     Page page = nav.currentPage;
                     View pageView = pageViews.get(page);
                     if (pageView != null) {
                        return pageView;
                     }
                  }
                  return currentFocus;
               }
               ViewParent parent = cur.getParent();
               if (parent instanceof View) {
                  cur = (View) parent;
                  continue;
               }
               cur = null;
            }
         }

         if (next == null) {
            return currentFocus;
         }
         return next;
      }
      return super.focusSearch(currentFocus, direction);
   }
}
