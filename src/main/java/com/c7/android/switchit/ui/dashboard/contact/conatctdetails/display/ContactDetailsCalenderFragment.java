/*
 * Lists a contact's schedules, passed in the arguments under "contact_schedule", and lets the user
 * delete one through the API. bindView creates a BasePresenter with this fragment as its BaseView.
 * The presenter runs the delete request and calls back into showWait, removeWait, onFailure and
 * onResponceSuccess. On a successful delete, the returned contact is stored in shared preferences
 * under "contactModel" and an IsDeleteEvent is posted on the default EventBus. bindView must have
 * run before a delete tap, since onItemClick and the wait callbacks use the objects it creates.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.eventbus.IsDeleteEvent;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.Schedule;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactDetailsCalenderFragment extends BaseFragment implements OnRVItemClickListener, BaseView {

    @BindView(R.id.ftvTitle)
    AppCompatTextView ftvTitle;
    @BindView(R.id.vContactDivider)
    View vContactDivider;
    @BindView(R.id.rvCalender)
    RecyclerView rvCalender;
    @BindView(R.id.cvDetails)
    CardView cvDetails;

    /**
     * The same list the adapter shows. onItemClick indexes it with the row position, so it must
     * stay the exact list given to setItems.
     */
    private List<Schedule> listCardTransferred;

    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void bindView(View view) {
        // Created here because onItemClick, showWait and removeWait rely on these instances.
        basePresenter = new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        listCardTransferred = getFragmentBundle().getParcelableArrayList("contact_schedule");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCalender.setLayoutManager(layoutManager);
        ContactDetailsCalenderAdapter calenderAdapter = new ContactDetailsCalenderAdapter(ContactDetailsCalenderViewHolder.class, R.layout.item_contact_details_calander,
                this, rvCalender, getActivity());
        calenderAdapter.setItems(listCardTransferred);
        rvCalender.setAdapter(calenderAdapter);

        // With no schedules, the whole details card is hidden instead of showing an empty list.
        if (listCardTransferred.size() == 0) {
            cvDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_contact_details_calendar;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the delete icon are handled. Clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.imgDelete:
                Bundle bundle = new Bundle();
                // Both ids are sent as strings built by concatenation, so schedule id 42 is sent
                // as "42".
                bundle.putString("schedule_id", listCardTransferred.get(position).getId() + "");
                bundle.putString("contact_id", listCardTransferred.get(position).getContactId() + "");
                // The outcome comes back through onResponceSuccess with this same request code and
                // a SingleContact response, or through onFailure.
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_DELETE_SCHDEULE, bundle, SingleContact.class);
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

    /**
     * Failures are shown to the user as a short message. The loading dialog is dismissed through removeWait.
     */
    @Override
    public void onFailure(int appErrorCode, String errorMsg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void onResponceSuccess(int serviceId, Class<T> tClass, T response, Bundle nextServiceBundle) {
        if (serviceId == Constant.RetroRequestCode.RETRO_DELETE_SCHDEULE) {
            // The response's nested contact is converted to JSON and parsed back, giving a
            // Contacts instance built from matching field names.
            String contactListString = new Gson().toJson(((SingleContact) response).getData().getContact());
            Contacts contact = new Gson().fromJson(contactListString, Contacts.class);
            SharedPrefsHelper.put("contactModel", Contacts.class, contact);

            // Posts true so that subscribers learn a schedule delete succeeded.
            EventBus.getDefault().post(new IsDeleteEvent(true));
        }
    }
}
