/*
 * Groups references to the views of a phone menu layout so callers can reach them through fields.
 * Two constructors fill the same eight fields from views of different types, which is why several
 * fields are declared as plain View rather than a concrete widget type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;

public final class PhoneMenuViews {
   public final LinearLayout header;
   /**
    * Holds a LinearLayout when built by the first constructor and an ImageButton when built by the
    * second.
    */
   public final View menu;
   public final ImageView faviconView;
   public final View bottomActionBar;
   public final LinearLayout buttonRow;
   public final TextView titleView;
   public final View separator;
   public final View closeBtn;

   /**
    * Only the eight views that have matching fields are kept; the sheet and the seven item layouts
    * are accepted but not stored.
    */
   public PhoneMenuViews(PhoneMenuSheet sheet, ImageView faviconView, LinearLayout header, LinearLayout item1, LinearLayout item2, LinearLayout item3, LinearLayout buttonRow, LinearLayout item4, LinearLayout item5, LinearLayout item6, LinearLayout item7, LinearLayout menu, ScrollView bottomActionBar, TextView titleView, View closeBtn, SiteSettingsView separator) {
      this.faviconView = faviconView;
      this.header = header;
      this.buttonRow = buttonRow;
      this.menu = menu;
      this.bottomActionBar = bottomActionBar;
      this.titleView = titleView;
      this.closeBtn = closeBtn;
      this.separator = separator;
   }

   /**
    * Here bottomActionBar receives an ImageView and separator a TextView, where the first
    * constructor passes a ScrollView and a SiteSettingsView.
    */
   public PhoneMenuViews(LinearLayout header, ImageButton menu, ImageView faviconView, ImageView bottomActionBar, LinearLayout buttonRow, TextView titleView, TextView separator, View closeBtn) {
      this.header = header;
      this.menu = menu;
      this.faviconView = faviconView;
      this.bottomActionBar = bottomActionBar;
      this.buttonRow = buttonRow;
      this.titleView = titleView;
      this.separator = separator;
      this.closeBtn = closeBtn;
   }
}
