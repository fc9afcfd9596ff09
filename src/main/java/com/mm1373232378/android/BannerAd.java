/*
 * Holds one banner's creative id, text and target url, read from a JSON object with optString so
 * missing keys become empty strings, and passes them through a Parcel as three strings.
 */
package com.mm1373232378.android;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

class BannerAd implements Parcelable {
	public static final Parcelable.Creator CREATOR = new BannerAdCreator();

	final String creativeid;
	final String text;
	final String url;

	BannerAd(JSONObject json) {
		creativeid = json.optString("creativeid");
		text = json.optString("text");
		url = json.optString("url");
	}

	/**
	 * Reads in the same order writeToParcel writes; reordering either side would swap fields.
	 */
	BannerAd(Parcel parcel) {
		creativeid = parcel.readString();
		text = parcel.readString();
		url = parcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(creativeid);
		parcel.writeString(text);
		parcel.writeString(url);
	}
}
