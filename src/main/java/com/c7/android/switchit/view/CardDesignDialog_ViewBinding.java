/*
 * Connects CardDesignDialog to its layout. The constructor looks up eight views in source, stores
 * the two upload entries and the bottom sheet in the dialog's fields, and gives seven clickable
 * views a listener that calls the dialog's onViewClicked with the tapped view. The clickable views
 * are also kept here so that unbind can detach their listeners. unbind then clears the dialog's
 * fields and may run only once.
 */
package com.c7.android.switchit.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CardDesignDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CardDesignDialog target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view7f0a0485;

  private View view7f0a0486;

  private View view7f0a035e;

  private View view7f0a0487;

  private View view7f0a0488;

  private View view7f0a0010;

  private View view7f0a0484;

  @UiThread
  public CardDesignDialog_ViewBinding(final CardDesignDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source; castView then checks that the view is an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.menu_card_upload_image, "field 'menuCardUploadImage' and method 'onViewClicked'");
    target.menuCardUploadImage = Utils.castView(view, R.id.menu_card_upload_image, "field 'menuCardUploadImage'", AppCompatTextView.class);
    view7f0a0485 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run once
    // after the previous click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_card_upload_video, "field 'menuCardUploadVideo' and method 'onViewClicked'");
    target.menuCardUploadVideo = Utils.castView(view, R.id.menu_card_upload_video, "field 'menuCardUploadVideo'", AppCompatTextView.class);
    view7f0a0486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The bottom sheet is bound as a field only and gets no listener.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // Cancel, shuffle, slider, theme and font have a click method but no field.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view7f0a035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_card_shuffle, "method 'onViewClicked'");
    view7f0a0487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_card_slider, "method 'onViewClicked'");
    view7f0a0488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_theme, "method 'onViewClicked'");
    view7f0a0010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_card_add_font, "method 'onViewClicked'");
    view7f0a0484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDesignDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to views of the layout that was unbound.
    target.menuCardUploadImage = null;
    target.menuCardUploadVideo = null;
    target.bottomSheet = null;

    // The listeners capture the dialog, so detaching them stops the views from keeping the
    // released dialog reachable.
    view7f0a0485.setOnClickListener(null);
    view7f0a0485 = null;
    view7f0a0486.setOnClickListener(null);
    view7f0a0486 = null;
    view7f0a035e.setOnClickListener(null);
    view7f0a035e = null;
    view7f0a0487.setOnClickListener(null);
    view7f0a0487 = null;
    view7f0a0488.setOnClickListener(null);
    view7f0a0488 = null;
    view7f0a0010.setOnClickListener(null);
    view7f0a0010 = null;
    view7f0a0484.setOnClickListener(null);
    view7f0a0484 = null;
  }
}
