/*
 * Finds each annotated view of LoginFragment in the given root view, casts it to the field's type
 * and assigns it. The six clickable views also get a debouncing click listener that calls
 * LoginFragment.onClick. The constructor does all the binding at once, and unbind reverses it by
 * clearing the fragment's view fields and detaching the listeners. The clickable views are also
 * held in this class's own fields, so unbind can still reach them after the fragment's fields are
 * nulled.
 */
package com.c7.android.switchit.ui.loginsignup.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.facebook.login.widget.LoginButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LoginFragment target;

  /**
   * These view fields are kept only so that unbind can remove their listeners.
   */
  private View btnLoginView;
  private View tvFBLoginView;
  private View tvLoginForgotPwdView;
  private View tvLoginNewAccountView;
  private View btnFBLoginView;
  private View btnTogglePasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and names the field in the message.
    target.tvLoginWelCome = Utils.findRequiredViewAsType(source, R.id.tvLoginWelCome, "field 'tvLoginWelCome'", AppCompatTextView.class);
    target.etLoginEmailId = Utils.findRequiredViewAsType(source, R.id.etLoginEmailId, "field 'etLoginEmailId'", AppCompatEditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginPassword'", AppCompatEditText.class);
    // Clickable views are found first and cast separately, so the same view object can be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFBLogin, "field 'tvFBLogin' and method 'onClick'");
    target.tvFBLogin = Utils.castView(view, R.id.tvFBLogin, "field 'tvFBLogin'", AppCompatTextView.class);
    tvFBLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginField = Utils.findRequiredViewAsType(source, R.id.llLoginField, "field 'llLoginField'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLoginForgotPwd, "field 'tvLoginForgotPwd' and method 'onClick'");
    target.tvLoginForgotPwd = Utils.castView(view, R.id.tvLoginForgotPwd, "field 'tvLoginForgotPwd'", AppCompatTextView.class);
    tvLoginForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginNewAccount, "field 'tvLoginNewAccount' and method 'onClick'");
    target.tvLoginNewAccount = Utils.castView(view, R.id.tvLoginNewAccount, "field 'tvLoginNewAccount'", AppCompatTextView.class);
    tvLoginNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Facebook button's id differs from its field name, so the lookup uses btnFBLoginOfficial
    // while assigning btnFBLogin.
    view = Utils.findRequiredView(source, R.id.btnFBLoginOfficial, "field 'btnFBLogin' and method 'onClick'");
    target.btnFBLogin = Utils.castView(view, R.id.btnFBLoginOfficial, "field 'btnFBLogin'", LoginButton.class);
    btnFBLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTogglePassword, "field 'btnTogglePassword' and method 'onClick'");
    target.btnTogglePassword = Utils.castView(view, R.id.btnTogglePassword, "field 'btnTogglePassword'", AppCompatImageView.class);
    btnTogglePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to the view hierarchy after unbind.
    target.tvLoginWelCome = null;
    target.etLoginEmailId = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.tvFBLogin = null;
    target.llLoginField = null;
    target.tvLoginForgotPwd = null;
    target.tvLoginNewAccount = null;
    target.btnFBLogin = null;
    target.btnTogglePassword = null;

    // Removing the listeners stops the views from referencing the fragment through the anonymous
    // listeners.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvFBLoginView.setOnClickListener(null);
    tvFBLoginView = null;
    tvLoginForgotPwdView.setOnClickListener(null);
    tvLoginForgotPwdView = null;
    tvLoginNewAccountView.setOnClickListener(null);
    tvLoginNewAccountView = null;
    btnFBLoginView.setOnClickListener(null);
    btnFBLoginView = null;
    btnTogglePasswordView.setOnClickListener(null);
    btnTogglePasswordView = null;
  }
}
