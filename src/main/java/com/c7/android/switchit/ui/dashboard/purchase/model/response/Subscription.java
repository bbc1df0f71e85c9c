/*
 * Groups a user's purchase entries under one record that Gson decodes from JSON, and makes that
 * record Parcelable together with its list of PurchaseDetailsItem objects. writeToParcel writes
 * userId, the list, id and inappUuid in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.c7.android.switchit.ui.dashboard.purchase.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Subscription implements Parcelable {

	@SerializedName("user_id")
	private int userId;

	@SerializedName("purchase_details")
	private List<PurchaseDetailsItem> purchaseDetails;

	@SerializedName("id")
	private int id;

	@SerializedName("inapp_uuid")
	private String inappUuid;

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setPurchaseDetails(List<PurchaseDetailsItem> purchaseDetails){
		this.purchaseDetails = purchaseDetails;
	}

	public List<PurchaseDetailsItem> getPurchaseDetails(){
		return purchaseDetails;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setInappUuid(String inappUuid){
		this.inappUuid = inappUuid;
	}

	public String getInappUuid(){
		return inappUuid;
	}

	@Override
 	public String toString(){
		return 
			"Subscription{" + 
			"user_id = '" + userId + '\'' + 
			",purchase_details = '" + purchaseDetails + '\'' + 
			",id = '" + id + '\'' + 
			",inapp_uuid = '" + inappUuid + '\'' + 
			"}";
		}

	public Subscription(){}

	protected Subscription(Parcel in) {
		userId = in.readInt();
		// A fresh list is created before readList because readList adds the decoded items into an
		// existing list instead of returning one, so purchaseDetails is non-null after
		// unparceling.
		purchaseDetails = new ArrayList<PurchaseDetailsItem>();
		in.readList(purchaseDetails, PurchaseDetailsItem.class.getClassLoader());
		id = in.readInt();
		inappUuid = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(userId);
		// writeList writes each element as a tagged value, so each PurchaseDetailsItem goes out
		// with its class name and its own writeToParcel output.
		dest.writeList(purchaseDetails);
		dest.writeInt(id);
		dest.writeString(inappUuid);
	}

	public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
		@Override
		public Subscription createFromParcel(Parcel in) {
			return new Subscription(in);
		}

		@Override
		public Subscription[] newArray(int size) {
			return new Subscription[size];
		}
	};
}
