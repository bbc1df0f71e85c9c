/*
 * Connects SettingFragment's annotated view fields and onClick handler to the views found under a
 * given root. The constructor looks up each required view, checks its type, and gives the four
 * clickable views debounced listeners that forward to target.onClick. unbind clears the fields and
 * listeners and may run once per binding.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private SettingFragment target;

  /**
   * These fields keep each view that was given a listener, so unbind can remove it.
   */
  private View view7f0a0204;

  private View view7f0a0414;

  private View view7f0a0416;

  private View view7f0a03cb;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.ivSettingProfile = Utils.findRequiredViewAsType(source, R.id.ivSettingProfile, "field 'ivSettingProfile'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSettingProfileEdit, "field 'ivSettingProfileEdit' and method 'onClick'");
    target.ivSettingProfileEdit = Utils.castView(view, R.id.ivSettingProfileEdit, "field 'ivSettingProfileEdit'", CircleImageView.class);
    view7f0a0204 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSettingUserName = Utils.findRequiredViewAsType(source, R.id.tvSettingUserName, "field 'tvSettingUserName'", AppCompatTextView.class);
    target.tvSettingEmail = Utils.findRequiredViewAsType(source, R.id.tvSettingEmail, "field 'tvSettingEmail'", AppCompatTextView.class);
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tvSettingPhone, "field 'tvSettingPhone'", AppCompatTextView.class);
    target.tvSettingChangePwd = Utils.findRequiredViewAsType(source, R.id.tvSettingChangePwd, "field 'tvSettingChangePwd'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSettingFaqs, "field 'tvSettingFaqs' and method 'onClick'");
    target.tvSettingFaqs = Utils.castView(view, R.id.tvSettingFaqs, "field 'tvSettingFaqs'", AppCompatTextView.class);
    view7f0a0414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettingUpdate, "field 'tvSettingUpdate' and method 'onClick'");
    target.tvSettingUpdate = Utils.castView(view, R.id.tvSettingUpdate, "field 'tvSettingUpdate'", AppCompatTextView.class);
    view7f0a0416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSettingAppVersion = Utils.findRequiredViewAsType(source, R.id.tvSettingAppVersion, "field 'tvSettingAppVersion'", AppCompatTextView.class);
    // tvAddPhoto only gets a listener; SettingFragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tvAddPhoto, "method 'onClick'");
    view7f0a03cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingProfile = null;
    target.ivSettingProfileEdit = null;
    target.tvSettingUserName = null;
    target.tvSettingEmail = null;
    target.tvSettingPhone = null;
    target.tvSettingChangePwd = null;
    target.tvSettingFaqs = null;
    target.tvSettingUpdate = null;
    target.tvSettingAppVersion = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view7f0a0204.setOnClickListener(null);
    view7f0a0204 = null;
    view7f0a0414.setOnClickListener(null);
    view7f0a0414 = null;
    view7f0a0416.setOnClickListener(null);
    view7f0a0416 = null;
    view7f0a03cb.setOnClickListener(null);
    view7f0a03cb = null;
  }
}
