/*
 * Shows a list of InventoryAdapterData rows, each with item fields in five text views, a computed
 * difference in a sixth and a checkbox mirroring the item's checked flag. Data is appended through
 * setDatas, which refreshes the list, and getView reuses rows via a ViewHolder tag while rebinding
 * text, checkbox state and click handlers on every call. Clicks on the tv5 container and on the
 * checkbox go to two separate listeners with the bound position, each skipped when
 * ButtonUtils.isFastDoubleClick returns true for that view's id.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.icu.math.BigDecimal;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.InventoryAdapterData;
import com.yq008.ERP.util.ButtonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter and only ever appended to; it starts empty, so getCount is zero before
     * any data arrives.
     */
    private List<InventoryAdapterData> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnCheckboxClickListener mOnCheckboxClickListener;

    public InventoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces: calling it twice with the same three items leaves six rows.
     * The raw List is added unchecked, so its elements must be InventoryAdapterData or the casts
     * made when getView reads them throw a ClassCastException.
     */
    public void setDatas(List datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Requires API level N because it calls sub, whose BigDecimal comes from android.icu.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inventoryadapteritem, parent, false);
             /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            mViewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            mViewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            mViewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            mViewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            mViewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            mViewHolder.ll_tv5 = (LinearLayout) convertView.findViewById(R.id.ll_tv5);
            mViewHolder.mCbCheckbox = (CheckBox) convertView.findViewById(R.id.mCbCheckbox);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the checkbox explicitly so a recycled row never keeps the previous
        // item's checked state.
        if (mDatas.get(position).isChecked()) {
            mViewHolder.mCbCheckbox.setChecked(true);
        } else {
            mViewHolder.mCbCheckbox.setChecked(false);
        }
        mViewHolder.tv1.setText(mDatas.get(position).getPch());
        mViewHolder.tv2.setText(mDatas.get(position).getPh_date());
        mViewHolder.tv3.setText(mDatas.get(position).getYxqz_date());
        mViewHolder.tv4.setText(mDatas.get(position).getPcsl());
        mViewHolder.tv5.setText(mDatas.get(position).getPcsl_pd());
        // Empty or unparseable text counts as 0, e.g. getPcsl_pd "12.5" and getPcsl "10" give
        // "2.5000", while getPcsl_pd "" and getPcsl "3" give "-3.0000".
        mViewHolder.tv6.setText(sub(convertToDouble(mDatas.get(position).getPcsl_pd(), 0), convertToDouble(mDatas.get(position).getPcsl(), 0)));

        final ViewHolder finalMViewHolder = mViewHolder;
        // Listeners are replaced on every bind so each captures the position of the current
        // binding rather than the one the row was created for.
        mViewHolder.ll_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(finalMViewHolder.ll_tv5.getId())) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
        mViewHolder.mCbCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; the item's checked flag is not changed here, so after the next
                // bind the box shows whatever isChecked returns.
                if (!ButtonUtils.isFastDoubleClick(finalMViewHolder.mCbCheckbox.getId())) {
                    if (mOnCheckboxClickListener != null) {
                        mOnCheckboxClickListener.onItemClick(v, position);
                    }
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        LinearLayout ll_tv5;
        CheckBox mCbCheckbox;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnCheckboxlickListener(OnCheckboxClickListener onCheckboxClickListener) {
        this.mOnCheckboxClickListener = onCheckboxClickListener;
    }

    public interface OnCheckboxClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * 相减过程
     *
     * @param v1
     * @param v2
     * @return 返回差值 v1-v2
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String sub(double v1, double v2) {
        // The pattern pads to exactly four decimals and rounds longer results with DecimalFormat's
        // default half-even mode.
        DecimalFormat df = new DecimalFormat("0.0000");//格式化小数，不足的补0
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The difference is turned back into a double before formatting, so 1.5 minus 0.25 is
        // formatted from 1.25 and returned as "1.2500".
        return df.format(b1.subtract(b2).doubleValue());  //返回String类型
    }

    /**
     * Returns defaultValue for null, empty or unparseable text and the parsed value otherwise,
     * e.g. "7" gives 7.0 and "abc" gives the default.
     */
    public static double convertToDouble(String number, double defaultValue) {
        if (!TextUtils.isEmpty(number)) {
            try {
                defaultValue = Double.parseDouble(number);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }
}
