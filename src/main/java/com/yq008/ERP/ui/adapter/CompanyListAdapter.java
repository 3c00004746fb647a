/*
 * Backs a ListView of companies from a list of maps. getView reuses row views through a tagged
 * holder and writes the company_name and company_type_name entries into two text views. It hands
 * company_logo to SetNetwork, which loads it with Glide into a circular image. The map list is set
 * by setData and must be present before the ListView asks for a count.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class CompanyListAdapter extends BaseAdapter {
	private List<HashMap>  mTitles;
	private LayoutInflater mInflater;
	private Context mContext;
    RequestOptions options;
	public CompanyListAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setData(List<HashMap>  titles){
		mTitles=titles;
	}
	@Override
	public int getCount() {
		// Throws if setData was never called.
		return mTitles.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the row map, so callers must read row data from
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a fresh row is inflated and given a holder; a recycled convertView brings its
		// holder back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the inflater does not apply layout params from the
			// row's root element.
			convertView = mInflater.inflate(R.layout.companylistadapteritem,
					null);
			ScreenAdapterTools.getInstance().loadView(convertView);

			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.img = (CircleImageView) convertView.findViewById(R.id.img);
			// 将Holder存储到convertView中
			convertView.setTag(holder);
		} else {
			// 从convertView中获取Holder
			holder = (ViewHolder) convertView.getTag();
		}
		// 加载数据
		if (mTitles.size() > 0) {
			// A missing or null value writes an empty string, which also clears text left over
			// from a recycled row.
			if (mTitles.get(position).get("company_name") != null) {
				holder.tv1.setText(mTitles.get(position).get("company_name")
						.toString());
			}else {
				holder.tv1.setText("");
			}
			if (mTitles.get(position).get("company_type_name") != null) {
				holder.tv2.setText(mTitles.get(position).get("company_type_name").toString());

			}else {
				holder.tv2.setText("");
			}
			Object logo = mTitles.get(position).get("company_logo");
			// Always passes 80×80, so SetNetwork takes its override branch; a missing logo passes
			// null as the URL.
			SetNetwork(R.drawable.company_logo,80,80,logo != null ? logo.toString() : null,holder.img);

	}

		return convertView;
	}

	private static class ViewHolder {
		private TextView tv1;
		private TextView tv2;
		private CircleImageView img;


	}
	/**
	 * When overridew is above 0, the image is resized to overridew×overrideh and only the decoded
	 * resource is cached on disk. Zero or less keeps the source size and disables disk caching.
	 * Both paths skip the memory cache and use ph as placeholder and error image, and each call
	 * overwrites the shared options field.
	 */
	private void SetNetwork(int ph, int overridew, int overrideh, String url, ImageView img) {
		if (overridew>0) {
			options = new RequestOptions()
					.placeholder(ph)                //设置占位图
					.override(overridew,overrideh)
					.fitCenter()//填充imageView
					.dontAnimate()
					.error(mContext.getResources().getDrawable(ph));       //设置错误图片
			Glide.with(mContext)
					.load(url)
					.apply(options)
					.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE) )//关闭内存缓存
					.into(img);
		}
		else {
			options = new RequestOptions()
					.placeholder(ph)                //设置占位图
					.fitCenter()//填充imageView
					.dontAnimate()
					.error(mContext.getResources().getDrawable(ph));       //设置错误图片
			Glide.with(mContext)
					.load(url)
					.apply(options)
					.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//关闭缓存
					.into(img);
		}
	}

	/** Listener **/

	private OnItemClickListener mOnItemClickListener;
	public interface OnItemClickListener
	{
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener)
	{
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
