/*
 * Backs a multi-select popup list of storage locations. Each row shows an item's name with the
 * suffix 货位 and a checkbox that mirrors the item's ischoose flag. Rows never change the selection
 * themselves. A tap on a row's layout passes the double-click filter and is then handed, as a
 * position, to the listener set by setOnPopupWindowClickListener, so any change of choice has to
 * come from outside. setData must run before the list asks for its count, because getCount reads
 * the list directly.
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

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BottompopuMultipleSelectionActData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;
import java.util.List;

public class BottompopuMultipleSelectionActAdapter extends BaseAdapter {

    ViewHolder vHolder;
    List<BottompopuMultipleSelectionActData> aboutData;
    private LayoutInflater mInflater;

    public BottompopuMultipleSelectionActAdapter(Context act) {
        mInflater = LayoutInflater.from(act);
    }

    public void setData(LinkedList<BottompopuMultipleSelectionActData> maboutData) {
        this.aboutData = maboutData;
    }

    @Override
    public int getCount() {
        return aboutData.size();
    }

    @Override
    public Object getItem(int i) {
        return aboutData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        vHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.bottompopumultipleselectionpopuitem, null);
            ScreenAdapterTools.getInstance().loadView(view);
            vHolder = new ViewHolder();
            vHolder.tv1 = (TextView) view.findViewById(R.id.tv1);
            vHolder.ll_tv1 = (LinearLayout) view.findViewById(R.id.ll_tv1);
            vHolder.checkbox1 = (CheckBox) view.findViewById(R.id.checkbox1);
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }

        // For an item named A3, the row reads A3货位.
        vHolder.tv1.setText(aboutData.get(i).getName() + "货位");

        // The checkbox is set on every bind, in both directions, because a recycled row still
        // holds the checked state of the item it showed before.
        if (aboutData.get(i).ischoose()) {
            vHolder.checkbox1.setChecked(true);
        } else {
            vHolder.checkbox1.setChecked(false);
        }

        // A new listener replaces the old one on each bind, so the captured i always matches the
        // item this row now shows.
        vHolder.ll_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//判断按钮是否快速点击
                    // If no listener is set, taps are silently ignored.
                    if (listener != null) {
                        listener.onPopupWindowItemClick(i);
                    }
                }
            }
        });
        return view;
    }

    /**
     * 使用接口，在PopupWindow中的按钮点击事件交由外界处理
     */
    OnPopupWindowClickListener listener;

    /**
     * 按钮点击事件对外的接口
     */
    public interface OnPopupWindowClickListener {
        /**
         * 按钮的点击事件
         *
         * @param position 被点击条目的位置
         */
        public void onPopupWindowItemClick(int position);
    }

    //按钮点击事件对外的接口
    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        public TextView tv1;
        public LinearLayout ll_tv1;
        public CheckBox checkbox1;
    }


}
