/*
 * Holds a favicon lookup response parsed by Gson: a domain, an error string and a list of icon
 * entries, each read from the JSON key of the same name.
 */
package com.c7.android.switchit.ui.dashboard.cardpreview.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favicon {

	@SerializedName("domain")
	private String domain;

	@SerializedName("error")
	private String error;

	/**
	 * Left null by Gson when the JSON has no icons key, so callers must check before iterating.
	 */
	@SerializedName("icons")
	private List<IconsItem> icons;

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomain(){
		return domain;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getError(){
		return error;
	}

	public void setIcons(List<IconsItem> icons) {
		this.icons = icons;
	}

	public List<IconsItem> getIcons(){
		return icons;
	}

	@Override
 	public String toString(){
		return "Favicon{" + 
			"domain = '" + domain + '\'' + 
			",error = '" + error + '\'' + 
			",icons = '" + icons + '\'' + 
			"}";
		}
}
