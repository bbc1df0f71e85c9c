package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactMobileNo;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.ActionItem;
import com.c7.android.switchit.view.QuickAction;

import java.util.Objects;

public class ContactDetailsMobileNumberListFragment extends BaseFragment implements OnRVItemClickListener, QuickAction.OnActionItemClickListener{


  @BindView(R.id.ftvTitle)
  AppCompatTextView ftvTitle;

  @BindView(R.id.vContactDivider)
  View vContactDivider;

  @BindView(R.id.rvMobileNumber)
  RecyclerView rvMobileNumber;

  /**
   * This is the parcelled contact from the arguments. Its number and e-mail lists fill the
   * adapters and are later indexed by tap position.
   */
  private Contacts contactsItem;

  /**
   * Selects the list mode. A missing key reads as 0, which matches neither case, so no adapter is
   * attached and taps do nothing.
   */
  private int type;

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_contact_details_mobile_number_list;
  }

  @Override
  public BaseFragment getFragment() {
    return null;
  }

  @Override
  public void bindView(View view) {

  }

  @Override
  public void activityCreated(Bundle savedInstanceState) {
    Bundle bundle=getFragmentBundle();
    contactsItem=bundle.getParcelable("mobile_number");
    type=bundle.getInt(Constant.Keys.KEY_EMAIL_OR_MOBILE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    rvMobileNumber.setLayoutManager(layoutManager);
    switch (type){
      // 102: mobile numbers
      case Constant.Keys.KEY_MOBILE:{
        ftvTitle.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.contact_detail_mobile_number));
        // Both modes use the number row holder and layout. This fragment is passed as the click
        // listener, so row taps come back to onItemClick.
        ContactDetailsMobileNumberAdapter contactDetailsMobileNumberAdapter=new ContactDetailsMobileNumberAdapter(ContactDetailsMobileNumberViewHolder.class,R.layout.item_contact_details_mobile_number,this,rvMobileNumber);
        contactDetailsMobileNumberAdapter.setItems(contactsItem.getContactMobileNo());
        rvMobileNumber.setAdapter(contactDetailsMobileNumberAdapter);
        break;
      }
      // 101: e-mail addresses
      case Constant.Keys.KEY_EMAIL:{
        ftvTitle.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.contact_detail_email));
        ContactDetailsEmailAdapter contactDetailsEmailAdapter = new ContactDetailsEmailAdapter(ContactDetailsMobileNumberViewHolder.class, R.layout.item_contact_details_mobile_number, this, rvMobileNumber, getActivity());
        contactDetailsEmailAdapter.setItems(contactsItem.getContactEmail());
        rvMobileNumber.setAdapter(contactDetailsEmailAdapter);
        break;
      }
      default: break;
    }

  }

  @Override
  public boolean showToolbar() {
    return false;
  }

  @Override
  public String getTagText() {
    return null;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onItemClick(View view, int position) {
    switch (type){
      case Constant.Keys.KEY_MOBILE:{
        // The tap position is used directly as an index into the list from the same getter that
        // filled the adapter. Hidden empty rows still occupy their positions, so the indexes line
        // up.
        ContactMobileNo contactMobileNo=contactsItem.getContactMobileNo().get(position);
        Bundle bundle = new Bundle();
        // The country code and number are joined with no separator: for example, "+1" and
        // "5550100" give "+15550100". The one bundle is shared by both popup items.
        String phoneNumber = contactMobileNo.getCountryCode()+contactMobileNo.getMobileNo();
        bundle.putString("phone", phoneNumber);
        QuickAction.setDefaultColor(ResourcesCompat.getColor(getResources(), R.color.quickActionBG, null));
        QuickAction qa = new QuickAction(Objects.requireNonNull(getActivity()), 0);
        qa.setOnActionItemClickListener(this);
        qa.setTextColorRes(R.color.darkGray);
        ActionItem phoneItem = new ActionItem(Constant.Action.ACTION_ITEM_CALL, getString(R.string.action_label_voice_call), R.drawable.ic_call, bundle);
        ActionItem messageItem = new ActionItem(Constant.Action.ACTION_ITEM_MESSAGE, getString(R.string.action_label_message), R.drawable.ic_email_white, bundle);
        qa.addActionItem(phoneItem);
        qa.addActionItem(messageItem);
        qa.show(view);
        break;
      }
      case Constant.Keys.KEY_EMAIL:{
        // Starts an e-mail to the single tapped address, passing empty strings for the other two
        // text arguments.
        Utils.composeEmail(new String[]{contactsItem.getContactEmail().get(position).getEmail()}, "","",getActivity());
        break;
      }
    }
  }

  @Override
  public void onActionItemClick(ActionItem item) {
    Bundle bundle = item.getExtra();
    // Returns early when the item has no extras or no non-empty phone number.
    if (bundle == null) {
      return;
    }
    String phoneNumber = bundle.getString("phone");
    if (TextUtils.isEmpty(phoneNumber)) {
      return;
    }
    switch (item.getActionId()) {
      case Constant.Action.ACTION_ITEM_CALL: {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // Uri.fromParts wraps the number as a tel: URI.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(i);
        break;
      }
      case Constant.Action.ACTION_ITEM_MESSAGE: {
        // The number read back from the bundle is passed to the SMS helper together with an empty
        // string.
        Utils.sendSms(getActivity(), "", phoneNumber);
        break;
      }
    }
  }
}
