/*
 * Panel that inflates a layout holding one SiteSettingsView and returns that view from getPanel.
 * Construction fails with the resource name if the view is missing. The callback is not stored
 * here: getting and setting it pass straight through to the SiteSettingsView, so both refer to the
 * same object.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sylador.tvwebbrowser.R;

import unnamed.SitePanelCallback;
import unnamed.SitePanelBinding;
import unnamed.FlowOperators;
import unnamed.ErrorUtils;
import unnamed.PanelView;

public final class SitePanelView extends PanelView {
   public final SitePanelBinding binding;

   public SitePanelView(Context context) {
      this(context, null);
   }

   public SitePanelView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.view_site_panel, this);
      SiteSettingsView siteSettings = (SiteSettingsView) FlowOperators.findChild(this, R.id.vSiteSettings);
      if (siteSettings != null) {
         // binding holds the looked-up view; every other method reaches the settings view through
         // it.
         SitePanelBinding panelBinding = new SitePanelBinding();
         panelBinding.siteSettings = siteSettings;
         this.binding = panelBinding;
      } else {
         ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(R.id.vSiteSettings)));
         throw null;
      }
   }

   @Override
   public View getPanel() {
      return (SiteSettingsView) this.binding.siteSettings;
   }

   public final SitePanelCallback getCallback() {
      return ((SiteSettingsView) binding.siteSettings).getCallback();
   }

   public final void setCallback(SitePanelCallback newValue) {
      ((SiteSettingsView) this.binding.siteSettings).setCallback(newValue);
   }
}
