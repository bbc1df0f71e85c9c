/*
 * Holds one media entry of a card, filled by Gson from JSON and carried between Android components
 * as a Parcel. Gson sets each field from the JSON key named in its annotation. writeToParcel and
 * the Parcel constructor handle the six fields in one fixed order. The CREATOR field is what the
 * platform and SingleCard's list reading call to rebuild instances.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaItem implements Parcelable {

    /**
     * When a key is missing from the JSON, Gson leaves an int field at 0 and a String field null.
     */
    @SerializedName("media_type")
    private int mediaType;

    @SerializedName("id")
    private int id;

    @SerializedName("media_mime_type")
    private String mediaMimeType;

    @SerializedName("media_url")
    private String mediaUrl;

    @SerializedName("card_id")
    private int cardId;

    @SerializedName("status")
    private int status;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The labels use the JSON key names, so logged output can be compared directly with the
        // server response.
        return
                "MediaItem{" +
                        "media_type = '" + mediaType + '\'' +
                        ",id = '" + id + '\'' +
                        ",media_mime_type = '" + mediaMimeType + '\'' +
                        ",media_url = '" + mediaUrl + '\'' +
                        ",card_id = '" + cardId + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor must read the same sequence.
        // A field added here must be read at the same position there, or every later value would
        // come from the wrong slot.
        dest.writeInt(this.mediaType);
        dest.writeInt(this.id);
        dest.writeString(this.mediaMimeType);
        dest.writeString(this.mediaUrl);
        dest.writeInt(this.cardId);
        dest.writeInt(this.status);
    }

    /**
     * Gson creates instances through this no-arg constructor and then sets the fields by
     * reflection.
     */
    public MediaItem() {
    }

    /**
     * Only CREATOR and subclasses call this, and it must consume the parcel exactly as
     * writeToParcel produced it.
     */
    protected MediaItem(Parcel in) {
        this.mediaType = in.readInt();
        this.id = in.readInt();
        this.mediaMimeType = in.readString();
        this.mediaUrl = in.readString();
        this.cardId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * The platform finds this field by name when unparceling, and SingleCard passes it to
     * createTypedArrayList to rebuild its media list.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            // The elements start as null until the caller fills them.
            return new MediaItem[size];
        }
    };
}
