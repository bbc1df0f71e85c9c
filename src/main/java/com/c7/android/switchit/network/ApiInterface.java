package com.c7.android.switchit.network;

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
import com.c7.android.switchit.ui.loginsignup.login.model.request.ConfigurationRequest;
import com.c7.android.switchit.ui.loginsignup.login.model.request.ForgotPasswordRequest;
import com.c7.android.switchit.ui.loginsignup.login.model.request.LoginRequest;
import com.c7.android.switchit.ui.loginsignup.signup.model.request.PrivacyPolicyRequest;
import com.c7.android.switchit.ui.loginsignup.signup.model.request.SignUpRequest;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface Api interface.
 */
public interface ApiInterface {

    /**
     * The constant HEADER.
     */
    String HEADER = "Authorization";

    /**
     * Sign Up api interface for signup a new user
     *
     * @param signUpRequest the sign up request
     * @return the observable.
     */
    @POST("signup")
    Observable<Response<ResponseBody>> doSignUp(@Body SignUpRequest signUpRequest);

    /**
     * Login sign up with fb observable
     *
     * @param first_name the first name
     * @param last_name  the last name
     * @param email      the email
     * @param socialId   the social id
     * @param fbToken    the fb token
     * @param deviceType the device type
     * @param deviceName the device name
     * @param os         the os
     * @param imagePart  the image part
     * @return the observable
     */
    @Multipart
    @POST("facebook")
    Observable<Response<ResponseBody>> loginSignUpWithFB(@Part("first_name") RequestBody first_name,
                                                         @Part("last_name") RequestBody last_name,
                                                         @Part("email") RequestBody email,
                                                         @Part("provider_id") RequestBody socialId,
                                                         @Part("provider_token") RequestBody fbToken,
                                                         @Part("device_type") RequestBody deviceType,
                                                         @Part("device_name") RequestBody deviceName,
                                                         @Part("os") RequestBody os,
                                                         @Part MultipartBody.Part imagePart);

    /**
     * Add edit card observable
     *
     * @param addEditCardRequest the add edit card request
     * @return the observable
     */
    @POST("create_card")
    Observable<Response<ResponseBody>> addUpdateCard(@Header(HEADER) String header, @Body AddEditCardRequest addEditCardRequest);


    /**
     * Sing in observable
     *
     * @param loginRequest the login request
     * @return the observable
     */
    @POST("signin")
    Observable<Response<ResponseBody>> doLogin(@Body LoginRequest loginRequest);

    /**
     * Privacy policy observable
     *
     * @param privacyPolicyRequest the privacy policy request
     * @return the observable
     */
    @POST("appvalues")
    Observable<Response<ResponseBody>> getPrivacyPilicy(@Body PrivacyPolicyRequest privacyPolicyRequest);

    /**
     * Forget password observable
     *
     * @param forgotPasswordRequest the forgot password request
     * @return the observable
     */
    @POST("forgot_password")
    Observable<Response<ResponseBody>> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    /**
     * Sign out observable
     *
     * @param header the header
     * @return the observable
     */
    @POST("signout")
    Observable<Response<ResponseBody>> signOut(@Header(HEADER) String header);

    /**
     * Gets card list.
     *
     * @param header the header
     * @return the card list
     */
    @GET("cards")
    Observable<Response<ResponseBody>> getCardsList(@Header(HEADER) String header);

    /**
     * Change password observable
     *
     * @param header                the header
     * @param changePasswordRequest the change password request
     * @return the observable
     */
    @POST("changepassword")
    Observable<Response<ResponseBody>> changePassword(@Header(HEADER) String header, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * Add theme observable
     *
     * @param header       the header
     * @param themeRequest the theme request
     * @return the observable
     */
    @POST("create_theme")
    Observable<Response<ResponseBody>> addTheme(@Header(HEADER) String header, @Body AddThemeRequest themeRequest);

    /**
     * Set card social url observable
     *
     * @param header        the header
     * @param socialRequest the social request
     * @return the observable
     */
    @POST("card_social_url")
    Observable<Response<ResponseBody>> addCardSocialUrl(@Header(HEADER) String header, @Body AddSocialRequest socialRequest);

    /**
     * Sync contact to hub spot observable
     *
     * @param header  the header
     * @param hubSpot the hub spot
     * @return the observable
     */
    @POST("sync_contact_to_hubspot")
    Observable<Response<ResponseBody>> hubSpot(@Header(HEADER) String header, @Body HubSpot hubSpot);

    /**
     * Sync contact to salesforce observable
     *
     * @param header     the header
     * @param salesforce the salesforce
     * @return the observable
     */
    @POST("sync_contact_to_salesforce")
    Observable<Response<ResponseBody>> salesForce(@Header(HEADER) String header, @Body Salesforce salesforce);

    /**
     * Update font color observable
     *
     * @param header             the header
     * @param primaryFontColor   the primary font color
     * @param secondaryFontColor the secondary font color
     * @param cardUUID           the card 1 uuid
     * @return the observable
     */
    @Multipart
    @POST("create_font_color")
    Observable<Response<ResponseBody>> addFontColor(@Header(HEADER) String header,
                                                    @Part("primary_font_color") RequestBody primaryFontColor,
                                                    @Part("secondary_font_color") RequestBody secondaryFontColor,
                                                    @Part("card_uuid") RequestBody cardUUID);

    /**
     * Add or update logo observable
     *
     * @param header     the header
     * @param cardUuid   the card 1 uuid
     * @param logoSize   the logo size
     * @param logo       the logo
     * @return the observable
     */
    @Multipart
    @POST("upload_card_logo")
    Observable<Response<ResponseBody>> uploadLogo(@Header(HEADER) String header,
                                                  @Part("card_id") RequestBody cardUuid,
                                                  @Part("logo_size") RequestBody logoSize,
                                                  @Part MultipartBody.Part logo);

    /**
     * Add or update logo observable
     *
     * @param header        the header
     * @param cardUuid      the card 1 uuid
     * @param logoSize      the logo size
     * @param uplodedIcon   the uploaded logo Id
     * @return the observable
     */
    @Multipart
    @POST("upload_card_logo")
    Observable<Response<ResponseBody>> uploadLogo(@Header(HEADER) String header,
                                                  @Part("card_id") RequestBody cardUuid,
                                                  @Part("logo_size") RequestBody logoSize,
                                                  @Part("uploded_logo") RequestBody uplodedIcon);

    /**
     * Delete logo observable
     *
     * @param header   the header
     * @param cardUuid the card 1 uuid
     * @return the observable
     */
    @Multipart
    @POST("delete_card_logo")
    Observable<Response<ResponseBody>> removeLogo(@Header(HEADER) String header,
                                                  @Part("card_uuid") RequestBody cardUuid);

    /**
     * Add card image observable.
     *
     * @param header    the header
     * @param cardUuid  the card id
     * @param mediaType the media type
     * @param imagePart the image part
     * @return the observable
     */
    @Multipart
    @POST("upload_card_media")
    Observable<Response<ResponseBody>> addCardImage(@Header(HEADER) String header,
                                                    @Part("card_id") RequestBody cardUuid,
                                                    @Part("media_type") RequestBody mediaType,
                                                    @Part MultipartBody.Part imagePart);

    /**
     * Add attachment to card observable.
     *
     * @param header     the header
     * @param cardUuid   the card id
     * @param fileName   the file name
     * @param attachment the attachment
     * @return the observable
     */
    @Multipart
    @POST("upload_card_attachment")
    Observable<Response<ResponseBody>> addAttachmentInCard(@Header(HEADER) String header,
                                                           @Part("card_uuid") RequestBody cardUuid,
                                                           @Part("file_name") RequestBody fileName,
                                                           @Part MultipartBody.Part attachment);

    /**
     * Remove attachments for card observable
     *
     * @param header   the header
     * @param cardUuid the card uuid
     * @return the observable
     */
    @Multipart
    @POST("delete_card_attachment")
    Observable<Response<ResponseBody>> removeAttachmentInCard(@Header(HEADER) String header,
                                                              @Part("card_uuid") RequestBody cardUuid);

    /**
     * Delete card observable
     *
     * @param header     the header
     * @param deleteCard the delete card
     * @return the observable
     */
    @POST("delete_card")
    Observable<Response<ResponseBody>> deleteCard(@Header(HEADER) String header, @Body DeleteCard deleteCard);

    /**
     * Fetch single card observable
     *
     * @param header          the header
     * @param fetchCardRequest the fetch card request
     * @return the observable
     */
    @POST("fetch_card")
    Observable<Response<ResponseBody>> fetchSingleCard(@Header(HEADER) String header, @Body FetchCardRequest fetchCardRequest);

    /**
     * On Call check app version
     *
     * @param checkForUpdateRequest
     * @return
     */
    @POST("check_app_version")
    Observable<Response<ResponseBody>> checkAppVersion(@Body CheckForUpdateRequest checkForUpdateRequest);


    /**
     * Update user login status
     *
     * @param header
     * @return
     */
    @GET("update_user_login_status")
    Observable<Response<ResponseBody>> updateUserLoginStatus(@Header(HEADER) String header);

    /**
     * Add Edit Business Card Image
     *
     * @param header
     * @param businessCard
     * @return
     */
    @Multipart
    @POST("upload_business_cards")
    Observable<Response<ResponseBody>> addBusinessCard(@Header(HEADER) String header,
                                                       @Part MultipartBody.Part businessCard);

    /**
     * @param header
     * @param firstName
     * @param lastName
     * @param cardId
     * @param shareType
     * @param contriesShortName
     * @param contriesCode
     * @param contectNo
     * @param emailId
     * @param crm
     * @param greetingMessage
     * @param isSend
     * @return
     */
    @Multipart
    @POST("share_card")
    Observable<Response<ResponseBody>> shareCard(@Header(HEADER) String header,
                                                 @Part("firstname") RequestBody firstName,
                                                 @Part("lastname") RequestBody lastName,
                                                 @Part("card_id") RequestBody cardId,
                                                 @Part("share_type") RequestBody shareType,
                                                 @Part("country_short_name") RequestBody contriesShortName,
                                                 @Part("country_code") RequestBody contriesCode,
                                                 @Part("mobile_no") RequestBody contectNo,
                                                 @Part("email") RequestBody emailId,
                                                 @Part("crm") RequestBody crm,
                                                 @Part("greeting_message") RequestBody greetingMessage,
                                                 @Part("send_sms") RequestBody isSend
    );

    /**
     * Purchase model
     *
     * @param purchaseRequest
     * @return
     */
    @POST("android_inapp_purchase")
    Observable<Response<ResponseBody>> androidInappPurchase(@Header(HEADER) String header, @Body PurchaseRequest purchaseRequest);

    /**
     * Add edit contacts observable
     *
     * @param header
     * @param imagePart
     * @param firstName
     * @param lastNmae
     * @param company
     * @param title
     * @param note
     * @param countryShortName
     * @param countryCode
     * @param contactNumber
     * @param phoneNumber
     * @param emailId
     * @param crm
     * @param primaryEmailId
     * @param webSiteURL
     * @param street
     * @param city
     * @param state
     * @param zipcode
     * @return
     */
    @Multipart
    @POST("add_contact")
    Observable<Response<ResponseBody>> addContact(@Header(HEADER) String header,
                                                  @Part MultipartBody.Part imagePart,
                                                  @Part("firstname") RequestBody firstName,
                                                  @Part("lastname") RequestBody lastNmae,
                                                  @Part("company") RequestBody company,
                                                  @Part("primary_email") RequestBody primaryEmailId,
                                                  @Part("title") RequestBody title,
                                                  @Part("note") RequestBody note,
                                                  @Part("country_short_name") RequestBody countryShortName,
                                                  @Part("country_code") RequestBody countryCode,
                                                  @Part("primary_mobile_no") RequestBody contactNumber,
                                                  @Part("mobile_no") RequestBody phoneNumber,
                                                  @Part("email") RequestBody emailId,
                                                  @Part("crm") RequestBody crm,
                                                  @Part("website_url") RequestBody webSiteURL,
                                                  @Part("street") RequestBody street,
                                                  @Part("city") RequestBody city,
                                                  @Part("state") RequestBody state,
                                                  @Part("zipcode") RequestBody zipcode
    );

    /**
     * Update contacts observable
     *
     * @param header
     * @param imagePart
     * @param firstName
     * @param lastNmae
     * @param company
     * @param title
     * @param note
     * @param countryShortName
     * @param countryCode
     * @param contactNumber
     * @param phoneNumber
     * @param emailId
     * @param crm
     * @param contactId
     * @param primaryEmailId
     * @param webSiteURL
     * @param street
     * @param city
     * @param state
     * @param zipcode
     * @return
     */
    @Multipart
    @POST("update_contact")
    Observable<Response<ResponseBody>> UpdateContact(@Header(HEADER) String header,
                                                     @Part MultipartBody.Part imagePart,
                                                     @Part("firstname") RequestBody firstName,
                                                     @Part("lastname") RequestBody lastNmae,
                                                     @Part("company") RequestBody company,
                                                     @Part("primary_email") RequestBody primaryEmailId,
                                                     @Part("title") RequestBody title,
                                                     @Part("note") RequestBody note,
                                                     @Part("country_short_name") RequestBody countryShortName,
                                                     @Part("country_code") RequestBody countryCode,
                                                     @Part("primary_mobile_no") RequestBody contactNumber,
                                                     @Part("mobile_no") RequestBody phoneNumber,
                                                     @Part("email") RequestBody emailId,
                                                     @Part("crm") RequestBody crm,
                                                     @Part("contact_id") RequestBody contactId,
                                                     @Part("website_url") RequestBody webSiteURL,
                                                     @Part("street") RequestBody street,
                                                     @Part("city") RequestBody city,
                                                     @Part("state") RequestBody state,
                                                     @Part("zipcode") RequestBody zipcode
    );

    /**
     * Update user profile
     *
     * @param header
     * @param firstName
     * @param lastName
     * @param countryShortName
     * @param countryCode
     * @param mobileNo
     * @return
     */
    @Multipart
    @POST("updateuserprofile")
    Observable<Response<ResponseBody>> updateUserProfile(@Header(HEADER) String header,
                                                         @Part("firstname") RequestBody firstName,
                                                         @Part("lastname") RequestBody lastName,
                                                         @Part("country_short_name") RequestBody countryShortName,
                                                         @Part("country_code") RequestBody countryCode,
                                                         @Part("mobile_no") RequestBody mobileNo);

    /**
     * Delete contacts
     *
     * @param header
     * @param deleteContactRequest
     * @return
     */
    @POST("delete_contact")
    Observable<Response<ResponseBody>> deleteContacts(@Header(HEADER) String header, @Body DeleteContactRequest deleteContactRequest);

    /**
     * All these endpoints return the raw body wrapped in a Response. A non-2xx status arrives
     * through onNext like any other response. Only transport failures reach onError. The
     * ResponseBody can be read only once, and the caller must parse it. Retrofit leaves out the
     * Authorization header when the header argument is null.
     */
    @POST("add_notes")
    Observable<Response<ResponseBody>> addnotes(@Header(HEADER) String header, @Body AddNotesRequest addNotesRequest);


    /**
     * The AddScheduleRequest object is serialized as the whole request body by the Retrofit
     * converter. Nothing else is sent apart from the Authorization header.
     */
    @POST("add_schedule")
    Observable<Response<ResponseBody>> addCalendarSchedule(@Header(HEADER) String header, @Body AddScheduleRequest addScheduleRequest);

    /**
     * This endpoint takes a DeleteEventRequest body, not the DeleteContactRequest used by
     * deleteContacts. The two are separate types, so passing the wrong one does not compile.
     */
    @POST("delete_schedule")
    Observable<Response<ResponseBody>> deleteSchedule(@Header(HEADER) String header, @Body DeleteEventRequest deleteEventRequest);

    /**
     * The page number goes in the query string. Search and the date range go as multipart form
     * parts in the POST body. Page is a primitive int, so it is always sent. Retrofit omits any
     * RequestBody part passed as null. The header is the last parameter here, unlike the other
     * methods. Since every argument is positional, callers must follow this exact order.
     */
    @Multipart
    @POST("contacts?")
    Observable<Response<ResponseBody>> getContactList(@Query("page") int page,
                                                      @Part("search") RequestBody search,
                                                      @Part("start_date") RequestBody startDate,
                                                      @Part("end_date") RequestBody endDate,
                                                      @Header(HEADER) String header);

    @Multipart
    @POST("uploadprofile")
    Observable<Response<ResponseBody>> uploadProfile(@Header(HEADER) String header,@Part MultipartBody.Part profileImage);

    /**
     * Configuration is fetched with a POST carrying a ConfigurationRequest body, not a GET. The
     * Authorization header is sent with it.
     */
    @POST("configuration")
    Observable<Response<ResponseBody>> getConfigData(@Header(HEADER) String header, @Body ConfigurationRequest configurationRequest);

    /**
     * The image part comes before contact_id in the signature. The unnamed MultipartBody.Part must
     * already hold its field name. contact_id is a plain RequestBody, so any RequestBody compiles
     * in that position.
     */
    @Multipart
    @POST("update_image")
    Observable<Response<ResponseBody>> updateContactImage(@Header(HEADER) String header, @Part MultipartBody.Part imagePart,@Part("contact_id") RequestBody contact_id);

    /**
     * Four RequestBody parts of the same type are sent under the names "contact_id", "crm_type",
     * "error_code" and "crm". Swapping arguments compiles silently and sends values under the
     * wrong field names, so the argument order must match the part names.
     */
    @Multipart
    @POST("sync_error")
    Observable<Response<ResponseBody>> syncError(@Header(HEADER) String header,@Part("contact_id") RequestBody contact_id,@Part("crm_type") RequestBody crm_type,@Part("error_code") RequestBody error_code,@Part("crm")RequestBody crm);

    /**
     * This is a GET with only the Authorization header and no request body.
     */
    @GET("profile")
    Observable<Response<ResponseBody>> getUserProfile(@Header(HEADER) String header);

    @GET("https://favicongrabber.com/api/grab/{webSite}")
    Observable<Response<ResponseBody>> getFavicon(@Path("webSite") String webSite);

    /**
     * This uses the same CrmOnOff body type as syncOn. Only the path "sync_off" marks the request
     * as turning sync off, so choosing the method is the sole on/off signal.
     */
    @POST("sync_off")
    Observable<Response<ResponseBody>> syncOff(@Header(HEADER) String header,@Body CrmOnOff crmOnOff);

    /**
     * This is the counterpart of syncOff with an identical signature and body. Only the path
     * "sync_on" makes it differ.
     */
    @POST("sync_on")
    Observable<Response<ResponseBody>> syncOn(@Header(HEADER) String header,@Body CrmOnOff crmOnOff);
}
