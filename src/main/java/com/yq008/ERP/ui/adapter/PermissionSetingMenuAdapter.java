/*
 * Creates the holders for a SimpleRecyclerAdapter of Tab1RecyclerViewData. Each row's own viewType
 * picks between a content layout bound to RecyclerViewAdapterBaseFive and a heading layout bound
 * to RecyclerViewAdapterBaseSix, and the new view goes through ScreenAdapterTools before the
 * holder is built.
 */
package com.yq008.ERP.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseFive;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseSix;

public class PermissionSetingMenuAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData>{

	@Override
	public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Only the value 1 selects the content layout; any other viewType, including 0 or 2, gets
		// the top2 layout.
		if(viewType==1)
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permissionsetingmenuadapter_content,parent ,false);
			ScreenAdapterTools.getInstance().loadView(view);
			return new RecyclerViewAdapterBaseFive(view,this);
		}
		else
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permissionsetingmenuadapter_top2,parent ,false);
			ScreenAdapterTools.getInstance().loadView(view);
			return new RecyclerViewAdapterBaseSix(view,this);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the data's viewType unchanged, so whatever the data sets there decides the
		// branch in onCreateViewHolder.
		Tab1RecyclerViewData index =  mListData.get(position);
		return  index.viewType;
	}



}
