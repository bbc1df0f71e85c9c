/*
 * Holds one product plan entry that Gson decodes from snake_case JSON keys, with a separate price
 * string for each platform and a numeric id. It is Parcelable so it can travel inside other
 * Parcelable objects or bundles. writeToParcel and the Parcel constructor must keep the same field
 * order: productId, productIosPrice, id, productAndroidPrice.
 */
package com.c7.android.switchit.ui.dashboard.purchase.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductPlanDetails implements Parcelable {

	@SerializedName("product_id")
	private String productId;

	@SerializedName("product_ios_price")
	private String productIosPrice;

	@SerializedName("id")
	private int id;

	/**
	 * Prices are kept as the raw strings received; no parsing or currency handling happens here.
	 */
	@SerializedName("product_android_price")
	private String productAndroidPrice;

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setProductIosPrice(String productIosPrice){
		this.productIosPrice = productIosPrice;
	}

	public String getProductIosPrice(){
		return productIosPrice;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setProductAndroidPrice(String productAndroidPrice){
		this.productAndroidPrice = productAndroidPrice;
	}

	public String getProductAndroidPrice(){
		return productAndroidPrice;
	}

	@Override
 	public String toString(){
		return 
			"ProductPlanDetails{" + 
			"product_id = '" + productId + '\'' + 
			",product_ios_price = '" + productIosPrice + '\'' + 
			",id = '" + id + '\'' + 
			",product_android_price = '" + productAndroidPrice + '\'' + 
			"}";
		}

	public ProductPlanDetails(){}

	/**
	 * Mirrors writeToParcel field for field; reading id before productIosPrice, for example, would
	 * misread the rest of the stream.
	 */
	protected ProductPlanDetails(Parcel in) {
		productId = in.readString();
		productIosPrice = in.readString();
		id = in.readInt();
		productAndroidPrice = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		dest.writeString(productIosPrice);
		dest.writeInt(id);
		dest.writeString(productAndroidPrice);
	}

	@Override
	public int describeContents() {
		// Returns zero because the object holds no file descriptors.
		return 0;
	}

	public static final Creator<ProductPlanDetails> CREATOR = new Creator<ProductPlanDetails>() {
		@Override
		public ProductPlanDetails createFromParcel(Parcel in) {
			return new ProductPlanDetails(in);
		}

		@Override
		public ProductPlanDetails[] newArray(int size) {
			return new ProductPlanDetails[size];
		}
	};
}
