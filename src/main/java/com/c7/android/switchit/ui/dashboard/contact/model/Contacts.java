/*
 * Models a full contact record: basic fields, address, photo data, the linked registered user, a
 * note, lists of schedules, card shares, extra emails and numbers, and two CRM sync codes. Gson
 * fills it from JSON by the SerializedName keys, and the same object crosses components as a
 * Parcelable. The Parcel constructor and writeToParcel form a strict pair that visits all
 * twenty-nine fields in one order, handing nested objects and lists to their own CREATORs. A field
 * added on one side must be added at the same spot on the other.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One contact of the user's contact book, as listed by "contacts" and returned by every
 * single-contact call. Parcelable for the detail and edit screens, and stored as JSON in the
 * preferences ("contactModel"). A status of 1 is a saved contact, 2 an unconfirmed contact read
 * from a scanned business card. The lists come as [] when empty.
 */
public class Contacts implements Parcelable {

    /**
     * 0 when the JSON omits it, since Gson leaves the primitive default.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Read as a plain int; any value passes through as received.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("country_short_name")
    @Expose
    private String countryShortName;

    /**
     * The country code for the main mobileNo; each extra number carries its own in
     * ContactMobileNo.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;

    @SerializedName("primary_email")
    @Expose
    private String primaryEmail;

    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    /**
     * Changes whenever the photo changes; the list uses it as the image cache key.
     */
    @SerializedName("profile_pic_timestamp")
    @Expose
    private long profilePicTimestamp;

    /**
     * Null when the JSON lacks the key, and kept null through the parcel.
     */
    @SerializedName("business_card_front_image_pic")
    @Expose
    private String businessCardFrontImagePic;

    /**
     * Set only for a contact read from a scanned business card.
     */
    @SerializedName("full_contact_id")
    @Expose
    private String fullContactId;

    /**
     * Epoch seconds, as text.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Set when the contact is a registered user; receiver_user then holds that user's data.
     */
    @SerializedName("receiver_user_id")
    @Expose
    private String receiverUserId;

    /**
     * Null unless receiver_user is present in the JSON; readParcelable returns null for a null
     * that writeParcelable wrote.
     */
    @SerializedName("receiver_user")
    @Expose
    private ReceiverUser receiverUser;

    /**
     * Stays null when the note object is absent, and the parcel preserves that null.
     */
    @SerializedName("notes")
    @Expose
    private Notes notes;

    /**
     * An absent list stays null rather than becoming empty: writeTypedList writes a -1 count for
     * null, and createTypedArrayList turns that back into null.
     */
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule;

    /**
     * Each element is rebuilt through CardShare.CREATOR when read from a parcel.
     */
    @SerializedName("card_share")
    @Expose
    private List<CardShare> cardShare;

    @SerializedName("contact_email")
    @Expose
    private List<ContactEmail> contactEmail;

    @SerializedName("contact_mobile_no")
    @Expose
    private List<ContactMobileNo> contactMobileNo;

    /**
     * HubSpot sync state, 0..6 as in Constant.CRMError.
     */
    @SerializedName("hubspot_sync_status")
    @Expose
    private int hubspotSyncStatus;

    /**
     * Salesforce sync state, 0..6 as in Constant.CRMError.
     */
    @SerializedName("sync_status")
    @Expose
    private int syncStatus;

    /**
     * Entry point the framework and createTypedArrayList use to rebuild a Contacts object from a
     * parcel.
     */
    public final static Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        public Contacts createFromParcel(Parcel source) {
            return new Contacts(source);
        }

        public Contacts[] newArray(int size) {
            return (new Contacts[size]);
        }
    };

    public Contacts() {
    }

    /**
     * Reads in writeToParcel order.
     */
    protected Contacts(Parcel in) {
        // The id and status ints come first because they are written first.
        this.id = in.readInt();
        this.status = in.readInt();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.title = in.readString();
        this.company = in.readString();
        this.countryShortName = in.readString();
        this.countryCode = in.readString();
        this.mobileNo = in.readString();
        this.primaryEmail = in.readString();
        this.websiteUrl = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipcode = in.readString();
        this.profilePic = in.readString();
        // The only long in the record; reading it as an int would misalign every later read.
        this.profilePicTimestamp = in.readLong();
        this.businessCardFrontImagePic = in.readString();
        this.fullContactId = in.readString();
        this.createdAt = in.readString();
        this.receiverUserId = in.readString();
        // The nested type's class loader lets readParcelable find its CREATOR.
        this.receiverUser = in.readParcelable(ReceiverUser.class.getClassLoader());
        this.notes = in.readParcelable(Notes.class.getClassLoader());
        // Lists are read as schedules, card shares, emails, then numbers, each through its element
        // type's CREATOR.
        this.schedule = in.createTypedArrayList(Schedule.CREATOR);
        this.cardShare = in.createTypedArrayList(CardShare.CREATOR);
        this.contactEmail = in.createTypedArrayList(ContactEmail.CREATOR);
        this.contactMobileNo = in.createTypedArrayList(ContactMobileNo.CREATOR);
        // The two sync codes close the record, HubSpot before Salesforce, as written.
        this.hubspotSyncStatus = in.readInt();
        this.syncStatus = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public long getProfilePicTimestamp() {
        return profilePicTimestamp;
    }

    public String getBusinessCardFrontImagePic() {
        return businessCardFrontImagePic;
    }

    public String getFullContactId() {
        return fullContactId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public ReceiverUser getReceiverUser() {
        return receiverUser;
    }

    public Notes getNotes() {
        return notes;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes show up in this contact;
     * null when none was read.
     */
    public List<Schedule> getSchedule() {
        return schedule;
    }

    public List<CardShare> getCardShare() {
        return cardShare;
    }

    public List<ContactEmail> getContactEmail() {
        return contactEmail;
    }

    public List<ContactMobileNo> getContactMobileNo() {
        return contactMobileNo;
    }

    public int getHubspotSyncStatus() {
        return hubspotSyncStatus;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the exact order the Parcel constructor reads; flags are passed through to the
        // nested parcelables.
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.title);
        dest.writeString(this.company);
        dest.writeString(this.countryShortName);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobileNo);
        dest.writeString(this.primaryEmail);
        dest.writeString(this.websiteUrl);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipcode);
        dest.writeString(this.profilePic);
        dest.writeLong(this.profilePicTimestamp);
        dest.writeString(this.businessCardFrontImagePic);
        dest.writeString(this.fullContactId);
        dest.writeString(this.createdAt);
        dest.writeString(this.receiverUserId);
        // writeParcelable writes the class name before the object, or a null marker, so
        // receiverUser and notes may be null.
        dest.writeParcelable(this.receiverUser, flags);
        dest.writeParcelable(this.notes, flags);
        // Each list goes out as its size followed by its items, or as -1 when null.
        dest.writeTypedList(this.schedule);
        dest.writeTypedList(this.cardShare);
        dest.writeTypedList(this.contactEmail);
        dest.writeTypedList(this.contactMobileNo);
        dest.writeInt(this.hubspotSyncStatus);
        dest.writeInt(this.syncStatus);
    }

    /**
     * The registered user a contact is linked to: their own email, photo and numbers take the
     * place of the contact's.
     */
    public static class ReceiverUser implements Parcelable {

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("profile_pic")
        @Expose
        private String profilePic;

        /**
         * Elements are rebuilt with MobileNo.CREATOR when read from a parcel.
         */
        @SerializedName("mobile_no")
        @Expose
        private List<MobileNo> mobileNo;

        public final static Parcelable.Creator<ReceiverUser> CREATOR = new Parcelable.Creator<ReceiverUser>() {
            public ReceiverUser createFromParcel(Parcel source) {
                return new ReceiverUser(source);
            }

            public ReceiverUser[] newArray(int size) {
                return (new ReceiverUser[size]);
            }
        };

        public ReceiverUser() {
        }

        /**
         * Reads the email, the photo, then the number list, in the order writeToParcel uses.
         */
        protected ReceiverUser(Parcel in) {
            this.email = in.readString();
            this.profilePic = in.readString();
            this.mobileNo = in.createTypedArrayList(MobileNo.CREATOR);
        }

        public String getEmail() {
            return email;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public List<MobileNo> getMobileNo() {
            return mobileNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.email);
            dest.writeString(this.profilePic);
            dest.writeTypedList(this.mobileNo);
        }
    }

    /**
     * The contact's note; absent (null) when none was written.
     */
    public static class Notes implements Parcelable {

        /**
         * Null when the key is missing; the contact's own notes field is null when no note object
         * came at all.
         */
        @SerializedName("note")
        @Expose
        private String note;

        public final static Parcelable.Creator<Notes> CREATOR = new Parcelable.Creator<Notes>() {
            public Notes createFromParcel(Parcel source) {
                return new Notes(source);
            }

            public Notes[] newArray(int size) {
                return (new Notes[size]);
            }
        };

        public Notes() {
        }

        protected Notes(Parcel in) {
            this.note = in.readString();
        }

        public String getNote() {
            return note;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.note);
        }
    }
}
