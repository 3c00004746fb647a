/*
 * Presents a full-screen list popup of HashMap rows, showing each row's company_name, and reports
 * the tapped row's position to a listener after dismissing itself. The str argument picks both the
 * popup layout and, through the inner adapter, the row layout, so one class serves three screens.
 * The adapter keeps the caller's list rather than a copy of it. Tapping tv1 or the area above the
 * list closes the window without notifying the listener.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.view.FixItemListView;

import java.util.HashMap;
import java.util.List;

/**
 * 列表选择弹窗
 */
public class PoPuHMspxx extends PopupWindow {

	protected DisplayMetrics mDisplayMetrics;
	protected Resources res;
	private View mMenuView;
	private List<HashMap> mHMspxx;
	public MyAdapter adapter;
	private FixItemListView list;
	private Context context;
	/**
	 * Screen key read by both the constructor and the adapter's getView, so it must stay fixed for
	 * the life of the popup.
	 */
	private String str;
	public PoPuHMspxx(Activity context,String str,List<HashMap> HMspxx) {
		super(context);
		this.context=context;
		this.str=str;
		this.mHMspxx=HMspxx;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// str must be Tab1, MerchantInstallation or Inventory2Add; with any other value mMenuView
		// stays null and the view lookups below fail.
		if(str.equals("Tab1")){
			mMenuView = inflater.inflate(R.layout.popuhmspxx, null);

		}

		if(str.equals("MerchantInstallation")){
			mMenuView = inflater.inflate(R.layout.addressmaintenancepopuhmspxx, null);
		}

		if(str.equals("Inventory2Add")){
			mMenuView = inflater.inflate(R.layout.inventory2addpopuhmspxx, null);
		}
		
		ScreenAdapterTools.getInstance().loadView(mMenuView);

		list = mMenuView.findViewById(R.id.list);
		adapter = new MyAdapter(context);
		// The adapter needs its list before it is attached, because getCount reads mTitles.size()
		// as soon as the list view asks for rows.
		adapter.SetData(this.mHMspxx);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is dismissed before the listener runs, so the listener can open
				// another popup without this one still on screen.
				PoPuHMspxx.this.dismiss();

				if (listener != null) {
					listener.onPopupWindowItemClick(position);

				}
			}
		});


		//设置弹窗的View
		this.setContentView(mMenuView);
		//设置弹窗的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹窗的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		//设置弹窗可点击
		this.setFocusable(true);
		//设置弹窗动画效果
		this.setAnimationStyle(R.style.AppTheme);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		//设置弹窗的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Uses the top of the list as the boundary: a finger lifted above it closes the
				// popup, and touches are consumed whether or not they close it.
				int top = mMenuView.findViewById(R.id.list).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});

		// The constructor needs every chosen layout to have a tv1 view; tapping it only dismisses,
		// with no listener call.
		tv1 = (TextView) mMenuView.findViewById(R.id.tv1);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PoPuHMspxx.this.dismiss();
			}
		});
	}



	//--------------------------------------------------
	//    Public
	//--------------------------------------------------
	public void setOnPopupWindowClickListener(OnPopupWindowClickListener lis) {

		this.listener = lis;
	}

	//--------------------------------------------------
	//    interface
	//--------------------------------------------------
	/**
	 * 返回事件
	 */
	public interface OnPopupWindowClickListener {
		public abstract void onPopupWindowItemClick(int position);
	}

	OnPopupWindowClickListener listener;
	TextView tv1;
	TextView tv2;

	public class MyAdapter extends BaseAdapter {


		private List<HashMap> mTitles;
		private LayoutInflater mInflater;
		private Context mContext;


		public MyAdapter(Context context) {
			mContext = context;
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Stores the caller's list by reference, so changes to that list show up after a
		 * notifyDataSetChanged call.
		 */
		public void SetData(List<HashMap> list) {
			mTitles = list;
		}

		@Override
		public int getCount() {
			return mTitles.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position, matching the plain position the
			// click listener passes on.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PoPuHMspxx.MyAdapter.ViewHolder holder;
			if (convertView == null) {
				holder = new PoPuHMspxx.MyAdapter.ViewHolder();
				// Only MerchantInstallation rows inflate a layout with an image and set
				// holder.img; other rows leave it null, which the image step below relies on.
				if(str.equals("MerchantInstallation")){

					convertView = mInflater.inflate(R.layout.popuhmspxxitem, null);
					ScreenAdapterTools.getInstance().loadView(convertView);
					holder.tvname = convertView.findViewById(R.id.tv);
					holder.img = convertView.findViewById(R.id.img);
					convertView.setTag(holder);
				}else{

					convertView = mInflater.inflate(R.layout.tab1popuitem, null);
					ScreenAdapterTools.getInstance().loadView(convertView);
					holder.tvname = convertView.findViewById(R.id.tv);
					convertView.setTag(holder);
				}
			} else {
				holder = (PoPuHMspxx.MyAdapter.ViewHolder) convertView.getTag();
			}

			// A missing company_name sets an empty string, so a reused row never keeps the
			// previous row's name.
			if (mTitles.get(position).get("company_name") != null) {
				holder.tvname.setText(mTitles.get(position).get("company_name").toString());
			} else {
				holder.tvname.setText("");
			}

			// 只有MerchantInstallation的条目带图片
			if (holder.img != null) {
				// Rows alternate images: odd positions such as 1 and 3 get companysettingimg1, and
				// even positions such as 0 and 2 get companysettingimg2.
				if (position % 2 != 0) {
					holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg1));
				} else {
					holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg2));
				}
			}

			return convertView;
		}

		private class ViewHolder {
			private TextView tvname;
			private ImageView img;
		}

	}


}
