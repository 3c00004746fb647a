/*
 * Feeds pages to an image carousel. Each page is an ImageView that is created once and reused
 * through its tag. Its picture is the cover URL of a BannerBean1, loaded with Glide. With infinite
 * looping on, the pager sees Integer.MAX_VALUE pages and positions wrap onto the list by modulo;
 * looping is off until setInfiniteLoop(true) is called. The width and height given to the
 * constructor decide whether Glide resizes the image and keeps it on disk.
 */
package com.yq008.ERP.ui.adapter.VpAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.BannerBean1;

import java.util.List;

/**
 * 首页的轮播图
 */
public class ImageHomeAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<BannerBean1> list;
	/**
	 * Taken once in the constructor, so later additions to or removals from the list do not change
	 * getCount or the wrap-around.
	 */
	private int size;
	private boolean isInfiniteLoop;
	int viewW;
	int viewH;
	/**
	 * Rebuilt on every load in SetNetwork, so it only holds the options of the most recent
	 * request.
	 */
	RequestOptions options;

	public ImageHomeAdapter(Context mContext, List<BannerBean1> mListForB, int mviewW, int mviewH) {
		this.context = mContext;
		this.list = mListForB;
		size = list.size();
		viewW = mviewW;
		viewH = mviewH;
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : size;
	}

	private int getPosition(int position) {
		// Looping maps large pager positions back onto the list, e.g. size 3 and position 7 give
		// index 1.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			holder.imageView = new ImageView(context);
			view = holder.imageView;
			// The holder is stored under a resource id key, and the branch below reads it back
			// with the same key.
			view.setTag(R.string.app_name, holder);
		} else {
			holder = (ViewHolder) view.getTag(R.string.app_name);
		}

		// The item at the pager position supplies another index, and that entry's cover is shown;
		// e.g. if item 0 returns 2, page 0 shows item 2's cover. The index must lie within the
		// list.
		int j = list.get(getPosition(position)).getPoition();
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		SetNetwork(R.drawable.scimg3, viewW, viewH, list.get(j).getCover(), holder.imageView);

		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns the adapter itself, so the call can be chained onto construction.
	 */
	public ImageHomeAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	private static class ViewHolder {

		ImageView imageView;
	}

	// 使用Glide框架设置图片网略

	private void SetNetwork(int placeholder, int mWidth, int mHigh, String imgUrl, ImageView imageView) {
		// 给Glide设置占位图
		// 需要在xml中 将 imaGview 的 ScaleType属性设置为 fixXY 不然图片可能会拉伸
		if (mWidth > 0) {
			// A positive width asks Glide for an image sized to width by height and keeps the
			// decoded resource on disk. Otherwise the image loads at its own size with no disk
			// cache. Both branches skip the memory cache and show the placeholder while loading
			// and on error.
			options = new RequestOptions().placeholder(placeholder)
					// 指定加载图片的大小
					.override(mWidth, mHigh)
					// 设置图片的缩放类型
					.fitCenter()// 中心等比例缩放
					// 不使用动画
					.dontAnimate()
					// 请求错误的占位图
					.error(context.getResources().getDrawable(placeholder));

			Glide.with(context).load(imgUrl).apply(options)
					// 关闭内存缓存
					// 硬盘缓存
					.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
					// 该方法返回的是Target，into内部会调用imageView.setImageBitmap(resource); 设置图片
					.into(imageView);
		} else {
			options = new RequestOptions().placeholder(placeholder)
					// 设置图片的缩放类型
					.fitCenter()// 中心等比例缩放
					// 不使用动画
					.dontAnimate()
					// 请求错误的占位图
					.error(context.getResources().getDrawable(placeholder));

			Glide.with(context).load(imgUrl).apply(options)
					// 关闭内存缓存
					// 硬盘缓存
					.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
					// 该方法返回的是Target，into内部会调用imageView.setImageBitmap(resource); 设置图片
					.into(imageView);
		}
	}

}
