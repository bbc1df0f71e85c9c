/*
 * Connects ForgotPasswordFragment's annotated fields to the views in its layout. Clicks on the
 * send button and on the back-to-login text go to the fragment's onClick, which tells them apart
 * by id. The constructor fills every field and listener. unbind clears them so the fragment holds
 * no views once its layout is gone, and it may be called only once.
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * The two clickable views are also held here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View btnForgotPwdSendView;

  private View tvForgotPwdBackToLoginView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.ivForgotPwdLock = Utils.findRequiredViewAsType(source, R.id.ivForgotPwdLock, "field 'ivForgotPwdLock'", AppCompatImageView.class);
    target.tvForgotPwdHeader = Utils.findRequiredViewAsType(source, R.id.tvForgotPwdHeader, "field 'tvForgotPwdHeader'", AppCompatTextView.class);
    target.etForgotPwdEmailId = Utils.findRequiredViewAsType(source, R.id.etForgotPwdEmailId, "field 'etForgotPwdEmailId'", AppCompatEditText.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // AppCompatButton; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnForgotPwdSend, "field 'btnForgotPwdSend' and method 'onClick'");
    target.btnForgotPwdSend = Utils.castView(view, R.id.btnForgotPwdSend, "field 'btnForgotPwdSend'", AppCompatButton.class);
    btnForgotPwdSendView = view;
    // Debounced so a rapid second tap on send is ignored until the main thread re-enables clicks,
    // which keeps one tap from issuing two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llForgotPwdField = Utils.findRequiredViewAsType(source, R.id.llForgotPwdField, "field 'llForgotPwdField'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForgotPwdBackToLogin, "field 'tvForgotPwdBackToLogin' and method 'onClick'");
    target.tvForgotPwdBackToLogin = Utils.castView(view, R.id.tvForgotPwdBackToLogin, "field 'tvForgotPwdBackToLogin'", AppCompatTextView.class);
    tvForgotPwdBackToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvForgotPwdMessage = Utils.findRequiredViewAsType(source, R.id.tvForgotPwdMessage, "field 'tvForgotPwdMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivForgotPwdLock = null;
    target.tvForgotPwdHeader = null;
    target.etForgotPwdEmailId = null;
    target.btnForgotPwdSend = null;
    target.llForgotPwdField = null;
    target.tvForgotPwdBackToLogin = null;
    target.tvForgotPwdMessage = null;

    btnForgotPwdSendView.setOnClickListener(null);
    btnForgotPwdSendView = null;
    tvForgotPwdBackToLoginView.setOnClickListener(null);
    tvForgotPwdBackToLoginView = null;
  }
}
