/*
 * Inflates the tab menu layout and binds its menu container and five action items. Each item is
 * wired to a TabActionClickListener that carries its own TabAction. The constructor must find all
 * six views, or it fails naming the first id it could not find. getPanel returns the menu
 * container. The callback is a plain field without the unset check used elsewhere, so getCallback
 * can return null.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.R;

import unnamed.TabMenuBinding;
import unnamed.FlowOperators;
import unnamed.ErrorUtils;
import unnamed.PanelView;
import unnamed.TabAction;
import unnamed.TabActionClickListener;
import unnamed.TabMenuCallback;
import unnamed.TabMenuItem;

public final class TabMenuView extends PanelView {
   public static final int DEFAULT_VALUE;
   public final TabMenuBinding binding;
   public TabMenuCallback callback;
   public TabMenuItem tabMenuItem;

   static {
      DEFAULT_VALUE = 0;
   }

   public TabMenuView(Context context) {
      this(context, null);
   }

   public TabMenuView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.view_tab_menu, this);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.llCloseOtherTabs;
      LinearLayout closeOtherTabs = (LinearLayout) FlowOperators.findChild(this, R.id.llCloseOtherTabs);
      if (closeOtherTabs != null) {
         missingId = R.id.llCloseTab;
         LinearLayout closeTab = (LinearLayout) FlowOperators.findChild(this, R.id.llCloseTab);
         if (closeTab != null) {
            missingId = R.id.llMenu;
            LinearLayout menu = (LinearLayout) FlowOperators.findChild(this, R.id.llMenu);
            if (menu != null) {
               missingId = R.id.llMoveLeft;
               LinearLayout moveLeft = (LinearLayout) FlowOperators.findChild(this, R.id.llMoveLeft);
               if (moveLeft != null) {
                  missingId = R.id.llMoveRight;
                  LinearLayout moveRight = (LinearLayout) FlowOperators.findChild(this, R.id.llMoveRight);
                  if (moveRight != null) {
                     missingId = R.id.llNewTabToTheRight;
                     LinearLayout newTabToTheRight = (LinearLayout) FlowOperators.findChild(this, R.id.llNewTabToTheRight);
                     if (newTabToTheRight != null) {
                        // The binding is built only once every view is found; the menu is then
                        // clipped to its background outline.
                        this.binding = new TabMenuBinding(this, closeOtherTabs, closeTab, menu, moveLeft, moveRight, newTabToTheRight);
                        menu.setClipToOutline(true);
                        // Each listener receives its item view, this menu and a TabAction built
                        // with a distinct tag from 0 to 4, so no two items share an action
                        // instance.
                        TabAction closer = new TabAction(this, (byte)0);
                        closeTab.setOnClickListener(new TabActionClickListener(closeTab, this, closer));
                        TabAction closeOthersAction = new TabAction(this, (byte)1);
                        closeOtherTabs.setOnClickListener(new TabActionClickListener(closeOtherTabs, this, closeOthersAction));
                        TabAction newTabAction = new TabAction(this, (byte)2);
                        newTabToTheRight.setOnClickListener(new TabActionClickListener(newTabToTheRight, this, newTabAction));
                        TabAction moveLeftAction = new TabAction(this, (byte)3);
                        moveLeft.setOnClickListener(new TabActionClickListener(moveLeft, this, moveLeftAction));
                        TabAction moveRightAction = new TabAction(this, (byte)4);
                        moveRight.setOnClickListener(new TabActionClickListener(moveRight, this, moveRightAction));
                        return;
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup fails; missingId then holds the id of that first missing view.
      ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(missingId)));
      throw null;
   }

   @Override
   public View getPanel() {
      return (LinearLayout) this.binding.menu;
   }

   /**
    * No unset check: returns null until setCallback has run.
    */
   public final TabMenuCallback getCallback() {
      return this.callback;
   }

   public final void setCallback(TabMenuCallback value) {
      this.callback = value;
   }
}
