/*
 * Connects a SignUpFragment to its inflated layout. The constructor looks up each id under source,
 * assigns the fragment's view fields, and routes clicks on five views to the fragment's onClick;
 * unbind undoes all of this. The click views are also held here so unbind can clear their
 * listeners after the fragment's fields are nulled. The constructor must run on the UI thread once
 * the layout exists, and unbind may be called only once.
 */
package com.c7.android.switchit.ui.loginsignup.signup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private SignUpFragment target;

  /**
   * Kept apart from the fragment's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View btnSignUpClickView;

  private View tvFBSignUpClickView;

  private View tvSignUpBackToLoginClickView;

  private View btnFBLoginClickView;

  private View btnTogglePasswordClickView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field in the message, if the id is missing or the
    // view has another type.
    target.tvSignUpHeader = Utils.findRequiredViewAsType(source, R.id.tvSignUpHeader, "field 'tvSignUpHeader'", AppCompatTextView.class);
    target.etSignUpFirstName = Utils.findRequiredViewAsType(source, R.id.etSignUpFirstName, "field 'etSignUpFirstName'", AppCompatEditText.class);
    target.etSignUpLastName = Utils.findRequiredViewAsType(source, R.id.etSignUpLastName, "field 'etSignUpLastName'", AppCompatEditText.class);
    target.etSignEmailId = Utils.findRequiredViewAsType(source, R.id.etSignEmailId, "field 'etSignEmailId'", AppCompatEditText.class);
    target.etSignEmailConfirm = Utils.findRequiredViewAsType(source, R.id.etSignEmailConfirm, "field 'etSignEmailConfirm'", AppCompatEditText.class);
    target.etSignUpPassword = Utils.findRequiredViewAsType(source, R.id.etSignUpPassword, "field 'etSignUpPassword'", AppCompatEditText.class);
    target.ccpSignUpCodePicker = Utils.findRequiredViewAsType(source, R.id.ccpSignUpCodePicker, "field 'ccpSignUpCodePicker'", CountryCodePicker.class);
    target.etSignUpPhone = Utils.findRequiredViewAsType(source, R.id.etSignUpPhone, "field 'etSignUpPhone'", AppCompatEditText.class);
    target.tvSignUpTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvSignUpTermsAndCondition, "field 'tvSignUpTermsAndCondition'", AppCompatTextView.class);
    // Reused for each clickable view in turn.
    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", AppCompatButton.class);
    btnSignUpClickView = view;
    // A click that arrives before the main thread re-enables clicks is dropped, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which decides by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFBSignUp, "field 'tvFBSignUp' and method 'onClick'");
    target.tvFBSignUp = Utils.castView(view, R.id.tvFBSignUp, "field 'tvFBSignUp'", AppCompatButton.class);
    tvFBSignUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUpBackToLogin, "field 'tvSignUpBackToLogin' and method 'onClick'");
    target.tvSignUpBackToLogin = Utils.castView(view, R.id.tvSignUpBackToLogin, "field 'tvSignUpBackToLogin'", AppCompatTextView.class);
    tvSignUpBackToLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id btnFBLoginOfficial is bound to the field btnFBLogin.
    view = Utils.findRequiredView(source, R.id.btnFBLoginOfficial, "field 'btnFBLogin' and method 'onClick'");
    target.btnFBLogin = Utils.castView(view, R.id.btnFBLoginOfficial, "field 'btnFBLogin'", LoginButton.class);
    btnFBLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTogglePassword, "field 'btnTogglePassword' and method 'onClick'");
    target.btnTogglePassword = Utils.castView(view, R.id.btnTogglePassword, "field 'btnTogglePassword'", AppCompatImageView.class);
    btnTogglePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvSignUpHeader = null;
    target.etSignUpFirstName = null;
    target.etSignUpLastName = null;
    target.etSignEmailId = null;
    target.etSignEmailConfirm = null;
    target.etSignUpPassword = null;
    target.ccpSignUpCodePicker = null;
    target.etSignUpPhone = null;
    target.tvSignUpTermsAndCondition = null;
    target.btnSignUp = null;
    target.tvFBSignUp = null;
    target.tvSignUpBackToLogin = null;
    target.btnFBLogin = null;
    target.btnTogglePassword = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    btnSignUpClickView.setOnClickListener(null);
    btnSignUpClickView = null;
    tvFBSignUpClickView.setOnClickListener(null);
    tvFBSignUpClickView = null;
    tvSignUpBackToLoginClickView.setOnClickListener(null);
    tvSignUpBackToLoginClickView = null;
    btnFBLoginClickView.setOnClickListener(null);
    btnFBLoginClickView = null;
    btnTogglePasswordClickView.setOnClickListener(null);
    btnTogglePasswordClickView = null;
  }
}
