/*
 * Binds the views of a ContactDetailActivity on top of what its BaseAppCompatActivity_ViewBinding
 * superclass binds, and sends clicks from seven views to onClickButterKnife. Four of the clickable
 * views are required and are also stored on the activity. The other three (visiting card, edit and
 * calendar) are looked up with findViewById and get a listener only if the layout contains them,
 * so their fields here may stay null. unbind clears this class's fields and listeners first, then
 * calls super.unbind.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity_ViewBinding;

public class ContactDetailActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Separate from the superclass's own reference, so that each level clears and checks its own
   * bindings.
   */
  private ContactDetailActivity target;

  private View profilePicView;

  private View changeProfileView;

  private View phoneView;

  private View messageView;

  private View visitingCardView;

  private View editView;

  private View calendarView;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // The decor view is the root of the activity's whole window, so any view in the window can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    // The superclass binds first; if it throws, none of the fields below are set.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names only the field, even though a click listener is attached too; it
    // appears only in the exception thrown for a missing view.
    view = Utils.findRequiredView(source, R.id.acivProfilePic, "field 'acivProfilePic'");
    target.acivProfilePic = Utils.castView(view, R.id.acivProfilePic, "field 'acivProfilePic'", AppCompatImageView.class);
    profilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls onClickButterKnife, which has to branch on the id of p0.
        target.onClickButterKnife(p0);
      }
    });
    target.ftvProfileName = Utils.findRequiredViewAsType(source, R.id.ftvProfileName, "field 'ftvProfileName'", AppCompatTextView.class);
    target.ftvProfileTitleCompany = Utils.findRequiredViewAsType(source, R.id.ftvProfileTitleCompany, "field 'ftvProfileTitleCompany'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ftvChangeProfile, "field 'ftvChangeProfile'");
    target.ftvChangeProfile = Utils.castView(view, R.id.ftvChangeProfile, "field 'ftvChangeProfile'", AppCompatImageView.class);
    changeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    target.llContactNameContainer = Utils.findRequiredViewAsType(source, R.id.llContactNameContainer, "field 'llContactNameContainer'", LinearLayout.class);
    target.ftvContactNumber = Utils.findRequiredViewAsType(source, R.id.ftvContactNumber, "field 'ftvContactNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivContactPhone, "field 'ivContactPhone'");
    target.ivContactPhone = Utils.castView(view, R.id.ivContactPhone, "field 'ivContactPhone'", AppCompatImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactMessage, "field 'ivContactMessage'");
    target.ivContactMessage = Utils.castView(view, R.id.ivContactMessage, "field 'ivContactMessage'", AppCompatImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    target.llContactNumberContainer = Utils.findRequiredViewAsType(source, R.id.llContactNumberContainer, "field 'llContactNumberContainer'", LinearLayout.class);
    // Bound as a plain View, so no cast or class check is needed.
    target.vContactDivider = Utils.findRequiredView(source, R.id.vContactDivider, "field 'vContactDivider'");
    // The resource id is written with an underscore while the field name has none; the quoted text
    // follows the field.
    target.llFragmentContainer = Utils.findRequiredViewAsType(source, R.id.llFragment_Container, "field 'llFragmentContainer'", LinearLayout.class);
    target.nsvContactDetail = Utils.findRequiredViewAsType(source, R.id.nsvContactDetail, "field 'nsvContactDetail'", ScrollView.class);
    // Optional: a missing id gives null instead of an exception, and nothing is stored on the
    // activity, only the listener.
    view = source.findViewById(R.id.ivVisitingCard);
    if (view != null) {
      visitingCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButterKnife(p0);
        }
      });
    }
    view = source.findViewById(R.id.ivActionContactEdit);
    if (view != null) {
      editView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButterKnife(p0);
        }
      });
    }
    view = source.findViewById(R.id.ivActionContactCalender);
    if (view != null) {
      calendarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButterKnife(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind throws here before anything else is cleared, including the superclass's
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acivProfilePic = null;
    target.ftvProfileName = null;
    target.ftvProfileTitleCompany = null;
    target.ftvChangeProfile = null;
    target.llContactNameContainer = null;
    target.ftvContactNumber = null;
    target.ivContactPhone = null;
    target.ivContactMessage = null;
    target.llContactNumberContainer = null;
    target.vContactDivider = null;
    target.llFragmentContainer = null;
    target.nsvContactDetail = null;

    // The four required views are always non-null here, because the constructor either set them or
    // threw.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    changeProfileView.setOnClickListener(null);
    changeProfileView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    // The null checks match the constructor, where these three views may never have been found.
    if (visitingCardView != null) {
      visitingCardView.setOnClickListener(null);
      visitingCardView = null;
    }
    if (editView != null) {
      editView.setOnClickListener(null);
      editView = null;
    }
    if (calendarView != null) {
      calendarView.setOnClickListener(null);
      calendarView = null;
    }

    // Runs last, after this level has released its own views, so that the superclass's bindings
    // are cleared as well.
    super.unbind();
  }
}
