/*
 * Describes one icon entry from a favicon response, mapping the JSON keys src, type and sizes to
 * strings through Gson.
 */
package com.c7.android.switchit.ui.dashboard.cardpreview.model;

import com.google.gson.annotations.SerializedName;

public class IconsItem {

	@SerializedName("src")
	private String src;

	@SerializedName("type")
	private String type;

	/**
	 * Starts as the empty string, so when the JSON omits sizes the getter returns "" rather than
	 * null.
	 */
	@SerializedName("sizes")
	private String sizes="";

	public void setSrc(String src) {
		this.src = src;
	}

	public String getSrc(){
		return src;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getSizes(){
		return sizes;
	}

	@Override
 	public String toString(){
		return "IconsItem{" + 
			"src = '" + src + '\'' + 
			",type = '" + type + '\'' + 
			",sizes = '" + sizes + '\'' + 
			"}";
		}
}
