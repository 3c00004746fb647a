/*
 * Binds a list of HashMap records to the layout given to the constructor through CommonAdapter,
 * only passing each row's view to ScreenAdapterTools and binding no data per row.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

import cn.melsavel.adapter.CommonAdapter;
import cn.melsavel.adapter.ViewHolder;

import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

/**
 * 补单 时间轴
 */

public class Locomotive_data_uploadNextAdapter extends CommonAdapter<HashMap> {

    public Locomotive_data_uploadNextAdapter(Context context, List<HashMap> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public Locomotive_data_uploadNextAdapter(Context context, List<HashMap> mDatas, int layoutId, boolean isLoadMore) {
        super(context, mDatas, layoutId, isLoadMore);
    }

    /**
     * Runs for each row; the item and position are not read, so row content comes from the layout
     * alone.
     */
    @Override
    public void getView(ViewHolder viewHolder, HashMap item, int position) {
        ScreenAdapterTools.getInstance().loadView(viewHolder.getConvertView());
    }
}
