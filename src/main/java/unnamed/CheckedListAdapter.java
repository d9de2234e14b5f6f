/*
 * Fills a list view from an array of text items and, as each row is built, marks that position
 * checked on the list view when the dialog parameters' checkedItems array flags it.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class CheckedListAdapter extends ArrayAdapter {
   public final RecycleListView listView;
   public final AlertDialogParams this$0;

   public CheckedListAdapter(AlertDialogParams params, ContextThemeWrapper context, int resource, CharSequence[] items, RecycleListView listView) {
      // The third argument names the TextView within the row layout that receives each item's
      // text.
      super(context, resource, 16908308, (Object[])items);
      this.this$0 = params;
      this.listView = listView;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      boolean[] checkedItems = this.this$0.checkedItems;
      // Rows are only ever set checked here, never cleared; a null array leaves every row as the
      // list view already has it, and a non-null array must be at least as long as items.
      if (checkedItems != null && checkedItems[position]) {
         this.listView.setItemChecked(position, true);
      }

      return view;
   }
}
