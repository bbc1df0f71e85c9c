/*
 * Connects ProfilePreviewActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. Six views also get a debouncing click
 * listener that calls the activity's onClick. Those six are kept in this object's own fields so
 * unbind can detach their listeners. unbind reverses the work: it nulls every view field on the
 * activity, removes the listeners, then hands off to the base binding, and it may run only once
 * per instance.
 */
package com.c7.android.switchit.ui.dashboard.cardpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity_ViewBinding;
import com.c7.android.switchit.videoplayer.JzvdStd;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.FlowLayout;

public class ProfilePreviewActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first thing in unbind, which is how a second unbind call is
   * detected.
   */
  private ProfilePreviewActivity target;

  /**
   * Clickable views are held apart from the activity's typed fields so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View ivProfileViewTopImageClickView;

  private View tvProfileViewEmailClickView;

  private View tvProfileViewWebLinkClickView;

  private View llSaveToContactClickView;

  private View llDownloadAttachmentClickView;

  private View tvProfileViewPhoneClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ProfilePreviewActivity_ViewBinding(ProfilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds its own views first. Each findRequiredView call throws if the id is
   * absent from source, and the quoted description names the field, and any click method, in that
   * error.
   */
  public ProfilePreviewActivity_ViewBinding(final ProfilePreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vvProfileViewVideo = Utils.findRequiredViewAsType(source, R.id.vvProfileViewVideo, "field 'vvProfileViewVideo'", JzvdStd.class);
    target.pbProfileViewTop = Utils.findRequiredViewAsType(source, R.id.pbProfileViewTop, "field 'pbProfileViewTop'", ProgressBar.class);
    // Looked up untyped first so the same View can be cast for the activity field and also kept as
    // the click view.
    view = Utils.findRequiredView(source, R.id.ivProfileViewTopImage, "field 'ivProfileViewTopImage' and method 'onClick'");
    target.ivProfileViewTopImage = Utils.castView(view, R.id.ivProfileViewTopImage, "field 'ivProfileViewTopImage'", ImageView.class);
    ivProfileViewTopImageClickView = view;
    // Every clickable view routes to the same target.onClick, which has to tell them apart by the
    // clicked view. The debouncing listener ignores repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivProfileViewProPic = Utils.findRequiredViewAsType(source, R.id.ivProfileViewProPic, "field 'ivProfileViewProPic'", CircleImageView.class);
    target.tvProfileViewUserName = Utils.findRequiredViewAsType(source, R.id.tvProfileViewUserName, "field 'tvProfileViewUserName'", AppCompatTextView.class);
    target.tvProfileViewTitle = Utils.findRequiredViewAsType(source, R.id.tvProfileViewTitle, "field 'tvProfileViewTitle'", AppCompatTextView.class);
    target.tvProfileViewBadgeNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileViewBadgeNumber, "field 'tvProfileViewBadgeNumber'", AppCompatTextView.class);
    target.rlProfileViewTopBar = Utils.findRequiredViewAsType(source, R.id.rlProfileViewTopBar, "field 'rlProfileViewTopBar'", RelativeLayout.class);
    target.tvProfileViewAddress = Utils.findRequiredViewAsType(source, R.id.tvProfileViewAddress, "field 'tvProfileViewAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvProfileViewEmail, "field 'tvProfileViewEmail' and method 'onClick'");
    target.tvProfileViewEmail = Utils.castView(view, R.id.tvProfileViewEmail, "field 'tvProfileViewEmail'", AppCompatTextView.class);
    tvProfileViewEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProfileViewPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tvProfileViewPhoneLabel, "field 'tvProfileViewPhoneLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvProfileViewWebLink, "field 'tvProfileViewWebLink' and method 'onClick'");
    target.tvProfileViewWebLink = Utils.castView(view, R.id.tvProfileViewWebLink, "field 'tvProfileViewWebLink'", AppCompatTextView.class);
    tvProfileViewWebLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPreviewContainer = Utils.findRequiredViewAsType(source, R.id.llPreviewContainer, "field 'llPreviewContainer'", FlowLayout.class);
    target.nsvProfileViewBG = Utils.findRequiredViewAsType(source, R.id.nsvProfileViewBG, "field 'nsvProfileViewBG'", NestedScrollView.class);
    target.splProfileView = Utils.findRequiredViewAsType(source, R.id.splProfileView, "field 'splProfileView'", RelativeLayout.class);
    target.tvProfileCompanyName = Utils.findRequiredViewAsType(source, R.id.tvProfileCompanyName, "field 'tvProfileCompanyName'", AppCompatTextView.class);
    target.tvProfileViewStreet = Utils.findRequiredViewAsType(source, R.id.tvProfileViewStreet, "field 'tvProfileViewStreet'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llSaveToContact, "field 'llSaveToContact' and method 'onClick'");
    target.llSaveToContact = Utils.castView(view, R.id.llSaveToContact, "field 'llSaveToContact'", LinearLayout.class);
    llSaveToContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSaveToContact = Utils.findRequiredViewAsType(source, R.id.tvSaveToContact, "field 'tvSaveToContact'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llDownloadAttachment, "field 'llDownloadAttachment' and method 'onClick'");
    target.llDownloadAttachment = Utils.castView(view, R.id.llDownloadAttachment, "field 'llDownloadAttachment'", LinearLayout.class);
    llDownloadAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvViewAttachment = Utils.findRequiredViewAsType(source, R.id.tvViewAttachment, "field 'tvViewAttachment'", AppCompatTextView.class);
    target.tvSocialLabel = Utils.findRequiredViewAsType(source, R.id.tvSocialLabel, "field 'tvSocialLabel'", AppCompatTextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.llContentContainer, "field 'llContentContainer'", LinearLayout.class);
    target.llPhoneContainerView = Utils.findRequiredViewAsType(source, R.id.llPhoneContainerView, "field 'llPhoneContainerView'", LinearLayout.class);
    target.llWebsiteContainerView = Utils.findRequiredViewAsType(source, R.id.llWebsiteContainerView, "field 'llWebsiteContainerView'", LinearLayout.class);
    target.rlHeaderContainer = Utils.findRequiredViewAsType(source, R.id.rlHeaderContainer, "field 'rlHeaderContainer'", RelativeLayout.class);
    // devider is stored as a plain View with no cast, so any view type at that id is accepted.
    target.devider = Utils.findRequiredView(source, R.id.devider, "field 'devider'");
    view = Utils.findRequiredView(source, R.id.tvProfileViewPhone, "field 'tvProfileViewPhone' and method 'onClick'");
    target.tvProfileViewPhone = Utils.castView(view, R.id.tvProfileViewPhone, "field 'tvProfileViewPhone'", AppCompatTextView.class);
    tvProfileViewPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvProfileViewVideo = null;
    target.pbProfileViewTop = null;
    target.ivProfileViewTopImage = null;
    target.ivLogo = null;
    target.ivProfileViewProPic = null;
    target.tvProfileViewUserName = null;
    target.tvProfileViewTitle = null;
    target.tvProfileViewBadgeNumber = null;
    target.rlProfileViewTopBar = null;
    target.tvProfileViewAddress = null;
    target.tvProfileViewEmail = null;
    target.tvProfileViewPhoneLabel = null;
    target.tvProfileViewWebLink = null;
    target.llPreviewContainer = null;
    target.nsvProfileViewBG = null;
    target.splProfileView = null;
    target.tvProfileCompanyName = null;
    target.tvProfileViewStreet = null;
    target.llSaveToContact = null;
    target.tvSaveToContact = null;
    target.llDownloadAttachment = null;
    target.tvViewAttachment = null;
    target.tvSocialLabel = null;
    target.llContentContainer = null;
    target.llPhoneContainerView = null;
    target.llWebsiteContainerView = null;
    target.rlHeaderContainer = null;
    target.devider = null;
    target.tvProfileViewPhone = null;

    // Listeners are detached through the held click views, because the activity's own fields were
    // already nulled above.
    ivProfileViewTopImageClickView.setOnClickListener(null);
    ivProfileViewTopImageClickView = null;
    tvProfileViewEmailClickView.setOnClickListener(null);
    tvProfileViewEmailClickView = null;
    tvProfileViewWebLinkClickView.setOnClickListener(null);
    tvProfileViewWebLinkClickView = null;
    llSaveToContactClickView.setOnClickListener(null);
    llSaveToContactClickView = null;
    llDownloadAttachmentClickView.setOnClickListener(null);
    llDownloadAttachmentClickView = null;
    tvProfileViewPhoneClickView.setOnClickListener(null);
    tvProfileViewPhoneClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
