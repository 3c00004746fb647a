/*
 * Rebuilds ParcelableList instances from a Parcel and sizes typed arrays, serving as
 * ParcelableList.CREATOR.
 */
package cn.melsavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableListCreator implements Parcelable.Creator<ParcelableList> {
	@Override
	public ParcelableList createFromParcel(Parcel source) {
		return new ParcelableList(source);
	}

	@Override
	public ParcelableList[] newArray(int size) {
		return new ParcelableList[size];
	}
}
