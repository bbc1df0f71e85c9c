/*
 * Carries one in-app purchase record as a mutable bean that Gson can write to or fill from the
 * JSON keys named in the @SerializedName annotations, and that Android can pass between components
 * through a Parcel. Callers either set the fields through the setters or let Gson fill them.
 * writeToParcel flattens the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.c7.android.switchit.ui.dashboard.purchase.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseRequest implements Parcelable{

	@SerializedName("purchaseToken")
	private String purchaseToken;

	@SerializedName("productId")
	private String productId;

	@SerializedName("orderId")
	private String orderId;

	/**
	 * Held as a primitive long, so a missing JSON key or an unset value reads as 0 rather than
	 * null.
	 */
	@SerializedName("purchaseTime")
	private long purchaseTime;

	@SerializedName("packageName")
	private String packageName;

	@SerializedName("developerPayload")
	private String developerPayload;

	@SerializedName("purchaseState")
	private int purchaseState;

	/**
	 * A primitive boolean, so it defaults to false when never set, and it travels through the
	 * Parcel as a single byte.
	 */
	@SerializedName("autoRenewing")
	private boolean autoRenewing;

	public void setPurchaseToken(String purchaseToken){
		this.purchaseToken = purchaseToken;
	}

	public String getPurchaseToken(){
		return purchaseToken;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public String getOrderId(){
		return orderId;
	}

	public void setPurchaseTime(long purchaseTime){
		this.purchaseTime = purchaseTime;
	}

	public long getPurchaseTime(){
		return purchaseTime;
	}

	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	public String getPackageName(){
		return packageName;
	}

	public void setDeveloperPayload(String developerPayload){
		this.developerPayload = developerPayload;
	}

	public String getDeveloperPayload(){
		return developerPayload;
	}

	public void setPurchaseState(int purchaseState){
		this.purchaseState = purchaseState;
	}

	public int getPurchaseState(){
		return purchaseState;
	}

	public void setAutoRenewing(boolean autoRenewing){
		this.autoRenewing = autoRenewing;
	}

	public boolean isAutoRenewing(){
		return autoRenewing;
	}

	@Override
 	public String toString(){
		return 
			"PurchaseRequest{" + 
			"purchaseToken = '" + purchaseToken + '\'' + 
			",productId = '" + productId + '\'' + 
			",orderId = '" + orderId + '\'' + 
			",purchaseTime = '" + purchaseTime + '\'' + 
			",packageName = '" + packageName + '\'' + 
			",developerPayload = '" + developerPayload + '\'' + 
			",purchaseState = '" + purchaseState + '\'' + 
			",autoRenewing = '" + autoRenewing + '\'' + 
			"}";
		}

	/**
	 * No-argument constructor for Gson and for callers that fill the object through setters; every
	 * field keeps its Java default until set.
	 */
	public PurchaseRequest(){}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; moving or adding a read on
	 * one side without the other shifts every later value into the wrong field.
	 */
	protected PurchaseRequest(Parcel in) {
		purchaseToken = in.readString();
		productId = in.readString();
		orderId = in.readString();
		purchaseTime = in.readLong();
		packageName = in.readString();
		developerPayload = in.readString();
		purchaseState = in.readInt();
		// Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes for
		// autoRenewing.
		autoRenewing = in.readByte() != 0;
	}

	public static final Creator<PurchaseRequest> CREATOR = new Creator<PurchaseRequest>() {
		@Override
		public PurchaseRequest createFromParcel(Parcel in) {
			return new PurchaseRequest(in);
		}

		@Override
		public PurchaseRequest[] newArray(int size) {
			return new PurchaseRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(purchaseToken);
		dest.writeString(productId);
		dest.writeString(orderId);
		dest.writeLong(purchaseTime);
		dest.writeString(packageName);
		dest.writeString(developerPayload);
		dest.writeInt(purchaseState);
		dest.writeByte((byte) (autoRenewing ? 1 : 0));
	}

}
