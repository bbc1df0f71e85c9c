/*
 * Wires IntroLoginSignUpFragment to its layout. The constructor looks up each annotated view in
 * source, checks its type, stores it in the fragment and attaches click listeners to the two
 * buttons, while unbind undoes all of that. The constructor needs the inflated layout, and unbind
 * may be called only once per instance.
 */
package com.c7.android.switchit.ui.loginsignup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class IntroLoginSignUpFragment_ViewBinding implements Unbinder {
  private IntroLoginSignUpFragment target;

  /**
   * The button views are also kept here, apart from the fragment's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View btnIntroLSLoginView;

  private View btnIntroLSSignUpView;

  public IntroLoginSignUpFragment_ViewBinding(final IntroLoginSignUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change that drops or retypes a view fails at bind time.
    target.tvIntroLSWelCome = Utils.findRequiredViewAsType(source, R.id.tvIntroLSWelCome, "field 'tvIntroLSWelCome'", AppCompatTextView.class);
    target.ivIntroLSHeader = Utils.findRequiredViewAsType(source, R.id.ivIntroLSHeader, "field 'ivIntroLSHeader'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnIntroLSLogin, "field 'btnIntroLSLogin' and method 'onViewClicked'");
    target.btnIntroLSLogin = Utils.castView(view, R.id.btnIntroLSLogin, "field 'btnIntroLSLogin'", AppCompatButton.class);
    btnIntroLSLoginView = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has run its queued
    // re-enable, so a fast double tap does not load two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIntroLSSignUp, "field 'btnIntroLSSignUp' and method 'onViewClicked'");
    target.btnIntroLSSignUp = Utils.castView(view, R.id.btnIntroLSSignUp, "field 'btnIntroLSSignUp'", AppCompatButton.class);
    btnIntroLSSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroLoginSignUpFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroLSWelCome = null;
    target.ivIntroLSHeader = null;
    target.btnIntroLSLogin = null;
    target.btnIntroLSSignUp = null;
    target.llButtons = null;

    btnIntroLSLoginView.setOnClickListener(null);
    btnIntroLSLoginView = null;
    btnIntroLSSignUpView.setOnClickListener(null);
    btnIntroLSSignUpView = null;
  }
}
