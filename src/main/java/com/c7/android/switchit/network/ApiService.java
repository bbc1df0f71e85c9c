/*
 * Turns a numeric request code and a Bundle of arguments into one Retrofit call, runs that call on
 * the io scheduler and reports the outcome on the Android main thread through ApiCallBack.
 * doApiRequest builds the payload for the chosen code, either as a request object, a Parcelable
 * taken from the bundle, or a set of multipart parts, and adds a bearer header read from shared
 * preferences for the calls that need one. A single anonymous observer then maps the HTTP status
 * code to onSuccess, to onError, or to clearData, which shows the server message, clears
 * preferences and opens the login container in a new task. The injected fields are only filled
 * once the constructor has run its inject call. The attachment temp file is the only state carried
 * from building a request to handling its reply.
 */
package com.c7.android.switchit.network;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.c7.android.switchit.SwitchIt;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.CRM.model.request.CrmOnOff;
import com.c7.android.switchit.ui.dashboard.CRM.model.request.HubSpot;
import com.c7.android.switchit.ui.dashboard.CRM.model.request.Salesforce;
import com.c7.android.switchit.ui.dashboard.card.model.request.AddEditCardRequest;
import com.c7.android.switchit.ui.dashboard.card.model.request.AddThemeRequest;
import com.c7.android.switchit.ui.dashboard.card.model.request.DeleteCard;
import com.c7.android.switchit.ui.dashboard.card.model.request.FetchCardRequest;
import com.c7.android.switchit.ui.dashboard.card.social.AddSocialRequest;
import com.c7.android.switchit.ui.dashboard.contact.calendar.AddScheduleRequest;
import com.c7.android.switchit.ui.dashboard.contact.model.requestmodel.DeleteContactRequest;
import com.c7.android.switchit.ui.dashboard.contact.model.requestmodel.DeleteEventRequest;
import com.c7.android.switchit.ui.dashboard.contact.notes.AddNotesRequest;
import com.c7.android.switchit.ui.dashboard.purchase.model.request.PurchaseRequest;
import com.c7.android.switchit.ui.dashboard.setting.request.ChangePasswordRequest;
import com.c7.android.switchit.ui.dashboard.setting.request.CheckForUpdateRequest;
import com.c7.android.switchit.ui.loginsignup.LoginSignUpIntroContainerActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.request.ConfigurationRequest;
import com.c7.android.switchit.ui.loginsignup.login.model.request.ForgotPasswordRequest;
import com.c7.android.switchit.ui.loginsignup.login.model.request.LoginRequest;
import com.c7.android.switchit.ui.loginsignup.signup.model.request.PrivacyPolicyRequest;
import com.c7.android.switchit.ui.loginsignup.signup.model.request.SignUpRequest;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds and sends every network request for the app through one switch, so adding a call means
 * adding a case here and a matching method on ApiInterface.
 */
public class ApiService {

  /**
   * Filled by the constructor's inject call, never by the caller; create(ApiInterface.class) is
   * called again for each request, so a fresh proxy is made every time.
   */
  @Inject
  Retrofit retrofit;

  /**
   * Parses 2xx bodies into the caller's response type and error bodies into the MetaData envelope
   * that carries the server message.
   */
  @Inject
  Gson gson;

  @Inject
  Application application;

  /**
   * Used to open content URIs for attachments, to show toasts and to start the login activity from
   * clearData.
   */
  private Context mContext;
  /**
   * Holds the temporary copy made for an attachment upload (case 136). It is a field so the
   * response handlers can delete it once any reply or a network failure arrives.
   */
  private File attachmentFile;

  /**
   * Injection runs here, so retrofit and gson are usable as soon as construction returns;
   * SwitchIt.get resolves the application component from the given context.
   */
  public ApiService(Context mContext) {
    this.mContext = mContext;
    SwitchIt.get(mContext).getApplicationComponent().inject(this);
  }

  /**
   * Returns the Disposable of the running call, or null when the code matches no case or the
   * profile-upload path is missing; in those cases no callback ever fires. The same request bundle
   * is handed back in onSuccess so the caller can tell which call finished. A missing required
   * string makes Objects.requireNonNull throw NullPointerException right here, on the caller's
   * thread, before any request exists.
   */
  public <T> Disposable doApiRequest(int requestType, Bundle request, final ApiCallBack callback, final Class<T> responseType) {
    // Stays null for any code that has no case, which leads to the null return at the end.
    Observable<Response<ResponseBody>> observable = null;
    // Built for every code even though some calls never send it; when no token is stored the
    // helper's default is appended after the prefix.
    String header = "Bearer " + SharedPrefsHelper.get("userAccessToken", "");
    switch (requestType) {

      // Login, sign up, forgot password, app values, update check, social login and favicon are
      // the calls sent without the bearer header.
      case Constant.RetroRequestCode.RETRO_LOGIN_REQUEST: // user login
        // Bundle.getString returns null for an absent key, and these request objects receive that
        // null unchanged.
        LoginRequest loginRequest = new LoginRequest(request.getString("email"), request.getString("password"));
        observable = retrofit.create(ApiInterface.class).doLogin(loginRequest);
        break;

      case Constant.RetroRequestCode.RETRO_SIGNUP_REQUEST: // user sign up
        SignUpRequest signUpRequest = new SignUpRequest(request.getString("firstname"),
          request.getString("lastname"),
          request.getString("email"),
          request.getString("password"),
          request.getString("country_short_name"),
          request.getString("country_code"),
          request.getString("mobile_no"));
        observable = retrofit.create(ApiInterface.class).doSignUp(signUpRequest);
        break;

      case Constant.RetroRequestCode.RETRO_FORGOT_PASSWORD_REQUEST: // forgot password
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(request.getString("email"));
        observable = retrofit.create(ApiInterface.class).forgotPassword(forgotPasswordRequest);
        break;

      // Sends an empty ConfigurationRequest body along with the bearer header.
      case 103: // configuration
        ConfigurationRequest configurationRequest = new ConfigurationRequest();
        observable = retrofit.create(ApiInterface.class).getConfigData(header, configurationRequest);
        break;

      case Constant.RetroRequestCode.RETRO_UPDATE_USER_LOGIN_STATUS_REQUEST: // update login status
        observable = retrofit.create(ApiInterface.class).updateUserLoginStatus(header);
        break;

      case Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE: // upload profile picture
        // Without a path the observable stays null, so this code returns null and the caller gets
        // no callback at all.
        if (request.getString("file_path") != null) {
          File file = new File(Objects.requireNonNull(request.getString("file_path")));
          // The file is not read at this point; OkHttp streams it only when the request is
          // written, so a missing or unreadable file surfaces later through onError.
          RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
          MultipartBody.Part body = MultipartBody.Part.createFormData("profile_pic", file.getName(), requestFile);
          observable = retrofit.create(ApiInterface.class).uploadProfile(header, body);
        }
        break;

      case Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST: // contact list
        // getInt gives 0 when contact_page is absent.
        int page = request.getInt("contact_page");
        // The optional filters default to an empty string, and getString with a default also
        // returns that default for a stored null, so requireNonNull cannot throw here and all
        // three parts are always sent.
        RequestBody searchQuery = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("search_query", "")));
        RequestBody startDate = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("start_date", "")));
        RequestBody endDate = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("end_date", "")));
        observable = retrofit.create(ApiInterface.class).getContactList(page, searchQuery, startDate, endDate, header);
        break;

      case Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO: // update contact image
        // The variables declared in this case, file, requestFile and contactId, share the switch
        // scope and are reassigned by later cases; each case assigns them before it reads them.
        File file = new File(Objects.requireNonNull(request.getString("file_path")));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part contract_image_pic = MultipartBody.Part.createFormData("contact_image_pic", file.getName(), requestFile);
        RequestBody contactId = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("contact_id")));
        observable = retrofit.create(ApiInterface.class).updateContactImage(header, contract_image_pic, contactId);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_CONTACT: // add contact
        // Also reused by the card image case further down.
        MultipartBody.Part body;
        // An empty path sends a placeholder part with an empty file name, no content type and no
        // bytes, so the field is present but empty; any other path uploads that file as an image.
        // A null path throws before either branch runs.
        if (Objects.requireNonNull(request.getString("file_path")).equalsIgnoreCase("")) {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          body = MultipartBody.Part.createFormData("contact_image_pic", "", new RequestBody() {
            @Override
            public MediaType contentType() {
              return null;
            }

            @Override
            public void writeTo(BufferedSink sink) {
            }
          });
        } else {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          requestFile = RequestBody.create(MediaType.parse("image/*"), file);
          body = MultipartBody.Part.createFormData("contact_image_pic", file.getName(), requestFile);
        }
        // Every text field here is required; each becomes its own form-data part, and one absent
        // key throws before any request is made.
        RequestBody firstname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("firstname")));
        RequestBody lastname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("lastname")));
        RequestBody company = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("company")));
        RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("primary_email")));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("title")));
        RequestBody note = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("note")));
        RequestBody countryshortname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_short_name")));
        RequestBody countrycode = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_code")));
        RequestBody primarymobileno = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("primary_mobile_no")));
        RequestBody mobileno = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("mobile_no")));
        RequestBody emailcontact = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("email")));
        RequestBody crm = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("crm")));
        RequestBody website = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("website_url")));
        RequestBody street = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("street")));
        RequestBody state = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("state")));
        RequestBody city = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("city")));
        RequestBody zipcode = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("zipcode")));
        // Argument order has to match the parameter order of ApiInterface.addContact; city is
        // passed before state here even though state is built first.
        observable = retrofit.create(ApiInterface.class).addContact(header, body, firstname, lastname, company, email, title, note, countryshortname,
          countrycode, primarymobileno, mobileno, emailcontact, crm, website, street, city, state, zipcode);
        break;

      case Constant.RetroRequestCode.RETRO_UPDATE_CONTACT: // update contact
        MultipartBody.Part contract_image;
        // There is no requireNonNull on this path, but an absent path still throws
        // NullPointerException, this time from equalsIgnoreCase.
        if (request.getString("file_path").equalsIgnoreCase("")) {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          contract_image = MultipartBody.Part.createFormData("contact_image_pic", "", new RequestBody() {
            @Override
            public MediaType contentType() {
              return null;
            }

            @Override
            public void writeTo(BufferedSink sink) {
            }
          });
        } else {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          requestFile = RequestBody.create(MediaType.parse("image/*"), file);
          contract_image = MultipartBody.Part.createFormData("contact_image_pic", file.getName(), requestFile);
        }
        RequestBody contactfirstname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("firstname")));
        RequestBody contactlastname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("lastname")));
        RequestBody contactcompany = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("company")));
        RequestBody contactemail = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("primary_email")));
        RequestBody contacttitle = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("title")));
        RequestBody contactnote = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("note")));
        RequestBody contactcountryshortname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_short_name")));
        RequestBody contactcountrycode = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_code")));
        RequestBody contactprimarymobileno = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("primary_mobile_no")));
        RequestBody contactmobileno = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("mobile_no")));
        RequestBody contactemaill = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("email")));
        RequestBody contactcrm = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("crm")));
        // Reassigns the contactId variable declared in the contact photo case.
        contactId = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("contact_id")));
        RequestBody contactwebsite = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("website_url")));
        // The contactstate part is built on this same line, right after street.
        RequestBody contactstreet = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("street")));                                     RequestBody contactstate = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("state")));
        RequestBody contactcity = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("city")));
        RequestBody contactzipcode = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("zipcode")));
        // Must follow the parameter order of ApiInterface.UpdateContact; contactId goes between
        // crm and website, and city comes before state.
        observable = retrofit.create(ApiInterface.class).UpdateContact(header, contract_image, contactfirstname, contactlastname,
          contactcompany, contactemail, contacttitle, contactnote, contactcountryshortname,
          contactcountrycode, contactprimarymobileno, contactmobileno, contactemaill, contactcrm, contactId,
          contactwebsite, contactstreet, contactcity, contactstate, contactzipcode);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_CALENDAR_SCHEDULE: // add calendar schedule
        // Each argument is passed as read, so an absent key reaches the server as null in the JSON
        // body.
        AddScheduleRequest addScheduleRequest = new AddScheduleRequest(
          request.getString("contact_id"),
          request.getString("title"),
          request.getString("start_date"),
          request.getString("end_date"),
          request.getString("description"),
          request.getString("calendar"));
        observable = retrofit.create(ApiInterface.class).addCalendarSchedule(header, addScheduleRequest);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_NOTES: // add notes
        AddNotesRequest addNotesRequest = new AddNotesRequest(request.getString("contact_id"), request.getString("note"));
        observable = retrofit.create(ApiInterface.class).addnotes(header, addNotesRequest);
        break;

      case Constant.RetroRequestCode.RETRO_DELETE_CONTACT: // delete contact
        DeleteContactRequest deleteContactRequest = new DeleteContactRequest(request.getString("contact_id"));
        observable = retrofit.create(ApiInterface.class).deleteContacts(header, deleteContactRequest);
        break;

      case Constant.RetroRequestCode.RETRO_GET_CARDS_LIST: // card list
        observable = retrofit.create(ApiInterface.class).getCardsList(header);
        break;

      case Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD: // single card detail
        FetchCardRequest cardRequest = new FetchCardRequest(request.getString("card_uuid"));
        observable = retrofit.create(ApiInterface.class).fetchSingleCard(header, cardRequest);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_CARD_SOCIAL_URL: // add card social url
        // The Parcelable is sent as the JSON body without any copying or checks.
        AddSocialRequest addSocialRequest = request.getParcelable("social_request");
        observable = retrofit.create(ApiInterface.class).addCardSocialUrl(header, addSocialRequest);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE: // add card image or video
        File cardFile = new File(Objects.requireNonNull(request.getString("file_path")));
        if (request.getInt("media_type") == 1) {
          requestFile = RequestBody.create(MediaType.parse("image/*"), cardFile);
        } else {
          requestFile = RequestBody.create(MediaType.parse("video/*"), cardFile);
        }
        body = MultipartBody.Part.createFormData("media_url", cardFile.getName(), requestFile);
        RequestBody card_id = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_id")));
        // requireNonNull on an int only boxes it and never throws; the value travels as decimal
        // text, so a media type of 2 is sent as "2".
        RequestBody media_type = RequestBody.create(MediaType.parse("multipart/form-data"), "" + Objects.requireNonNull(request.getInt("media_type")));
        observable = retrofit.create(ApiInterface.class).addCardImage(header, card_id, media_type, body);
        break;

      case Constant.RetroRequestCode.RETRO_UPLOAD_BUSINESS_CARD: // add business card
        file = new File(Objects.requireNonNull(request.getString("file_path")));
        requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The server receives the file as business_card_front_image_pic, the only part in this
        // request.
        MultipartBody.Part image = MultipartBody.Part.createFormData("business_card_front_image_pic", file.getName(), requestFile);
        observable = retrofit.create(ApiInterface.class).addBusinessCard(header, image);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_EDIT_CARD: // add or edit card
        AddEditCardRequest addEditCardRequest = request.getParcelable("card_object");
        observable = retrofit.create(ApiInterface.class).addUpdateCard(header, addEditCardRequest);
        break;

      case Constant.RetroRequestCode.RETRO_GET_APPVALUES: // privacy policy
        // config_type defaults to 0 when the key is absent.
        PrivacyPolicyRequest privacyPolicyRequest = new PrivacyPolicyRequest(request.getInt("config_type"));
        observable = retrofit.create(ApiInterface.class).getPrivacyPilicy(privacyPolicyRequest);
        break;

      case Constant.RetroRequestCode.RETRO_GET_USER_PROFILE: // user profile
        observable = retrofit.create(ApiInterface.class).getUserProfile(header);
        break;

      case Constant.RetroRequestCode.RETRO_USER_CHANGE_PASSWORD: // change password
        // All three passwords are forwarded unchecked; any comparison of the new and re-entered
        // values is left to the caller or the server.
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(
          request.getString("current_password"),
          request.getString("new_password"),
          request.getString("reenter_password"));
        observable = retrofit.create(ApiInterface.class).changePassword(header, changePasswordRequest);
        break;

      case Constant.RetroRequestCode.RETRO_UPDATE_USER_PROFILE: // update profile
        // Only name, country and phone are sent; this call carries no picture part.
        RequestBody f_name = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("firstname")));
        RequestBody l_name = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("lastname")));
        RequestBody countryName = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("country_short_name")));
        RequestBody c_code = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("country_code")));
        RequestBody p_no = RequestBody.create(MediaType.parse("multipart/form-data"),
          Objects.requireNonNull(request.getString("mobile_no")));
        observable = retrofit.create(ApiInterface.class).updateUserProfile(header, f_name, l_name, countryName, c_code, p_no);
        break;

      case Constant.RetroRequestCode.RETRO_CHECK_FOR_UPDATE: // check for app updates
        CheckForUpdateRequest checkForUpdateRequest = new CheckForUpdateRequest();
        observable = retrofit.create(ApiInterface.class).checkAppVersion(checkForUpdateRequest);
        break;

      case Constant.RetroRequestCode.RETRO_SIGNUP_WITH_FB: // social login / sign up with profile picture
        MultipartBody.Part profile_pic;
        // Uses the same rule as the contact cases: an empty path sends an empty profile_pic
        // placeholder, and any other path uploads the image.
        if (request.getString("file_path").equalsIgnoreCase("")) {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          profile_pic = MultipartBody.Part.createFormData("profile_pic", "", new RequestBody() {
            @Override
            public MediaType contentType() {
              return null;
            }

            @Override
            public void writeTo(BufferedSink sink) {
            }
          });
        } else {
          file = new File(Objects.requireNonNull(request.getString("file_path")));
          requestFile = RequestBody.create(MediaType.parse("image/*"), file);
          profile_pic = MultipartBody.Part.createFormData("profile_pic", file.getName(), requestFile);
        }
        RequestBody fname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("first_name")));
        RequestBody lastname1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("last_name")));
        RequestBody emailid = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("email")));
        RequestBody providerId = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("provider_id")));
        RequestBody providerToken = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("provider_token")));
        RequestBody device_type = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("device_type")));
        RequestBody device_name = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("device_name")));
        RequestBody os = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("os")));
        // This call sends no bearer header, and the picture part is the last argument.
        observable = retrofit.create(ApiInterface.class).loginSignUpWithFB(fname, lastname1, emailid, providerId, providerToken, device_type, device_name, os, profile_pic);
        break;

      case Constant.RetroRequestCode.RETRO_SIGNOUT: // logout
        observable = retrofit.create(ApiInterface.class).signOut(header);
        break;

      case Constant.RetroRequestCode.RETRO_DELETE_CARD: // delete card
        DeleteCard deleteCard = new DeleteCard(request.getString("card_uuid"));
        observable = retrofit.create(ApiInterface.class).deleteCard(header, deleteCard);
        break;

      case Constant.RetroRequestCode.RETRO_CRM_ON: // CRM sync on
        CrmOnOff synON = new CrmOnOff(request.getString("crm_id"));
        observable = retrofit.create(ApiInterface.class).syncOn(header, synON);
        break;

      case Constant.RetroRequestCode.RETRO_CRM_OFF: // CRM sync off
        CrmOnOff synOff = new CrmOnOff(request.getString("crm_id"));
        observable = retrofit.create(ApiInterface.class).syncOff(header, synOff);
        break;

      case Constant.RetroRequestCode.RETRO_HUBSPOT: // HubSpot
        HubSpot hubSpot = new HubSpot(request.getString("code"));
        observable = retrofit.create(ApiInterface.class).hubSpot(header, hubSpot);
        break;

      case Constant.RetroRequestCode.RETRO_SALESFORCE: // Salesforce
        Salesforce salesforce = new Salesforce(request.getString("access_token"), request.getString("instance_url"));
        observable = retrofit.create(ApiInterface.class).salesForce(header, salesforce);
        break;

      case Constant.RetroRequestCode.RETRO_SHARE_CARD: // share card
        RequestBody firstname1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("firstname")));
        RequestBody lastname2 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("lastname")));
        // email and send_sms stay null when absent, and Retrofit leaves a null part out of the
        // multipart body, so the server sees those fields only when they were provided.
        RequestBody emailshare = null;
        // Passing null as the default behaves the same as the one-argument getString.
        if (request.getString("email", null) != null) {
          emailshare = RequestBody.create(MediaType.parse("multipart/form-data"), request.getString("email", null));
        }
        RequestBody send_sms = null;
        if (request.getString("send_sms") != null) {
          send_sms = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("send_sms")));
        }
        RequestBody countcode = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_code")));
        RequestBody countshortname = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("country_short_name")));
        RequestBody phoneno = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("mobile_no")));
        RequestBody sharetype = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("share_type")));
        RequestBody crm_id = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("crm")));
        RequestBody card_id1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_id")));
        RequestBody greeting_msg = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("greeting_message")));
        observable = retrofit.create(ApiInterface.class).shareCard(header, firstname1, lastname2, card_id1, sharetype, countshortname, countcode, phoneno, emailshare, crm_id, greeting_msg, send_sms);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_THEME: // add theme
        AddThemeRequest addThemeRequest = new AddThemeRequest(
          request.getString("theme_id"),
          request.getString("name"),
          request.getString("primary_color"),
          request.getString("secondary_color"),
          request.getString("sidebar_color"));
        observable = retrofit.create(ApiInterface.class).addTheme(header, addThemeRequest);
        break;

      case Constant.RetroRequestCode.RETRO_DELETE_SCHDEULE: // delete schedule
        DeleteEventRequest deleteEventRequest = new DeleteEventRequest(request.getString("schedule_id"), request.getString("contact_id"));
        observable = retrofit.create(ApiInterface.class).deleteSchedule(header, deleteEventRequest);
        break;

      case 134: // in-app purchase
        // The purchase Parcelable is sent as the JSON body as read from the bundle.
        PurchaseRequest purchaseRequest = request.getParcelable("in_app_request");
        observable = retrofit.create(ApiInterface.class).androidInappPurchase(header, purchaseRequest);
        break;

      case Constant.RetroRequestCode.RETRO_CRM_ERROR: // CRM sync error
        // All four values are required strings; crm is sent under the crmJson part as the bundle
        // holds it.
        RequestBody contact_id = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("contact_id")));
        RequestBody crm_type = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("crm_type")));
        RequestBody error_code = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("error_code")));
        RequestBody crmJson = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("crm")));
        observable = retrofit.create(ApiInterface.class).syncError(header, contact_id, crm_type, error_code, crmJson);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_ATTACHMENT: // add attachment in card
        // With no original_file_name, the prefix becomes "___" and the suffix null, which gives
        // createTempFile's default ".tmp". A name such as "cv" with no dot gives prefix "cv___",
        // and "a.pdf" gives "a___" with ".pdf". The file is created in the default temporary
        // directory.
        String fileName = request.getString("original_file_name", "");
        MultipartBody.Part attachment = null;
        if (!Utils.isEmpty(request.getString("file_path", ""))) {
          // copy the content uri into a temp file so it can be uploaded
          this.attachmentFile = null;
          try {
            // The temp file name comes from the text before and after the last dot of
            // original_file_name, so "report.final.pdf" gives prefix "report.final" and suffix
            // ".pdf". File.createTempFile needs a prefix of at least three characters, so a
            // shorter prefix is padded, and a name with no dot gets the default suffix.
            int dot = fileName.lastIndexOf('.');
            String prefix = dot >= 0 ? fileName.substring(0, dot) : fileName;
            this.attachmentFile = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, dot >= 0 ? fileName.substring(dot) : null);
            // try-with-resources closes both streams. The whole input is read into memory before
            // it is written, so a large attachment needs that much heap.
            try (FileOutputStream fos = new FileOutputStream(attachmentFile);
                 InputStream is = mContext.getContentResolver().openInputStream(Uri.parse(request.getString("file_path", "")))) {
              // openInputStream can return null; the temp file then stays empty but is still
              // uploaded.
              if (is != null) {
                fos.write(IOUtils.readInputStreamFully(is));
              }
            }
          } catch (IOException e1) {
            // On any IOException, including an unresolvable URI, the partial temp file is deleted
            // and the field is cleared. The request is still sent, but without the attachment
            // part.
            e1.printStackTrace();
            if (attachmentFile != null) {
              attachmentFile.delete();
              attachmentFile = null;
            }
          }

          // attachment stays null when there is no path or the copy failed, and Retrofit then
          // omits the part.
          if (attachmentFile != null) {
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("*/*"), attachmentFile);
            attachment = MultipartBody.Part.createFormData("attachment", attachmentFile.getName(), requestFile1);
          }
        }
        // card_uuid is required; et_input_text defaults to an empty string, so the nameOnFile part
        // is always sent.
        RequestBody card_uuid = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_uuid")));
        RequestBody nameOnFile = RequestBody.create(MediaType.parse("multipart/form-data"), request.getString("et_input_text", ""));
        observable = retrofit.create(ApiInterface.class).addAttachmentInCard(header, card_uuid, nameOnFile, attachment);
        break;

      case Constant.RetroRequestCode.RETRO_REMOVE_ATTACHMENT: // remove attachment
        RequestBody uuid = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_uuid")));
        observable = retrofit.create(ApiInterface.class).removeAttachmentInCard(header, uuid);
        break;

      case Constant.RetroRequestCode.RETRO_FAVICON: // favicon
        // The website string is passed straight to getFavicon without a header; it defaults to an
        // empty string.
        observable = retrofit.create(ApiInterface.class).getFavicon(request.getString("website", ""));
        break;

      case Constant.RetroRequestCode.RETRO_UPLOAD_LOGO: // upload card logo
        MultipartBody.Part cardImage = null;
        // logo_url holds a local file path; an empty value means no new image is uploaded.
        String cardImagePath = request.getString("logo_url", "");
        if (!Utils.isEmpty(cardImagePath)) {
          File front_file = new File(Objects.requireNonNull(cardImagePath));
          RequestBody frontCardImage = RequestBody.create(MediaType.parse("image/*"), front_file);
          cardImage = MultipartBody.Part.createFormData("logo_url", front_file.getName(), frontCardImage);
        }
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_id")));
        // logo_size defaults to 0 and is sent as text.
        RequestBody size = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(request.getInt("logo_size")));
        // Two uploadLogo overloads are used: one with a new image part, the other with the name of
        // an already uploaded logo, which is required in that branch.
        if (cardImage != null) {
          observable = retrofit.create(ApiInterface.class).uploadLogo(header, id, size, cardImage);
        } else {
          RequestBody fileName1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("uploded_logo")));
          observable = retrofit.create(ApiInterface.class).uploadLogo(header, id, size, fileName1);
        }
        break;

      case Constant.RetroRequestCode.RETRO_REMOVE_LOGO: // remove card logo
        // Only the card uuid is sent to clear the logo.
        RequestBody id1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_uuid")));
        observable = retrofit.create(ApiInterface.class).removeLogo(header, id1);
        break;

      case Constant.RetroRequestCode.RETRO_ADD_FONT_COLOR: // update font color
        RequestBody card_uuid1 = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("card_uuid")));
        RequestBody primary_font_color = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("primary_font_color")));
        RequestBody secondary_font_color = RequestBody.create(MediaType.parse("multipart/form-data"), Objects.requireNonNull(request.getString("secondary_font_color")));
        // Argument order is both colors first and the card uuid last, matching addFontColor.
        observable = retrofit.create(ApiInterface.class).addFontColor(header, primary_font_color, secondary_font_color, card_uuid1);
        break;
    }

    // Everything above, including the attachment copy, runs on the caller's thread; only the HTTP
    // call itself moves to io. Results come back on the main thread so callbacks can update views.
    // The method returns null when no case built an observable.
    return observable != null ? observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
        @Override
        public void onNext(Response<ResponseBody> value) {
          // The temporary attachment copy is removed before any reply is handled; a network
          // failure removes it in onError.
          if (attachmentFile != null && attachmentFile.exists()) {
            attachmentFile.delete();
          }
          // Because the stream emits Response objects, every HTTP status, error codes included,
          // arrives here; only transport failures reach onError.
          switch (value.code()) {

            case 200:
            case 201:
            case 202:
              try {
                // string() reads and closes the body, so the body can be read only once.
                String response = value.body().string();
                // Only the length of the body is logged, not its content.
                Log.e("RESPONSE", "body of " + response.length() + " characters");
                // A null body, JSON that does not fit responseType, or an exception thrown inside
                // the caller's onSuccess all land in the catch below and are reported as the
                // generic error.
                callback.onSuccess(responseType, gson.fromJson(response, responseType), request);
              } catch (Exception e) {
                callback.onError("Something went worng");
                e.printStackTrace();
              }
              break;

            case 404:
            case 401:
            case 422:
              try {
                // The error body is parsed as the MetaData envelope, and its meta message is
                // passed to the caller. A missing body or an unexpected shape falls back to
                // "Server Error!".
                String meta = gson.fromJson(value.errorBody().string(), MetaData.class).getMeta().getMessage();
                callback.onError(meta);
              } catch (Exception e) {
                callback.onError("Server Error!");
                e.printStackTrace();
              }
              break;

            case 500:
              // A 500 reply gets a fixed message, and its body is never read.
              callback.onError("Server Error!");
              break;

            case 503:
              // clears the local session and returns to the login screen
              try {
                // If parsing succeeds, clearData runs and the callback is not called at all, so
                // the caller only learns of a 503 through the session reset. If parsing fails, the
                // caller gets an error and the session stays as it is.
                String meta1 = gson.fromJson(value.errorBody().string(), MetaData.class).getMeta().getMessage();
                clearData(meta1);
              } catch (Exception e) {
                callback.onError("Server Error!");
                e.printStackTrace();
              }
              break;

            // Any status not listed above, including other 2xx codes such as 204 and client errors
            // such as 400 or 403, ends up here.
            default:
              callback.onError("Something went worng");
              break;
          }
        }

        @Override
        public void onError(Throwable e) {
          // Transport failures, such as no connection or an unreadable upload file, also remove
          // the temporary attachment copy.
          if (attachmentFile != null && attachmentFile.exists()) {
            attachmentFile.delete();
          }
          // getMessage can be null, and that null is passed to the caller unchanged.
          callback.onError(e.getMessage());
        }

        // Each call emits a single response, so there is nothing to do on completion.
        @Override
        public void onComplete() {
        }
      }) : null;
  }

  /**
   * Both methods are called on the main thread. onSuccess receives the class used for parsing, the
   * parsed object and the original request bundle.
   */
  public interface ApiCallBack {
    <T> void onSuccess(Class<T> returnType, T response, Bundle request);

    /**
     * Receives either the server's meta message, a fixed fallback text or a transport exception
     * message.
     */
    void onError(String error);
  }

  /**
   * Used for the 503 reply and public, so other code can also reset the session and show a
   * message.
   */
  public void clearData(String msg) {
    Utils.showToast(mContext, msg);

    Map<String, String> map = new HashMap<>();
    map.put("CustomerId", UserProfile.getUserProfile().getUuid());
    map.put("EmailAddress", UserProfile.getUserProfile().getEmail());

    // Clearing happens before navigation, so the login container starts after the stored session
    // has been cleared.
    SharedPrefsHelper.clearPref(mContext);

    Bundle i = new Bundle();
    // Tells the login container which fragment type to open first, here FRAGMENT_1_INTRO.
    i.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_1_INTRO);
    Intent intent = new Intent(mContext, LoginSignUpIntroContainerActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even when it is not an Activity
    // context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtras(i);
    mContext.startActivity(intent);
  }
}
