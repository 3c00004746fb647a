/*
 * Feeds a ListView with commodity rows, each a HashMap whose values for nine fixed keys are shown
 * as text in nine TextViews. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag. It blanks every field, fills the ones present, and rebinds three clickable areas to three
 * separately settable listeners. The ll_img1 area reports to the OnItemscanClickListener, ll_img2
 * to the OnItemClickListener and ll_img3 to the OnItem3ClickListener, each with the clicked view
 * and the row position. setData stores the list reference without notifying the list view.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;

public class CommodityListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * Each row map is read by key and its values are turned into text with toString, so values of
     * any type can be shown. getCount reads this list's size, so setData must be called before the
     * adapter is used.
     */
    private List<HashMap> mTitles;

    public CommodityListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<HashMap> titles) {
        this.mTitles = titles;
    }


    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map, so code calling getItem gets an
        // Integer and must look the row up in the data list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout_ attributes are not resolved against
            // the list. The child views are looked up once here and cached in the holder stored as
            // the view's tag.
            convertView = mInflater.inflate(R.layout.commoditylistadapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            holder.tv7 = (TextView) convertView.findViewById(R.id.tv7);
            holder.tv8 = (TextView) convertView.findViewById(R.id.tv8);
            holder.tv9 = (TextView) convertView.findViewById(R.id.tv9);
            holder.ll_img1 = (LinearLayout) convertView.findViewById(R.id.ll_img1);
            holder.ll_img2 = (LinearLayout) convertView.findViewById(R.id.ll_img2);
            holder.ll_img3 = (LinearLayout) convertView.findViewById(R.id.ll_img3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A key that is missing or null leaves its text view empty, so a recycled row does not
        // show the previous row's value for that field.
        if (mTitles.size() > 0) {
            holder.tv1.setText("");
            holder.tv2.setText("");
            holder.tv3.setText("");
            holder.tv4.setText("");
            holder.tv5.setText("");
            holder.tv6.setText("");
            holder.tv7.setText("");
            holder.tv8.setText("");
            holder.tv9.setText("");
            // Keys map to views in fixed order: sp_no to tv1, sp_pzwh to tv2, sp_name to tv3,
            // sp_tymc to tv4, manufactor to tv5, sp_unit to tv6, sp_gg to tv7, sp_price_lsj to tv8
            // and kcsl to tv9. For example, a row holding only sp_name "A" and kcsl 5 shows "A" in
            // tv3, "5" in tv9 and blanks elsewhere.
            if (mTitles.get(position).get("sp_no") != null) {
                holder.tv1.setText(mTitles.get(position).get("sp_no").toString());
            }
            if (mTitles.get(position).get("sp_pzwh") != null) {
                holder.tv2.setText(mTitles.get(position).get("sp_pzwh").toString());
            }
            if (mTitles.get(position).get("sp_name") != null) {
                holder.tv3.setText(mTitles.get(position).get("sp_name").toString());
            }
            if (mTitles.get(position).get("sp_tymc") != null) {
                holder.tv4.setText(mTitles.get(position).get("sp_tymc").toString());
            }
            if (mTitles.get(position).get("manufactor") != null) {
                holder.tv5.setText(mTitles.get(position).get("manufactor").toString());
            }
            if (mTitles.get(position).get("sp_unit") != null) {
                holder.tv6.setText(mTitles.get(position).get("sp_unit").toString());
            }
            if (mTitles.get(position).get("sp_gg") != null) {
                holder.tv7.setText(mTitles.get(position).get("sp_gg").toString());
            }
            if (mTitles.get(position).get("sp_price_lsj") != null) {
                holder.tv8.setText(mTitles.get(position).get("sp_price_lsj").toString());
            }
            if (mTitles.get(position).get("kcsl") != null) {
                holder.tv9.setText(mTitles.get(position).get("kcsl").toString());
            }

            final ViewHolder holder1 = holder;

            // Listeners are set again on every getView call, replacing those from the view's
            // previous use. Each captures this call's position, so a recycled view reports the row
            // it now shows rather than the one it was created for.
            holder.ll_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click that ButtonUtils.isFastDoubleClick flags is dropped; the key is the
                    // layout id of ll_img1, which is the same for this area in every row.
                    if (ButtonUtils.isFastDoubleClick(holder1.ll_img1.getId())) {
                        return;
                    }
                    // With no scan listener set, the click is silently ignored; the same holds for
                    // the other two areas.
                    if (mOnItemscanClickListener != null) {
                        mOnItemscanClickListener.onItemClick(view, position);
                    }
                }
            });

            holder.ll_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isFastDoubleClick(holder1.ll_img2.getId())) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });

            holder.ll_img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isFastDoubleClick(holder1.ll_img3.getId())) {
                        return;
                    }
                    if (mOnItem3ClickListener != null) {
                        mOnItem3ClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        return convertView;
    }

    private static class ViewHolder {
        /**
         * tv1 to tv9 follow the key order used in getView; ll_img1 to ll_img3 are the three click
         * areas, each tied to its own listener.
         */
        private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;

        private LinearLayout ll_img1, ll_img2, ll_img3;

    }

    /**
     * Receives ll_img2 clicks; while null, those clicks do nothing.
     */
    private CommodityListAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(CommodityListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives ll_img1 clicks; while null, those clicks do nothing.
     */
    private CommodityListAdapter.OnItemscanClickListener mOnItemscanClickListener;

    public interface OnItemscanClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Despite its parameter name, this sets the listener for ll_img1, not the one stored by
     * setOnItemClickListener.
     */
    public void setOnItemscanClickListener(CommodityListAdapter.OnItemscanClickListener mOnItemClickListener) {
        this.mOnItemscanClickListener = mOnItemClickListener;
    }

    /**
     * Receives ll_img3 clicks; while null, those clicks do nothing.
     */
    private CommodityListAdapter.OnItem3ClickListener mOnItem3ClickListener;

    public void setOnItem3ClickListener(CommodityListAdapter.OnItem3ClickListener l) {
        this.mOnItem3ClickListener = l;
    }

    public interface OnItem3ClickListener {
        public void onItemClick(View view, int position);
    }

}
