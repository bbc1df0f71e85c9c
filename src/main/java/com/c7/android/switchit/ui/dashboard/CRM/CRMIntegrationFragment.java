/*
 * Shows two switches that connect or disconnect the user's HubSpot and Salesforce CRM accounts.
 * Each switch starts from its saved sync flag in SharedPrefsHelper. Turning a switch on starts a
 * login activity for a result; onActivityResult then saves the flags and sends the returned code
 * or tokens to the server through BasePresenter. Turning a switch off sends a CRM-off request
 * keyed by crm_id, and the success callback clears the matching flag. When opened with
 * from_conatct set to 1, the screen shows a back control and closes its activity after any
 * successful response.
 */
package com.c7.android.switchit.ui.dashboard.CRM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.SwitchItLoading;

public class CRMIntegrationFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, BaseView {
  public static final String TAG = CRMIntegrationFragment.class.getSimpleName();
  @BindView(R.id.swHubspot)
  SwitchCompat swHubspot;
  @BindView(R.id.rlHubspot)
  RelativeLayout rlHubspot;
  @BindView(R.id.swSalesforce)
  SwitchCompat swSalesforce;
  private BasePresenter basePresenter;
  /**
   * Read from the arguments in bindView. The value 1 marks the contact flow, which enables the
   * back control, makes getFragment return null and closes the activity after a successful call.
   */
  int from_conatct=0;
  private SwitchItLoading switchItLoading;

  @Override
  public void bindView(View view) {
    // Needs an arguments Bundle; if the key is missing it reads as 0, which is the default flow.
    from_conatct=getArguments().getInt("from_conatct");
    if(from_conatct==1)
    {
      setBack(true);
    }
    switchItLoading=new SwitchItLoading();
    basePresenter=new BasePresenter(this,getActivity());
    setScreenTitle(getString(R.string.title_crm_integration));
    // The saved states are applied before the listeners are attached, so restoring them neither
    // opens a login screen nor sends a CRM-off request.
    swHubspot.setChecked(SharedPrefsHelper.getBoolean("pref_is_hubspot_synced", false));
    swSalesforce.setChecked(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", false));
    swSalesforce.setOnCheckedChangeListener(this);
    swHubspot.setOnCheckedChangeListener(this);
  }

  @Override
  public void activityCreated(Bundle savedInstanceState) {

  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_crm_intigration;
  }

  @Override
  public BaseFragment getFragment() {
    if(from_conatct==1)
    {
      return null;
    }
    return this;
  }

  @Override
  public boolean onBackPressed() {
    return true;
  }

  @Override
  public boolean showToolbar() {
    return true;
  }

  /**
   * Acts only when Salesforce is marked as synced, so a second call leaves the switch and the flag
   * as they are.
   */
  public void salesForceLogout(){
    if(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", false)){
      swSalesforce.setChecked(false);
      SharedPrefsHelper.put("pref_is_salseforce_synced", false);

    }
  }

  public void getHubSpotCode(){
    startActivityForResult(new Intent(getActivity(), HubSpotAuthActivity.class), Constant.Keys.HUB_SPOT_CODE);
  }

  public void getSalceForce() {
    startActivityForResult(new Intent(getActivity(), SalesforceLoginActivity.class), Constant.Keys.SALCE_FORCE_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // A null Intent counts as a failed login, and so does any result other than RESULT_OK. An
    // example is the login activity closed by back, which sets RESULT_CANCELED with no data. In
    // every failed case the matching switch goes back off.
    if(data!=null) {
      if (resultCode == Activity.RESULT_OK) {
        switch (requestCode) {
          case Constant.Keys.HUB_SPOT_CODE:
            // HubSpot returns only an authorization code. The flag is saved at once, and the code
            // is sent on with the RETRO_HUBSPOT call.
            SharedPrefsHelper.put("pref_is_hubspot_synced", true);
            Bundle bundle=new Bundle();
            bundle.putString("code",data.getStringExtra("code"));
            basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_HUBSPOT,bundle, MetaData.class);
            break;
          case Constant.Keys.SALCE_FORCE_CODE:
            // Salesforce returns the access token and instance URL directly. Both are stored
            // locally and also sent with the RETRO_SALESFORCE call.
            SharedPrefsHelper.put("pref_is_salseforce_synced", true);
            SharedPrefsHelper.put("pref_is_salseforce_token",data.getStringExtra("access_token"));
            SharedPrefsHelper.put("pref_is_salseforce_instance_url",data.getStringExtra("instance_url"));
            swSalesforce.setChecked(true);
            Bundle salesbundle=new Bundle();
            salesbundle.putString("access_token",data.getStringExtra("access_token"));
            salesbundle.putString("instance_url",data.getStringExtra("instance_url"));
            basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_SALESFORCE,salesbundle,MetaData.class);
            break;
        }
      } else {
        if (requestCode == Constant.Keys.HUB_SPOT_CODE) {
          // If the switch was on, unchecking it fires onCheckedChanged, which then sends the
          // CRM-off request for that provider.
          swHubspot.setChecked(false);
        } else if (requestCode == Constant.Keys.SALCE_FORCE_CODE) {
          swSalesforce.setChecked(false);
        }
      }
    }else{
      switch (requestCode) {
        case Constant.Keys.HUB_SPOT_CODE:
          swHubspot.setChecked(false);
          break;
        case Constant.Keys.SALCE_FORCE_CODE:
          swSalesforce.setChecked(false);
          break;
      }
    }
  }

  @Override
  public String getTagText() {
    return TAG;
  }


  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean onoff) {
    // Both switches share this listener and are told apart by view id. The id also picks the
    // crm_id for the off request: "1" for Salesforce, "2" for HubSpot.
    switch (compoundButton.getId()){
      case R.id.swSalesforce:
        if(onoff){
          getSalceForce();
        }else{
          // The Salesforce flag and switch are cleared locally before the server answers. The
          // HubSpot flag is cleared only in onResponceSuccess.
          salesForceLogout();
          Bundle bundle=new Bundle();
          bundle.putString("crm_id", "1");
          basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_CRM_OFF,bundle, MetaData.class);
        }
        break;
      case R.id.swHubspot:
        if(onoff){
          getHubSpotCode();
        }else{
          Bundle bundle=new Bundle();
          bundle.putString("crm_id","2");
        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_CRM_OFF,bundle,MetaData.class);
        }
         break;
    }
  }

  @Override
  public void showWait() {
    switchItLoading.showDialog(getActivity());
  }

  @Override
  public void removeWait() {
   switchItLoading.dismisDialog();
  }

  @Override
  public void onFailure(int appErrorCode, String errorMessage) {
    Utils.showSnackBar(getView(), errorMessage);
  }

  @Override
  public <T> void onResponceSuccess(int requestId, Class<T> tClass, T result, Bundle dataBundle) {
    // Every request this screen sends asks for MetaData, so the cast holds. The server's message
    // is shown as a toast for each success.
    MetaData metaData= (MetaData) result;
    Utils.showToast(getActivity(),metaData.getMeta().getMessage());
    switch (requestId){
      case Constant.RetroRequestCode.RETRO_CRM_OFF:
      // crm_id is stored as a string: "1" is Salesforce, "2" is HubSpot
      if("1".equals(dataBundle.getString("crm_id"))){
        SharedPrefsHelper.put("pref_is_salseforce_synced", false);
      }else{
        SharedPrefsHelper.put("pref_is_hubspot_synced", false);
      }
    }
    // In the contact flow, any successful call closes the hosting activity, including the connect
    // calls as well as the CRM-off calls.
    if(from_conatct==1)
    {
      getActivity().finish();
    }
  }
}
