/*
 * Looks up the fragment's two CRM switches and the HubSpot row in the inflated layout, stores them
 * in its fields, and clears them again on unbind. findRequiredViewAsType fails if a view id is
 * missing or the view has a different type, and its error message names the field.
 */
package com.c7.android.switchit.ui.dashboard.CRM;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CRMIntegrationFragment_ViewBinding implements Unbinder {
  private CRMIntegrationFragment target;

  public CRMIntegrationFragment_ViewBinding(CRMIntegrationFragment target, View source) {
    this.target = target;

    target.swHubspot = Utils.findRequiredViewAsType(source, R.id.swHubspot, "field 'swHubspot'", SwitchCompat.class);
    target.rlHubspot = Utils.findRequiredViewAsType(source, R.id.rlHubspot, "field 'rlHubspot'", RelativeLayout.class);
    target.swSalesforce = Utils.findRequiredViewAsType(source, R.id.swSalesforce, "field 'swSalesforce'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    CRMIntegrationFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swHubspot = null;
    target.rlHubspot = null;
    target.swSalesforce = null;
  }
}
