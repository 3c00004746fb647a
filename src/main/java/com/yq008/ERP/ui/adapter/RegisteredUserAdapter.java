/*
 * Fills an AdapterView list of registered users from a list of string-keyed maps, inflating one
 * row layout per recycled view and caching its widgets in a ViewHolder. setData supplies both the
 * rows and a mode string. On every call, getView reads that mode to decide which controls are
 * visible and which click listeners are wired, then copies the map values into the row. Clicks are
 * forwarded with the row position to listeners the host registers through the setters. setData and
 * those setters must be called before the list is drawn.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class RegisteredUserAdapter extends BaseAdapter {
	private Context mContext;
	private List<HashMap> mTitles;
	private LayoutInflater mInflater;
	/**
	 * Mode string. getView recognizes "btn1", "btn2" and "btn3", and it must be non-null once rows
	 * are drawn because equals is called on it.
	 */
	private String Identification;

	private OnItemClickListener mOnItemClickListener;// 数据整个布局点击
	/**
	 * Receives clicks on but_tv1, which is wired only in "btn2" mode.
	 */
	private OnItemscanClickListener mOnItemscanClickListener;
	/**
	 * Receives clicks on but_tv2, which is wired only in "btn2" mode.
	 */
	private OnItemCancelClickListener mOnItemCancelClickListener;
	private OnItemOneClickListener onItemOneClickListener;
	/**
	 * Receives clicks on tv_button2, which is wired in every mode.
	 */
	private OnItemTowClickListener onItemTowClickListener;

	public RegisteredUserAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the list reference and the mode without notifying observers, so a list already on
	 * screen redraws only after notifyDataSetChanged is called.
	 */
	public void setData(List<HashMap> titles, String mIdentification) {
		this.mTitles = titles;
		this.Identification = mIdentification;
	}

	/**
	 * Requires setData first, since a null list throws here.
	 */
	@Override
	public int getCount() {
		return mTitles.size() ;
	}

	/**
	 * Returns the position boxed as an Integer, not the row's map.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the tag returns the
		// cached widgets. Recycled rows therefore carry the visibility, text and listeners from
		// their last bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.registereduseradapter,null);
			// Applied once per newly inflated row, before its widgets are looked up.
			ScreenAdapterTools.getInstance().loadView(convertView);

			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			holder.but_tv1 = (TextView) convertView.findViewById(R.id.but_tv1);
			holder.but_tv2 = (TextView) convertView.findViewById(R.id.but_tv2);
			holder.heat = (CircleImageView) convertView.findViewById(R.id.heat);
			holder.ll_tv = (LinearLayout) convertView.findViewById(R.id.ll_tv);
			holder.ll_checkbox = (LinearLayout) convertView.findViewById(R.id.ll_checkbox);
			holder.ll_button = (LinearLayout) convertView.findViewById(R.id.ll_button);
			holder.tv_button2 = (LinearLayout) convertView.findViewById(R.id.tv_button2);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final alias captured by the click listeners, so the row-click callback receives this
		// row's own CheckBox.
		final ViewHolder holder1 = holder;

		// Mode "btn1": the whole row (ll_tv) is clickable and reports the position plus its
		// CheckBox. The checkbox area is hidden, and both text buttons are made invisible but keep
		// their space.
		if (Identification.equals("btn1")) {
			holder.ll_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks that ButtonUtils reports as a fast repeat for this view id are
					// dropped, and a missing listener is skipped silently.
					if (!ButtonUtils.isFastDoubleClick(v.getId())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.onItemClick(position, holder1.checkbox);
						}
					}
				}
			});
			holder.ll_checkbox.setVisibility(View.GONE);
			holder.but_tv1.setVisibility(View.INVISIBLE);
			holder.but_tv2.setVisibility(View.INVISIBLE);
			// Clears any listener that a recycled "btn2" row left on but_tv1.
			holder.but_tv1.setOnClickListener(null);
			holder.ll_button.setVisibility(View.VISIBLE);
		} else if (Identification.equals("btn2")) {
			// Mode "btn2": row clicks are removed. Instead, but_tv1 goes to the scan listener and
			// but_tv2 goes to the cancel listener, while tv4 and ll_button are hidden.
			holder.ll_checkbox.setVisibility(View.GONE);
			holder.but_tv1.setVisibility(View.VISIBLE);
			holder.but_tv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ButtonUtils.isFastDoubleClick(v.getId())) {
						if (mOnItemscanClickListener != null) {
							mOnItemscanClickListener.onItemClick(position);
						}
					}
				}
			});
			holder.but_tv2.setVisibility(View.VISIBLE);
			holder.but_tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ButtonUtils.isFastDoubleClick(v.getId())) {
						if (mOnItemCancelClickListener != null) {
							mOnItemCancelClickListener.onItemClick(position);
						}
					}
				}
			});
			holder.tv4.setVisibility(View.INVISIBLE);
			holder.ll_tv.setOnClickListener(null);
			holder.ll_button.setVisibility(View.GONE);
		} else if (Identification.equals("btn3")) {
			// Mode "btn3": same as "btn1", but with the checkbox area shown, so the CheckBox
			// passed on a row click is visible.
			holder.ll_button.setVisibility(View.VISIBLE);
			holder.but_tv1.setVisibility(View.INVISIBLE);
			holder.but_tv2.setVisibility(View.INVISIBLE);
			holder.ll_checkbox.setVisibility(View.VISIBLE);
			holder.ll_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ButtonUtils.isFastDoubleClick(v.getId())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.onItemClick(position, holder1.checkbox);
						}
					}
				}
			});
		}

		// Wired in every mode and, unlike the other buttons, without the fast-double-click check.
		holder.tv_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemTowClickListener != null) {
					onItemTowClickListener.onItemClick(position);
				}
			}
		});

		// Each field below is set only when its key holds a non-null value; otherwise the TextView
		// or image keeps whatever a recycled row last showed.
		if (mTitles.size() > 0) {
			if (mTitles.get(position).get("username") != null) {// 用户名称
				holder.tv1.setText(mTitles.get(position).get("username").toString());
			}

			if (mTitles.get(position).get("user_phone") != null) {// 用户电话
				holder.tv2.setText(mTitles.get(position).get("user_phone").toString());
			}

			// tv3 depends on the mode: it shows group_name in "btn1" and "btn3" and add_date in
			// "btn2". For example, a "btn2" row with add_date present shows the date, not the
			// group.
			if (Identification.equals("btn1") || Identification.equals("btn3")) {
				if (mTitles.get(position).get("group_name") != null) {// 用户组名
					holder.tv3.setText(mTitles.get(position).get("group_name").toString());
				}
			}

			if (Identification.equals("btn2")) {
				if (mTitles.get(position).get("add_date") != null) {// 注册日期
					holder.tv3.setText(mTitles.get(position).get("add_date").toString());
				}
			}

			if (mTitles.get(position).get("user_role_name") != null) {// 用户角色
				holder.tv4.setText(mTitles.get(position).get("user_role_name").toString());
			}

			// The avatar loads centre-cropped, with act_heart2 shown on error. It bypasses Glide's
			// memory and disk caches, so each bind fetches the URL again.
			if (mTitles.get(position).get("avator_url") != null) {// 用户头像
				RequestOptions requestOptions = new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.act_heart2));
				Glide.with(mContext).load(mTitles.get(position).get("avator_url").toString())
					.apply(requestOptions)//中心处理,错误占位
					.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//不缓存
						.into(holder.heat);
			}
		}
		return convertView;
	}

	// 列表项点击监听接口(带复选框)
	public interface OnItemClickListener {
		/**
		 * Row-click callback that carries the row's CheckBox along with its position.
		 */
		void onItemClick(int position, CheckBox mCheckBox);
	}

	public interface OnItemscanClickListener {
		void onItemClick(int position);
	}

	public interface OnItemCancelClickListener {
		void onItemClick(int position);
	}

	public interface OnItemOneClickListener {
		void onItemClick(int position);
	}

	public interface OnItemTowClickListener {
		void onItemClick(int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setOnItemscanClickListener(OnItemscanClickListener mOnItemscanClickListener) {
		this.mOnItemscanClickListener = mOnItemscanClickListener;
	}

	public void setOnItemCancelClickListener(OnItemCancelClickListener mOnItemCancelClickListener) {
		this.mOnItemCancelClickListener = mOnItemCancelClickListener;
	}

	public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
		this.onItemOneClickListener = onItemClickListener;
	}

	public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
		this.onItemTowClickListener = onItemClickListener;
	}

	/**
	 * Widget cache stored as the row view's tag, created once per inflated row.
	 */
	private static class ViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView but_tv1;
		private TextView but_tv2;
		private CircleImageView heat;
		private CheckBox checkbox;
		public LinearLayout tv_button2;//按钮
		public LinearLayout ll_tv;//列表项
		public LinearLayout ll_checkbox;//checkbox
		public LinearLayout ll_button;//按钮线性布局
	}
}
