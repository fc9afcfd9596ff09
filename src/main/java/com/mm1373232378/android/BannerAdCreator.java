/*
 * Parcelable creator that rebuilds BannerAd objects from a parcel; the generic createFromParcel
 * and newArray delegate to the typed helpers.
 */
package com.mm1373232378.android;

import android.os.Parcel;

final class BannerAdCreator implements android.os.Parcelable.Creator {

	public BannerAd fromParcel(Parcel parcel) {
		return new BannerAd(parcel);
	}

	public BannerAd[] newBannerAdArray(int size) {
		return new BannerAd[size];
	}

	public Object createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	public Object[] newArray(int size) {
		return newBannerAdArray(size);
	}

}
