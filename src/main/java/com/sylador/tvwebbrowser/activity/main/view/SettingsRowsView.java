/*
 * Builds and keeps a vertical list of settings rows from groups of setting items, keyed by item
 * id. setGroups reuses a row while it still accepts its item and otherwise creates one by item
 * type. It binds every item, drops rows whose ids are gone, and rebuilds the child views only when
 * the group layout changed or a row was replaced, putting focus back afterward. The group
 * snapshots it stores give the display order that dispatchKeyEvent walks to move D-pad focus up
 * and down across rows and groups. The touch flag chooses between flat rows and phone-style cards,
 * and also switches that key handling off.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SwitchRow;
import unnamed.ActionRow;
import unnamed.ResultKt;
import unnamed.SettingsRow;
import unnamed.EmptyList;
import unnamed.ChoiceItem;
import unnamed.LinkRow;
import unnamed.ChoiceItem2;
import unnamed.SettingsRowHolder;
import unnamed.ActionItem;
import unnamed.TextFieldRow;
import unnamed.InfoItem;
import unnamed.GroupSnapshot;
import unnamed.LinkItem;
import unnamed.RowClickListener;
import unnamed.NoticeItem;
import unnamed.ToggleItem;
import unnamed.TextFieldItem;
import unnamed.CoroutineUtils;
import unnamed.SeekItem;
import unnamed.SettingItem;
import unnamed.MapUtils;
import unnamed.SettingGroup;
import unnamed.Preconditions;
import unnamed.IterablesKt;
import unnamed.IntRange;
import unnamed.ChoiceRow;
import unnamed.SettingsCallback;
import unnamed.Collections2;

public final class SettingsRowsView extends LinearLayout {
   public final LayoutInflater inflater;
   /**
    * Rows by item id. The LinkedHashMap keeps insertion order, which findFocusable and the
    * focus-preserving search follow, and putting a new row under an existing key keeps that key's
    * position.
    */
   public final LinkedHashMap<String, SettingsRow> rows;
   /**
    * Title and ordered item ids per group from the last rebuild. setGroups compares against it to
    * skip needless rebuilds, and dispatchKeyEvent flattens it into up/down order. It starts empty.
    */
   public List snapshots;
   public SettingsCallback callback;
   public boolean touch;

   public SettingsRowsView(Context context) {
      this(context, (AttributeSet)null);
   }

   public SettingsRowsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.inflater = LayoutInflater.from(context);
      this.rows = new LinkedHashMap<>();
      this.snapshots = EmptyList.INSTANCE;
      this.setOrientation(LinearLayout.VERTICAL);
   }

   /**
    * An unset callback goes to ResultKt.throwUninitialized with its name instead of being returned
    * as null, so owners must set it before anything reads it.
    */
   public final SettingsCallback getCallback() {
      SettingsCallback current = this.callback;
      if (current == null) {
         ResultKt.throwUninitialized("callback");
         throw null;
      }
      return current;
   }

   public final void setCallback(SettingsCallback callback) {
      this.callback = callback;
   }

   public final boolean getTouch() {
      return this.touch;
   }

   /**
    * setGroups reads this only while rebuilding, so a change takes effect at the next rebuild.
    */
   public final void setTouch(boolean touch) {
      this.touch = touch;
   }

   /**
    * Calls reset on every ActionRow in the map; rows of other types are left as they are.
    */
   public final void refresh() {
      for (SettingsRow row : this.rows.values()) {
         ActionRow actionRow;
         if (row instanceof ActionRow) {
            actionRow = (ActionRow) row;
         } else {
            actionRow = null;
         }
         if (actionRow != null) {
            actionRow.reset();
         }
      }
   }

   /**
    * Converts a dimension resource to whole pixels for header padding and card margins.
    */
   public final int dimenPx(int resId) {
      return this.getResources().getDimensionPixelSize(resId);
   }

   /**
    * Returns the first focusable view offered by any row, in map insertion order, or null when no
    * row offers one. SettingsScreenView uses it to move focus from the categories into the rows.
    */
   public final View findFocusable() {
      for (SettingsRow row : this.rows.values()) {
         View view = row.findFocusable();
         if (view != null) {
            return view;
         }
      }
      return null;
   }

   /**
    * Reconciles rows in a first pass over all items, then relays out only if needed. Focus is
    * saved before views are detached and requested again afterward, so a rebuild does not lose the
    * user's place.
    */
   public final void setGroups(List<SettingGroup> groups) {
      HashSet<String> stable = new HashSet<>();
      boolean replaced = false;
      for (SettingGroup group : groups) {
         for (SettingItem item : group.items) {
            stable.add(item.getId());
            SettingsRow row = this.rows.get(item.getId());
            // A missing row, or one that no longer accepts the item (for example an id whose item
            // changed type), gets a new row. The flag set below then forces a rebuild, since the
            // old row's view is no longer in the map.
            if (row == null || !row.accepts(item)) {
               if (item instanceof ChoiceItem2) {
                  row = new SwitchRow(this);
               } else if (item instanceof SeekItem) {
                  row = new SettingsRowHolder(this, (byte)1);
               } else if (item instanceof TextFieldItem) {
                  row = new TextFieldRow(this);
               } else if (item instanceof ActionItem) {
                  row = new ActionRow(this);
               } else if (item instanceof ChoiceItem) {
                  row = new ChoiceRow(this);
               } else if (item instanceof ToggleItem) {
                  row = new SettingsRowHolder(this, (byte)0);
               } else if (item instanceof LinkItem) {
                  row = new LinkRow(this, R.layout.view_settings_row_link, (byte)1);
                  // Link and notice rows get a click listener here; info rows get none.
                  RowClickListener listener = new RowClickListener(this, row, (byte)16);
                  row.view.setOnClickListener(listener);
               } else if (item instanceof NoticeItem) {
                  row = new LinkRow(this, R.layout.view_settings_row_notice, (byte)2);
                  RowClickListener listener = new RowClickListener(this, row, (byte)17);
                  row.view.setOnClickListener(listener);
               } else {
                  // An item of none of the handled types stops the update at once, before stale
                  // rows are dropped or views rebuilt.
                  if (!(item instanceof InfoItem)) {
                     Preconditions.fail();
                     return;
                  }
                  row = new LinkRow(this, R.layout.view_settings_row_info, (byte)0);
               }
               this.rows.put(item.getId(), row);
               replaced = true;
            }
            // Bind also runs for reused rows, so values refresh on every call even when the layout
            // stays the same.
            row.bind(item);
         }
      }

      // Removing keys through keySet removes their rows from the map, which discards rows whose
      // ids appear in no group.
      this.rows.keySet().retainAll(stable);

      // One GroupSnapshot per group, built from its title and item ids in order, for comparison
      // with the stored list and for key navigation.
      ArrayList<GroupSnapshot> newSnapshots = new ArrayList<>(IterablesKt.collectionSizeOrDefault(groups));
      for (SettingGroup group : groups) {
         String title = group.title;
         Iterable<SettingItem> items = (Iterable<SettingItem>) group.items;
         ArrayList<String> ids = new ArrayList<>(IterablesKt.collectionSizeOrDefault(items));
         for (SettingItem item : items) {
            ids.add(item.getId());
         }
         newSnapshots.add(new GroupSnapshot(title, ids));
      }

      // The view hierarchy is rebuilt only when the group/item layout changed or a row was replaced
      if (replaced || !newSnapshots.equals(this.snapshots)) {
         this.snapshots = newSnapshots;

         // Find the first row whose view holds focus, then the exact focused view inside it, so
         // focus can be requested again once the views are re-added.
         Map.Entry<String, SettingsRow> winner = null;
         for (Map.Entry<String, SettingsRow> entry : this.rows.entrySet()) {
            if (entry.getValue().view.hasFocus()) {
               winner = entry;
               break;
            }
         }

         SettingsRow focusedRow = this.rows.get(winner != null ? winner.getKey() : null);
         View rowView;
         View focused;
         if (focusedRow != null && (rowView = focusedRow.view) != null) {
            focused = rowView.findFocus();
         } else {
            focused = null;
         }

         // Detach each row view from whatever parent holds it. In touch mode that parent is a card
         // from the last rebuild; removeAllViews drops the card but the card still holds the row.
         // The parent check below would then skip the row and leave it unshown.
         for (SettingsRow row : this.rows.values()) {
            View v = row.view;
            ViewParent parent = v.getParent();
            ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            if (vg != null) {
               vg.removeView(v);
            }
         }

         this.removeAllViews();
         for (SettingGroup group : groups) {
            String title = group.title;
            if (title != null) {
               TextView header = (TextView)this.inflater.inflate(R.layout.view_settings_group, this, false);
               header.setText(title);
               // Touch mode uses phone horizontal and top padding with the row vertical padding
               // below the header; otherwise the TV group padding is used on all sides.
               if (this.touch) {
                  header.setPadding(this.dimenPx(R.dimen.ds_phone_settings_group_padding_horizontal), this.dimenPx(R.dimen.ds_phone_settings_group_padding_top), this.dimenPx(R.dimen.ds_phone_settings_group_padding_horizontal), this.dimenPx(R.dimen.ds_settings_row_vertical_padding));
               } else {
                  header.setPadding(this.dimenPx(R.dimen.ds_settings_group_padding_horizontal), this.dimenPx(R.dimen.ds_settings_group_padding_top), this.dimenPx(R.dimen.ds_settings_group_padding_horizontal), this.dimenPx(R.dimen.ds_settings_group_padding_bottom));
               }

               this.addView(header);
            }

            LinearLayout container;
            // In touch mode each group goes into its own card. The card is full width minus side
            // margins and wrap-content height, clipped to its background outline, with dividers
            // drawn only between rows (SHOW_DIVIDER_MIDDLE).
            if (this.touch) {
               LinearLayout card = new LinearLayout(this.getContext());
               card.setOrientation(LinearLayout.VERTICAL);
               card.setBackgroundResource(R.drawable.ds_section_bg);
               card.setClipToOutline(true);
               card.setShowDividers(2);
               card.setDividerDrawable(card.getContext().getDrawable(R.drawable.ds_settings_divider));
               int m = this.dimenPx(R.dimen.ds_phone_settings_card_margin);
               LayoutParams lp = new LayoutParams(-1, -2);
               lp.leftMargin = m;
               lp.rightMargin = m;
               // A card without a header gets the group top padding as a margin, so untitled
               // groups are still spaced apart.
               if (title == null) {
                  lp.topMargin = this.dimenPx(R.dimen.ds_phone_settings_group_padding_top);
               }

               card.setLayoutParams(lp);
               this.addView(card);
               container = card;
            } else {
               container = this;
            }

            for (SettingItem item : group.items) {
               // The first pass put every id into rows, so this lookup finds a row.
               View itemView = MapUtils.getValue(this.rows, item.getId()).view;
               // A row shared by a duplicate id is shown once, at its first occurrence.
               if (itemView.getParent() == null) {
                  container.addView(itemView);
               }
            }
         }

         // Focus is requested only if the remembered view is still attached. A view whose row was
         // removed by this update is not attached, so no request is made.
         if (focused != null && focused.isAttachedToWindow()) {
            focused.requestFocus();
         }
      }
   }

   /**
    * Children get the key first. Only in D-pad mode and on ACTION_DOWN, DPAD_UP becomes FOCUS_UP
    * and DPAD_DOWN becomes FOCUS_DOWN; other keys return false. Focus then moves to the nearest
    * shown focusable row in display order, crossing group boundaries.
    */
   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      if (super.dispatchKeyEvent(event)) {
         return true;
      }
      if (!this.touch && event.getAction() == 0) {
         int direction;
         switch (event.getKeyCode()) {
         case 19:
            direction = 33;
            break;
         case 20:
            direction = 130;
            break;
         default:
            return false;
         }

         View current = this.findFocus();
         if (current != null) {
            View target = null;
            if (direction == 33 || direction == 130) {
               // Item ids of all groups in display order
               ArrayList<String> flat = new ArrayList<>();
               for (GroupSnapshot group : (Iterable<GroupSnapshot>) this.snapshots) {
                  Collections2.addAll((Iterable) group.second, flat);
               }

               // Index of the row that contains the focused view, or -1
               Iterator<String> iterator = flat.iterator();
               // Each id is tried by walking up from the focused view through its parents. A match
               // with the row's view exits the outer loop with index at that row. Ids without a
               // row still count, so index stays aligned with flat.
               int index = 0;
               search:
               while (true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }
                  SettingsRow row = this.rows.get(iterator.next());
                  if (row != null) {
                     View rowView = row.view;
                     if (rowView != null) {
                        View cur = current;
                        while (cur != null) {
                           if (cur == rowView) {
                              break search;
                           }
                           ViewParent parent = cur.getParent();
                           if (parent instanceof View) {
                              cur = (View)parent;
                              continue;
                           }
                           cur = null;
                        }
                     }
                  }
                  index++;
               }

               if (index != -1) {
                  IntRange idxRange;
                  // Down scans from the next row to the end, up from the previous row back to 0.
                  // Example: flat is a, b, c with focus in a and key down, so positions 1 and 2
                  // are tried; if b's focusable is not shown, focus goes to c.
                  if (direction == 130) {
                     idxRange = CoroutineUtils.rangeUntil(index + 1, flat.size());
                  } else {
                     idxRange = new IntRange(index - 1, 0, -1);
                  }

                  int position = idxRange.first;
                  int last = idxRange.last;
                  int step = idxRange.step;
                  // The scan runs only when first and last lie in the step's direction. Moving up
                  // from index 0 gives first -1, last 0, step -1, so nothing is scanned.
                  if (step > 0 && position <= last || step < 0 && last <= position) {
                     while (true) {
                        SettingsRow row = this.rows.get(flat.get(position));
                        if (row != null) {
                           View v = row.findFocusable();
                           if (v != null) {
                              // isShown also checks ancestors, so a row inside a hidden parent is
                              // skipped.
                              if (!v.isShown()) {
                                 v = null;
                              }
                              if (v != null) {
                                 target = v;
                                 break;
                              }
                           }
                        }
                        if (position == last) {
                           break;
                        }
                        position += step;
                     }
                  }
               }
            }

            // With no target, or if the target refuses focus, false is returned so the event
            // continues to other handlers.
            if (target != null && target.requestFocus()) {
               return true;
            }
         }
      }
      return false;
   }
}
