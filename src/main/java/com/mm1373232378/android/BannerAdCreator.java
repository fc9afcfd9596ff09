package com.mm1373232378.android;

import android.os.Parcel;

final class BannerAdCreator implements android.os.Parcelable.Creator {

	public BannerAd fromParcel(Parcel parcel) {
		return new BannerAd(parcel);
	}

	public BannerAd[] newBannerAdArray(int i1) {
		return new BannerAd[i1];
	}

	public Object createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	public Object[] newArray(int i1) {
		return newBannerAdArray(i1);
	}

}
