/*
 * Represents one purchase entry from a server response: Gson fills its fields from snake_case JSON
 * keys, including a nested ProductPlanDetails object, and the whole item can be sent through a
 * Parcel. writeToParcel writes thirteen fields in declaration order and hands the nested plan to
 * its own writeToParcel through writeParcelable. The Parcel constructor reads them back in the
 * identical order and rebuilds the plan through ProductPlanDetails' CREATOR. The flag-like and
 * date-like values are plain int and long fields, so an absent JSON key leaves them at 0.
 */
package com.c7.android.switchit.ui.dashboard.purchase.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseDetailsItem implements Parcelable {

	@SerializedName("transaction_id")
	private String transactionId;

	/**
	 * An int rather than a boolean, so Gson expects a JSON number under this key; a JSON true or
	 * false would fail to parse into it.
	 */
	@SerializedName("is_auto_renew")
	private int isAutoRenew;

	@SerializedName("inapp_purchase_product_id")
	private int inappPurchaseProductId;

	/**
	 * The dates are primitive longs, so a missing key leaves 0, and no unit conversion is applied
	 * here.
	 */
	@SerializedName("cancellation_date")
	private long cancellationDate;

	@SerializedName("original_purchase_date")
	private long originalPurchaseDate;

	@SerializedName("expire_date")
	private long expireDate;

	@SerializedName("inapp_purchase_id")
	private int inappPurchaseId;

	@SerializedName("bundle_id")
	private String bundleId;

	/**
	 * A nested object that Gson decodes from the JSON object under this key; it stays null when
	 * the key is absent.
	 */
	@SerializedName("product_plan_details")
	private ProductPlanDetails productPlanDetails;

	@SerializedName("id")
	private int id;

	@SerializedName("purchase_date")
	private long purchaseDate;

	@SerializedName("is_active_subscription")
	private int isActiveSubscription;

	@SerializedName("inapp_type")
	private int inappType;

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setIsAutoRenew(int isAutoRenew){
		this.isAutoRenew = isAutoRenew;
	}

	public int getIsAutoRenew(){
		return isAutoRenew;
	}

	public void setInappPurchaseProductId(int inappPurchaseProductId){
		this.inappPurchaseProductId = inappPurchaseProductId;
	}

	public int getInappPurchaseProductId(){
		return inappPurchaseProductId;
	}

	public void setCancellationDate(long cancellationDate){
		this.cancellationDate = cancellationDate;
	}

	public long getCancellationDate(){
		return cancellationDate;
	}

	public void setOriginalPurchaseDate(long originalPurchaseDate){
		this.originalPurchaseDate = originalPurchaseDate;
	}

	public long getOriginalPurchaseDate(){
		return originalPurchaseDate;
	}

	public void setExpireDate(long expireDate){
		this.expireDate = expireDate;
	}

	public long getExpireDate(){
		return expireDate;
	}

	public void setInappPurchaseId(int inappPurchaseId){
		this.inappPurchaseId = inappPurchaseId;
	}

	public int getInappPurchaseId(){
		return inappPurchaseId;
	}

	public void setBundleId(String bundleId){
		this.bundleId = bundleId;
	}

	public String getBundleId(){
		return bundleId;
	}

	public void setProductPlanDetails(ProductPlanDetails productPlanDetails){
		this.productPlanDetails = productPlanDetails;
	}

	public ProductPlanDetails getProductPlanDetails(){
		return productPlanDetails;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPurchaseDate(long purchaseDate){
		this.purchaseDate = purchaseDate;
	}

	public long getPurchaseDate(){
		return purchaseDate;
	}

	public void setIsActiveSubscription(int isActiveSubscription){
		this.isActiveSubscription = isActiveSubscription;
	}

	public int getIsActiveSubscription(){
		return isActiveSubscription;
	}

	public void setInappType(int inappType){
		this.inappType = inappType;
	}

	public int getInappType(){
		return inappType;
	}

	@Override
 	public String toString(){
		// Numbers are quoted like strings, and the plan is embedded through its own toString, or
		// as the text null when it is absent.
		return 
			"PurchaseDetailsItem{" + 
			"transaction_id = '" + transactionId + '\'' + 
			",is_auto_renew = '" + isAutoRenew + '\'' + 
			",inapp_purchase_product_id = '" + inappPurchaseProductId + '\'' + 
			",cancellation_date = '" + cancellationDate + '\'' + 
			",original_purchase_date = '" + originalPurchaseDate + '\'' + 
			",expire_date = '" + expireDate + '\'' + 
			",inapp_purchase_id = '" + inappPurchaseId + '\'' + 
			",bundle_id = '" + bundleId + '\'' + 
			",product_plan_details = '" + productPlanDetails + '\'' + 
			",id = '" + id + '\'' + 
			",purchase_date = '" + purchaseDate + '\'' + 
			",is_active_subscription = '" + isActiveSubscription + '\'' + 
			",inapp_type = '" + inappType + '\'' + 
			"}";
		}


	public PurchaseDetailsItem(){}

	/**
	 * Read order strictly mirrors writeToParcel: string, two ints, three longs, int, string,
	 * parcelable, int, long, two ints; any mismatch corrupts every field after it.
	 */
	protected PurchaseDetailsItem(Parcel in) {
		transactionId = in.readString();
		isAutoRenew = in.readInt();
		inappPurchaseProductId = in.readInt();
		cancellationDate = in.readLong();
		originalPurchaseDate = in.readLong();
		expireDate = in.readLong();
		inappPurchaseId = in.readInt();
		bundleId = in.readString();
		// readParcelable uses this class loader to locate ProductPlanDetails and its CREATOR; a
		// null plan written by writeParcelable comes back as null.
		productPlanDetails = in.readParcelable(ProductPlanDetails.class.getClassLoader());
		id = in.readInt();
		purchaseDate = in.readLong();
		isActiveSubscription = in.readInt();
		inappType = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transactionId);
		dest.writeInt(isAutoRenew);
		dest.writeInt(inappPurchaseProductId);
		dest.writeLong(cancellationDate);
		dest.writeLong(originalPurchaseDate);
		dest.writeLong(expireDate);
		dest.writeInt(inappPurchaseId);
		dest.writeString(bundleId);
		// Passing flags through gives the nested plan the same write flags, and writeParcelable
		// also records the class name so the reader can rebuild it.
		dest.writeParcelable(productPlanDetails, flags);
		dest.writeInt(id);
		dest.writeLong(purchaseDate);
		dest.writeInt(isActiveSubscription);
		dest.writeInt(inappType);
	}

	public static final Creator<PurchaseDetailsItem> CREATOR = new Creator<PurchaseDetailsItem>() {
		@Override
		public PurchaseDetailsItem createFromParcel(Parcel in) {
			return new PurchaseDetailsItem(in);
		}

		@Override
		public PurchaseDetailsItem[] newArray(int size) {
			return new PurchaseDetailsItem[size];
		}
	};
}
