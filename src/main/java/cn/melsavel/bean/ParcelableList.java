/*
 * Carries a list of maps across a Parcel. writeToParcel writes the list, and the Parcel
 * constructor, reached through CREATOR, reads it back in the same order.
 */
package cn.melsavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParcelableList implements Parcelable {
	public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelableListCreator();
	private List<Map> datas;

	protected ParcelableList(Parcel in) {
		datas = new ArrayList<>();
		// Map's class loader is used to resolve the elements read from the parcel.
		in.readList(datas, Map.class.getClassLoader());
	}

	public ParcelableList(List<Map> datas) {
		this.datas = datas;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<Map> getDatas() {
		return datas;
	}

	public void setDatas(List<Map> datas) {
		this.datas = datas;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.datas);
	}
}
