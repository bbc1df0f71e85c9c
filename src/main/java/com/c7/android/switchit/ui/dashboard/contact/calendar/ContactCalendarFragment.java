/*
 * Schedules a follow-up event with a contact and can write it to the backend through a presenter,
 * to the user's Outlook calendar through Microsoft Graph, and to the device calendar provider.
 * Tapping the start or end field chains a date picker into a time picker through onDateSet and
 * onTimeSet. The shared flags isFromStartDate and isFromEndDate tell those callbacks which field
 * to fill. Save validates the form, converts the local display text to UTC strings, posts to
 * Outlook when that switch is on, then calls the backend. Only after the backend succeeds does the
 * device insert run (when isGoogle is set), and then the activity finishes with RESULT_OK.
 */
package com.c7.android.switchit.ui.dashboard.contact.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.outlook.AuthenticationManager;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.DateUtils;
import com.c7.android.switchit.utils.SupportVersion;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.Permission;
import com.microsoft.graph.authentication.MSAAuthAndroidAdapter;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.core.DefaultClientConfig;
import com.microsoft.graph.core.IClientConfig;
import com.microsoft.graph.extensions.BodyType;
import com.microsoft.graph.extensions.DateTimeTimeZone;
import com.microsoft.graph.extensions.Event;
import com.microsoft.graph.extensions.EventType;
import com.microsoft.graph.extensions.GraphServiceClient;
import com.microsoft.graph.extensions.ItemBody;
import com.mikepenz.materialize.util.KeyboardUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.net.URI;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

/**
 * Acts as its own listener for the date and time dialogs, the Graph event post, permission
 * results, presenter callbacks and switch toggles, so every result comes back into the fields and
 * flags below.
 */
public class ContactCalendarFragment extends BaseFragment implements
        AuthorizationService.TokenResponseCallback,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        ICallback<Event>,
        BaseFragment.permissionCallback,
        BaseView, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = ContactCalendarFragment.class.getSimpleName();
    /**
     * Numeric calendar type codes, matched against the app configuration's calendar list and
     * joined into the comma list sent to the backend; with both targets active the list is "1,2".
     */
    private static final int OUTLOOKCALENDER = 1;
    private static final int GOOGLECALENDER = 2;
    @BindView(R.id.svCCEventScroll)
    ScrollView svCCEventScroll;
    @BindView(R.id.llCCEventButtons)
    LinearLayout llCCEventButtons;
    @BindView(R.id.btnCCEventCancel)
    AppCompatButton btnCCEventCancel;
    @BindView(R.id.btnCCEventSave)
    AppCompatButton btnCCEventSave;
    @BindView(R.id.etCCEventTitle)
    AppCompatEditText etCCEventTitle;
    @BindView(R.id.etCCEventStartDate)
    AppCompatEditText etCCEventStartDate;
    @BindView(R.id.etCCEventEndDate)
    AppCompatEditText etCCEventEndDate;
    @BindView(R.id.etCCEventDesc)
    AppCompatEditText etCCEventDesc;
    @BindView(R.id.swCCEventOutlook)
    SwitchCompat swCCEventOutlook;
    @BindView(R.id.swCCEventGoogle)
    SwitchCompat swCCEventGoogle;
    @BindView(R.id.swCCEventSystem)
    SwitchCompat swCCEventSystem;

    /**
     * Start and end date fields open the picker chain, Cancel finishes with RESULT_CANCELED and a
     * slide-out animation, and Save validates the form and dispatches to each target.
     */
    @OnClick({R.id.etCCEventStartDate, R.id.etCCEventEndDate, R.id.btnCCEventCancel, R.id.btnCCEventSave})
    public void onClick(View view) {

        // These stay empty unless Save parses both dates. In the date cases dateEndUTC is still
        // empty here, so an empty field opens the picker at the current date.
        String dateEndUTC = "";
        String dateStartUTC = "";
        switch (view.getId()) {

            case R.id.etCCEventStartDate: {
                isFromStartDate = true;
                isFromEndDate = false;

                etCCEventStartDate.setError(null);
                // Clearing the end date each time the start is picked again forces the end to be
                // chosen again against the new start.
                etCCEventEndDate.setText("");

                // dateTime carries the field's current text into openDatePicker and, through
                // onDateSet, into openTimePicker, so both pickers start at the existing value.
                this.dateTime = etCCEventStartDate.getText().toString().trim();

                openDatePicker(TextUtils.isEmpty(this.dateTime) ? dateEndUTC : this.dateTime);
            }
            break;

            case R.id.etCCEventEndDate: {
                isFromEndDate = true;
                isFromStartDate = false;

                this.dateTime = etCCEventEndDate.getText().toString().trim();

                // An end date needs a start first, because the end picker takes its minimum date
                // and time from the start field.
                if (TextUtils.isEmpty(etCCEventStartDate.getText().toString().trim())) {
                    Utils.showToast(getActivity(), getString(R.string.please_select_start_date_first));
                    return;
                }
                openDatePicker(TextUtils.isEmpty(this.dateTime) ? dateEndUTC : this.dateTime);
            }
            break;
            case R.id.btnCCEventCancel: {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            }
            break;
            case R.id.btnCCEventSave: {
                KeyboardUtil.hideKeyboard(getActivity());

                // Dates are trimmed before use, while title and content are passed on as typed.
                final String startDate = etCCEventStartDate.getText().toString().trim();
                final String endDate = etCCEventEndDate.getText().toString().trim();
                final String title = etCCEventTitle.getText().toString();
                final String content = etCCEventDesc.getText().toString();

                try {
                    // In Java date patterns "HH" counts hours 0 to 23, so a 00:30 start reaches
                    // the backend as "00:30:00", as do the Outlook strings further down.
                    dateStartUTC = new DateUtils.Builder()
                            .setStringDateTime(startDate, "MMMM dd, yyyy @ hh:mm a")
                            .setUTCTimeZone()
                            .setDateTimeFormat("yyyy-MM-dd HH:mm:ss")
                            .getStringDateTime();

                    dateEndUTC = new DateUtils.Builder()
                            .setStringDateTime(endDate, "MMMM dd, yyyy @ hh:mm a")
                            .setUTCTimeZone()
                            .setDateTimeFormat("yyyy-MM-dd HH:mm:ss")
                            .getStringDateTime();
                } catch (ParseException e) {
                    // On a parse failure the UTC strings stay empty and execution still continues
                    // to the checks below.
                    e.printStackTrace();
                }



                // Checks run in order: title, start, end, then at least one calendar switch. Each
                // failure marks the field or shows a message and returns before any network call
                // or calendar write.
                if (TextUtils.isEmpty(title)) {
                    etCCEventTitle.setError(getString(R.string.please_enter_vadlid_title));
                    return;
                }

                if (TextUtils.isEmpty(startDate)) {
                    etCCEventStartDate.setError(getString(R.string.enter_start_date));
                    return;
                }

                if (TextUtils.isEmpty(endDate)) {
                    etCCEventEndDate.setError(getString(R.string.enter_end_date));
                    return;
                }

                // At least one of the device and Outlook switches must be on to continue.
                if (!swCCEventSystem.isChecked() && !swCCEventOutlook.isChecked()) {
                    Utils.showSnackBar(swCCEventGoogle, getString(R.string.enable_your_calender));
                    return;
                }

                // The start is parsed in device local time and compared with the current clock. A
                // start equal to or before now, or one that failed to parse and stayed 0, takes
                // the else branch.
                long selectedTimeMillis = 0;
                try {
                    selectedTimeMillis = new DateUtils.Builder()
                            .setStringDateTime(startDate, "MMMM dd, yyyy @ hh:mm a").getMilliSeconds();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long currentTimeMillis = System.currentTimeMillis();
                if (selectedTimeMillis > currentTimeMillis) {

                    // The Google switch only triggers a calendar permission request here; the
                    // device write itself happens in onResponceSuccess after the backend replies.
                    if (swCCEventGoogle.isChecked()) {
                        checkPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, this);
                    }

                    if (swCCEventOutlook.isChecked()) {
                        try {
                            // isOutlook is set before the asynchronous Graph post, so the calendar
                            // list built below already includes the Outlook code whatever the
                            // post's outcome.
                            isOutlook = true;
                            // Converted the same way as dateStartUTC and dateEndUTC, so Outlook
                            // receives the same UTC wall times, which addEventToOutlook labels
                            // with the UTC zone.
                            this.addEventToOutlook(
                                    new DateUtils.Builder()
                                            .setStringDateTime(startDate, "MMMM dd, yyyy @ hh:mm a")
                                            .setUTCTimeZone()
                                            .setDateTimeFormat("yyyy-MM-dd HH:mm:ss")
                                            .getStringDateTime(),
                                    new DateUtils.Builder()
                                            .setStringDateTime(endDate, "MMMM dd, yyyy @ hh:mm a")
                                            .setUTCTimeZone()
                                            .setDateTimeFormat("yyyy-MM-dd HH:mm:ss")
                                            .getStringDateTime(),
                                    title,
                                    content
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Builds the calendar code list. Outlook only gives "1,", which is trimmed to
                    // "1"; Google only gives "2"; both give "1,2".
                    if (swCCEventSystem.isChecked() || swCCEventOutlook.isChecked()) {
                        StringBuilder calenderType = new StringBuilder();
                        if (isOutlook) {
                            calenderType.append(OUTLOOKCALENDER).append(",");
                        }

                        if (isGoogle) {
                            calenderType.append(GOOGLECALENDER);
                        }

                        Bundle bundle = new Bundle();

                        // The contact id comes from the fragment arguments under the key
                        // contactShareId.
                        bundle.putString("contact_id", getFragmentBundle().getString("contactShareId"));
                        bundle.putString("title", title);
                        bundle.putString("start_date", dateStartUTC);
                        bundle.putString("end_date", dateEndUTC);
                        bundle.putString("description", content);
                        bundle.putString("calendar", removeComaFromString(calenderType.toString()));

                        // SingleContact is the response class that onResponceSuccess later casts
                        // the response to.
                        calenderPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CALENDAR_SCHEDULE,
                                bundle,
                                SingleContact.class);
                    }


                } else {

                    // The isAdded guard keeps getString from running on a detached fragment, where
                    // it would throw IllegalStateException.
                    if (isAdded()) {
                        etCCEventStartDate.setError(getString(R.string.start_time_grater_than));
                        Utils.showToast(getActivity(), getString(R.string.start_time_grater_than));
                    }
                }

            }
            break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_contact_calendar;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Record which targets are active. isOutlook feeds the backend calendar list, and isGoogle
     * decides both that list and whether onResponceSuccess writes to the device calendar.
     */
    private boolean isOutlook = false, isGoogle = false;
    private CalenderPresnter calenderPresnter;
    /**
     * Calendar entries from the app configuration; only their types are read, to show the Outlook
     * and Google rows.
     */
    private List<com.c7.android.switchit.base.model.Calendar> listCalender;

    @BindView(R.id.rlOutlook)
    RelativeLayout rlOutlook;
    @BindView(R.id.rlGoogle)
    RelativeLayout rlGoogle;


    /**
     * Creates the presenter, the loading dialog and the Graph authentication adapter. connect and
     * addEventToOutlook both use authenticationAdapter, so they rely on this having run first.
     */
    @Override
    public void bindView(View rootView) {
        setBack(true);
        setScreenTitle(getString(R.string.scheduler));

        calenderPresnter = new CalenderPresnter(this, getActivity());

        switchItLoading = new SwitchItLoading();

        authenticationAdapter = new MSAAuthAndroidAdapter(getActivity().getApplication()) {

            @Override
            public String[] getScopes() {
                // Splitting on the comma yields the two Graph permission scopes that the login
                // requests.
                return "https://graph.microsoft.com/User.Read,https://graph.microsoft.com/Calendars.ReadWrite".split(",");
            }

            @Override
            public String getClientId() {
                return "00000000-0000-0000-0000-000000000000";
            }
        };
    }


    /**
     * Shows a calendar row only for the types listed in the app configuration, prefills the title
     * from the profile name, and syncs the device switch with the calendar permission.
     */
    @Override
    public void activityCreated(Bundle savedInstanceState) {

        String name = getFragmentBundle().getString("profileName", "");

        listCalender = UserProfile.getAppConfigurationModel().getData().getCalendars();

        // A null list leaves both rows at their layout visibility.
        if (null != listCalender) {
            for (com.c7.android.switchit.base.model.Calendar calendar : listCalender) {
                if (calendar.getCalendarType() == OUTLOOKCALENDER) {
                    rlOutlook.setVisibility(View.VISIBLE);
                } else if (calendar.getCalendarType() == GOOGLECALENDER) {
                    rlGoogle.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!TextUtils.isEmpty(name)) {
            // With a name present, the title reads as the follow_up_with string, a space, then the
            // name; without one it is the bare string.
            etCCEventTitle.setText(String.format(Locale.US, "%s %s", Objects.requireNonNull(getActivity()).getResources().getString(R.string.follow_up_with), name));
        } else {
            etCCEventTitle.setText(R.string.follow_up_with);
        }

        // From API 23 the device switch reflects the runtime WRITE_CALENDAR grant; below it
        // permissions are granted at install, so isGoogle is set at once and the device switch is
        // turned on.
        if (SupportVersion.marshmallow23()) {
            boolean checkPermission = Utils.checkPermission(getContext(), Manifest.permission.WRITE_CALENDAR);
            if (checkPermission) {
                isGoogle = true;
                swCCEventSystem.setChecked(true);
            } else {
                swCCEventSystem.setChecked(false);
            }
        } else {
            isGoogle = true;
            swCCEventSystem.setChecked(true);
        }

        // AuthenticationManager is given this activity only when it has none yet.
        if (AuthenticationManager.getInstance().getContextActivity() == null) {
            AuthenticationManager.getInstance().setContextActivity(getActivity());
        }

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // Listeners are attached after the setChecked calls above, so the initial switch state
        // neither starts an Outlook login nor asks for permission.
        swCCEventOutlook.setOnCheckedChangeListener(this);
        swCCEventSystem.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Turning Outlook on starts a login, and turning it off does nothing here. Turning the
        // device switch on asks for calendar permission, and the result arrives in
        // onPemissionGiven or one of the deny callbacks; turning it off clears isGoogle.
        switch (buttonView.getId()) {
            case R.id.swCCEventOutlook: {
                if (isChecked) {
                    connect();
                }
            }
            break;
            case R.id.swCCEventSystem: {
                if (isChecked) {
                    checkPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, this);
                } else {
                    isGoogle = false;
                }
            }
            break;
        }
    }

    public static String getCalendarId(Context context) {

        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        Uri calendars = Uri.parse("content://com.android.calendar/calendars");
        ContentResolver contentResolver = context.getContentResolver();

        Cursor managedCursor = contentResolver.query(calendars, projection, null, null, null);

        String calendarId = null;
        try {
            if (managedCursor != null && managedCursor.moveToFirst()) {

                String calName;
                String calId;

                int nameColumn = managedCursor.getColumnIndex(projection[1]);
                int idColumn = managedCursor.getColumnIndex(projection[0]);

                do {
                    calName = managedCursor.getString(nameColumn);
                    calId = managedCursor.getString(idColumn);

                    if (calName.contains("@gmail") || Utils.isValidEmail(calName) ||
                            calId.contains("@")) {
                        calendarId = calId;
                    }
                } while (managedCursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (managedCursor != null) {
                managedCursor.close();
            }
        }
        return calendarId;
    }

    /**
     * true gives the provider root with a trailing slash, which callers append a table name to;
     * false gives the calendars table.
     */
    private String getCalendarUriBase(boolean eventUri) {
        Uri calendarURI = null;
        try {
            calendarURI = (eventUri) ? Uri.parse("content://com.android.calendar/") : Uri.parse("content://com.android.calendar/calendars");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendarURI.toString();
    }

    /**
     * Reads the start and end fields again rather than taking Save's values, parses them as local
     * times to milliseconds, picks a calendar id, then inserts the event and one alert reminder.
     */
    @SuppressLint("MissingPermission")
    private void addEventToCalendar() {
        Calendar cal = Calendar.getInstance();

        // The base for true ends with a slash, so appending gives the reminders path.
        String eventUriString = getCalendarUriBase(true) + "reminders";

        ContentValues eventAndroid = new ContentValues();
        Uri eventUri = null;
        Uri eventReminderUri = Uri.parse(eventUriString);
        ContentResolver cr = getActivity().getContentResolver();

        // If parsing fails, the start stays at the current time and the end stays 0.
        long dtStart = cal.getTimeInMillis();
        long dtEnd = 0;

        String title = etCCEventTitle.getText().toString();
        String description = etCCEventDesc.getText().toString();


        try {
            dtStart = new DateUtils.Builder()
                    .setStringDateTime(etCCEventStartDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                    .getMilliSeconds();
            dtEnd = new DateUtils.Builder()
                    .setStringDateTime(etCCEventEndDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                    .getMilliSeconds();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String calId = "";

        // Without READ_CALENDAR the calendar id falls back to "1"; a null or empty result from
        // getCalendarId also becomes "1" in the put below.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            calId = "1";
        } else {
            calId = getCalendarId(getActivity());
        }

        eventAndroid.put(CalendarContract.Events.CALENDAR_ID, TextUtils.isEmpty(calId) ? "1" : calId);
        eventAndroid.put(CalendarContract.Events.TITLE, title);
        eventAndroid.put(CalendarContract.Events.DESCRIPTION, description);
        eventAndroid.put(CalendarContract.Events.DTSTART, dtStart);
        eventAndroid.put(CalendarContract.Events.DTEND, dtEnd);
        // The event time zone is the device default, matching the local-time parse of dtStart and
        // dtEnd.
        eventAndroid.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventAndroid.put(CalendarContract.Events.HAS_ALARM, 1);

        // Without WRITE_CALENDAR the method returns silently and inserts nothing, after the values
        // are already built.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, eventAndroid);

        // The inserted row's URI ends with the new event id; a URI ending in events/42 gives "42",
        // which links the reminder to the event.
        String eventID = eventUri != null ? eventUri.getLastPathSegment() : null;
        if (eventID == null) {
            return;
        }

        ContentValues values2 = new ContentValues();
        values2.put("event_id", Long.parseLong(eventID));
        values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The alert fires 60 minutes before the event start.
        values2.put(CalendarContract.Reminders.MINUTES, 60);
        cr.insert(eventReminderUri, values2);
    }

    /**
     * Drops one trailing comma only: "1," becomes "1", "1,2" is unchanged, and null or empty input
     * is returned as it is.
     */
    public String removeComaFromString(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 0 && str.charAt(str.length() - 1) == ',') {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * ---------------------- outlook integration--------------------------
     **/
    private MSAAuthAndroidAdapter authenticationAdapter;

    /**
     * Starts the Graph login. On failure it unchecks the Outlook switch, and the listener ignores
     * the off state. Success does nothing, because isOutlook is set only by Save or by a
     * successful event post.
     */
    private void connect() {
        authenticationAdapter.login(getActivity(), new ICallback<Void>() {
            @Override
            public void success(Void response) {
            }

            @Override
            public void failure(ClientException error) {
                swCCEventOutlook.setChecked(false);
            }
        });
    }

    /**
     * Returns true when both literal values parse, as a UUID and as a URI, and false when either
     * throws IllegalArgumentException.
     */
    private static boolean hasAzureConfiguration() {
        try {
            UUID.fromString("00000000-0000-0000-0000-000000000000");
            URI.create("https://login.microsoftonline.com/common/oauth2/nativeclient");
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse token, AuthorizationException ex) {
        Log.v("OutLook Token", "Token request completed");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (swCCEventOutlook != null) {
            SharedPrefsHelper.get("pref_is_outlook_on", false);
        }
    }
/* ---------------------- outlook integration end--------------------------*/

    private void openDatePicker(String date) {

        Calendar calendar = Calendar.getInstance();

        if (!TextUtils.isEmpty(date)) {
            try {
                calendar = new DateUtils.Builder().setStringDate(date, "MMMM dd, yyyy @ hh:mm a").getCalendar();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is what the picker takes; onDateSet shifts it to
        // one-based when storing it.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);

        Calendar calendarMin = Calendar.getInstance();
        datePickerDialog.setMinDate(calendarMin);
        datePickerDialog.setThemeDark(true);
        datePickerDialog.setTitle(getString(R.string.select_date));
        datePickerDialog.setCancelable(true);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "date_picker");

        if (isFromStartDate) {

            if (!TextUtils.isEmpty(etCCEventEndDate.getText().toString())) {
                try {
                    java.util.Calendar c = new DateUtils.Builder()
                            .setStringDateTime(etCCEventEndDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                            .getCalendar();
                    datePickerDialog.setMaxDate(c);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (isFromEndDate) {
            if (!TextUtils.isEmpty(etCCEventStartDate.getText().toString())) {
                try {
                    java.util.Calendar c = new DateUtils.Builder()
                            .setStringDateTime(etCCEventStartDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                            .getCalendar();
                    datePickerDialog.setMinDate(c);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Date parts from onDateSet (monthOfYear one-based) and time parts from onTimeSet, used to
     * build selectedDate and the date string in onTimeSet.
     */
    private int hourOfDay;
    private int minute;
    private int second;
    private int dayOfMonth;
    private int year;
    private int monthOfYear;
    /**
     * At most one of these is set by onClick to mark which field the picker chain fills; onTimeSet
     * clears it after writing the field.
     */
    private boolean isFromStartDate = false;
    private boolean isFromEndDate = false;
    private String dateTime;
    private SwitchItLoading switchItLoading;


    /**
     * Opens the time picker at the given text's time, or now, with five minutes added to the
     * minute. When the picked day is today, earlier times are blocked. Against the other field on
     * the same day, the start is held before the end and the end starts five minutes after the
     * start.
     */
    private void openTimePicker(String date) {

        Calendar calendar = Calendar.getInstance();

        if (!TextUtils.isEmpty(date)) {
            try {
                calendar = new DateUtils.Builder().setStringDate(date, "MMMM dd, yyyy @ hh:mm a").getCalendar();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + 5, false);

        Calendar currentDate = Calendar.getInstance();
        // Setting only year, month and day keeps the current time of day, so the minimum below is
        // the present hour, minute and second.
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));

        Calendar selectedDate = Calendar.getInstance();
        // Built from the fields stored by onDateSet; the time parts hold the previous onTimeSet
        // values and do not affect the day comparison.
        selectedDate.set(year, monthOfYear - 1, dayOfMonth, hourOfDay, minute, second);

        // monthOfYear is stored 1-based, so one is taken off to get the calendar month
        boolean isCurrentDate = currentDate.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                currentDate.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);


        if (isCurrentDate) {
            timePickerDialog.setMinTime(currentDate.get(Calendar.HOUR_OF_DAY),
                    currentDate.get(Calendar.MINUTE),
                    currentDate.get(Calendar.SECOND));
        }

        timePickerDialog.setThemeDark(true);
        timePickerDialog.enableSeconds(true);
        timePickerDialog.setCancelable(true);
        timePickerDialog.setTitle(getString(R.string.select_time));
        timePickerDialog.show(getActivity().getSupportFragmentManager(), "time_picker");

        // When the end date is on the picked day, the start time is capped just under the end's
        // minute.
        if (isFromStartDate) {

            if (!TextUtils.isEmpty(etCCEventEndDate.getText().toString())) {

                try {
                    java.util.Calendar c = new DateUtils.Builder()
                            .setStringDateTime(etCCEventEndDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                            .getCalendar();

                    // True when the end date falls on the picked day.
                    boolean isCurrentDate1 = c.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                            c.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                            c.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);

                    if (isCurrentDate1) {
                        timePickerDialog.setMaxTime(c.get(Calendar.HOUR),
                                c.get(Calendar.MINUTE) - 1,
                                c.get(Calendar.SECOND));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (isFromEndDate) {
            if (!TextUtils.isEmpty(etCCEventStartDate.getText().toString())) {
                try {
                    java.util.Calendar c = new DateUtils.Builder()
                            .setStringDateTime(etCCEventStartDate.getText().toString(), "MMMM dd, yyyy @ hh:mm a")
                            .getCalendar();

                    boolean isCurrentDate1 = c.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                            c.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                            c.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);

                    // Adding five minutes through Calendar carries over the hour, so a start of
                    // 10:58 sets the end's minimum to 11:03:00.
                    if (isCurrentDate1) {
                        c.add(Calendar.MINUTE, 5);
                        timePickerDialog.setMinTime(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE),
                                c.get(Calendar.SECOND));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the picked date with the month made one-based (library month 0 is stored as 1), then
     * opens the time picker seeded from dateTime.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        datePickerDialog.dismiss();
        this.year = year;
        this.monthOfYear = monthOfYear + 1;
        this.dayOfMonth = dayOfMonth;
        openTimePicker(dateTime);

        datePickerDialog.autoDismiss(true);

    }

    /**
     * Stores the time, builds an unpadded day/month/year hour:minute:second string from the stored
     * parts, reparses it with the two-digit pattern, and writes the display form into whichever
     * field the flags select.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.second = second;

        // Fields are not zero-padded, so 9:07:00 becomes "9:7:0"; the numeric fields of the
        // dd/MM/yyyy HH:mm:ss pattern still parse from it.
        String date = String.format(Locale.getDefault(), "%d/%d/%d %d:%d:%d", dayOfMonth, monthOfYear, year,
                hourOfDay, minute, second);

        String datetime = null;
        try {
            datetime = new DateUtils.Builder()
                    .setStringDateTime(date, "dd/MM/yyyy HH:mm:ss")
                    .setDateTimeFormat("MMMM dd, yyyy @ hh:mm a").getStringDateTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the start branch clears dateTime; after an end pick it keeps the end field's
        // earlier text.
        if (isFromStartDate) {
            isFromStartDate = false;
            etCCEventStartDate.setText(datetime);
            this.dateTime = "";
        } else if (isFromEndDate) {
            isFromEndDate = false;
            etCCEventEndDate.setText(datetime);
        }

    }


    /**
     * Builds a single-instance event with UTC start and end strings and a plain-text body, then
     * posts it to the signed-in user's events. A new Graph client is built from
     * authenticationAdapter on each call.
     */
    private void addEventToOutlook(String start, String end, String title, String description) {

        Event event = new Event();
        DateTimeTimeZone startdate = new DateTimeTimeZone();
        startdate.dateTime = start;
        startdate.timeZone = TimeZone.getTimeZone("UTC").getID();

        DateTimeTimeZone endDate = new DateTimeTimeZone();
        endDate.dateTime = end;
        endDate.timeZone = TimeZone.getTimeZone("UTC").getID();

        event.subject = title;
        event.start = startdate;
        event.end = endDate;
        event.type = EventType.singleInstance;
        final ItemBody body = new ItemBody();
        body.content = description;
        body.contentType = BodyType.text;
        event.body = body;


        IClientConfig config = DefaultClientConfig.createWithAuthenticationProvider(authenticationAdapter);
        GraphServiceClient client = new GraphServiceClient.Builder().fromConfig(config).buildClient();
        // The post is asynchronous, and its result arrives in success or failure on this fragment.
        client.getMe().getEvents().buildRequest().post(event, this);
    }

    /**
     * Stores the Outlook preference as on, marks isOutlook and checks the switch; if the switch is
     * already on, setChecked fires no listener.
     */
    @Override
    public void success(Event result) {
        SharedPrefsHelper.put("pref_is_outlook_on", true);
        isOutlook = true;
        swCCEventOutlook.setChecked(true);
        Log.e(TAG, result.getRawObject().toString());
    }

    /**
     * Unchecks the switch and stores the preference as off; isOutlook keeps the value Save gave
     * it.
     */
    @Override
    public void failure(ClientException ex) {
        swCCEventOutlook.setChecked(false);
        SharedPrefsHelper.put("pref_is_outlook_on", false);
    }
    /**
     * Permission granted: the device switch is checked and isGoogle set, so the device write runs
     * after the backend replies.
     */
    @Override
    public void onPemissionGiven(Permission permission) {
        swCCEventSystem.setChecked(true);
        isGoogle = true;
    }

    /**
     * A denial turns the device switch off and clears isGoogle, so no device write happens.
     */
    @Override
    public void onPermissionDeny(Permission permission) {
        swCCEventSystem.setChecked(false);
        isGoogle = false;
    }

    @Override
    public void onPermissionDenyWithNever(Permission permission) {
        swCCEventSystem.setChecked(false);
        isGoogle = false;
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
    public void onFailure(int apiType, String failReason) {

    }

    /**
     * Writes to the device calendar first when isGoogle is set, stores the returned contact in
     * preferences, shows the server message, and finishes with RESULT_OK carrying the list
     * position from the arguments.
     */
    @Override
    public <T> void onResponceSuccess(int apiType, Class<T> tClass, T response, Bundle bundle) {

        if (isGoogle) {
            addEventToCalendar();
        }

        // The Gson round trip converts the response's contact object into a Contacts instance by
        // matching JSON field names.
        String strResponce = new Gson().toJson(((SingleContact) response).getData().getContact());
        SharedPrefsHelper.put("contactModel", Contacts.class, new Gson().fromJson(strResponce, Contacts.class));

        Bundle data = new Bundle();
        data.putInt("position", getFragmentBundle().getInt("position"));
        Intent intent = new Intent();
        intent.putExtras(data);
        Utils.showToast(getActivity(), ((SingleContact) response).getMeta().getMessage());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
