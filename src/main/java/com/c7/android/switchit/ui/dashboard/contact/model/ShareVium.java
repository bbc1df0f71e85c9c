/*
 * Describes one way a card share was sent: the owning share id, an option id, a status, a creation
 * value and a nested ShareType, read from JSON and carried as a Parcelable. CardShare writes a
 * list of these with writeTypedList and rebuilds it through CREATOR, so this class's write and
 * read order governs that list too.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareVium implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("contact_card_share_id")
    @Expose
    private Integer contactCardShareId;

    @SerializedName("share_option_id")
    @Expose
    private Integer shareOptionId;

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Held as a 32-bit Integer exactly as the JSON supplies it; no conversion to a date happens
     * here.
     */
    @SerializedName("created_at")
    @Expose
    private Integer createdAt;

    @SerializedName("share_type")
    @Expose
    private ShareType shareType;

    /**
     * Used by CardShare's createTypedArrayList to rebuild each list element; newArray only
     * allocates, leaving every entry null.
     */
    public final static Parcelable.Creator<ShareVium> CREATOR = new Parcelable.Creator<ShareVium>() {
        public ShareVium createFromParcel(Parcel source) {
            return new ShareVium(source);
        }

        public ShareVium[] newArray(int size) {
            return (new ShareVium[size]);
        }
    };

    public ShareVium() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContactCardShareId() {
        return contactCardShareId;
    }

    public void setContactCardShareId(Integer contactCardShareId) {
        this.contactCardShareId = contactCardShareId;
    }

    public Integer getShareOptionId() {
        return shareOptionId;
    }

    public void setShareOptionId(Integer shareOptionId) {
        this.shareOptionId = shareOptionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.contactCardShareId);
        dest.writeValue(this.shareOptionId);
        dest.writeValue(this.status);
        dest.writeValue(this.createdAt);
        // ShareType is written with its class name and the given flags, so it must itself
        // implement Parcelable; a null ShareType is written as null and read back as null.
        dest.writeParcelable(this.shareType, flags);
    }

    /**
     * Reads the five Integers in write order and then the ShareType with its class loader, which
     * readParcelable needs to locate the concrete class.
     */
    protected ShareVium(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.contactCardShareId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.shareOptionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.createdAt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.shareType = ((ShareType) in.readParcelable(ShareType.class.getClassLoader()));
    }

}
