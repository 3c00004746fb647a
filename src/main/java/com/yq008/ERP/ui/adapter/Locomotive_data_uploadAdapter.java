/*
 * Feeds a ListView with one row per HashMap record passed to setData, filling six text fields and
 * three icons from string keys, each value read through toString. getView inflates a row and
 * caches its child views in a ViewHolder only when no recycled view is given. On every call it
 * rebinds all fields and blanks any view whose value is missing or empty, so a recycled row shows
 * nothing from its earlier record. Taps on the three icons go to three separate listeners set from
 * outside, each filtered by ButtonUtils.isFastDoubleClick and skipped while that listener is null.
 * setData must run before the list asks for a count.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 补单申请单据列表
 */

public class Locomotive_data_uploadAdapter extends BaseAdapter {
    /**
     * Row records keyed by field name; the caller's list is held itself, so later changes to it
     * show once the list is redrawn.
     */
    private List<HashMap> mTitles;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The inflater is fetched once here and reused by every getView call.
     */
    public Locomotive_data_uploadAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<HashMap> titles) {
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // Throws if setData has not been called, since mTitles starts null.
        return mTitles.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the row map; a caller wanting the record must index the
        // list it passed to setData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available: inflate the layout, pass it to
        // ScreenAdapterTools once, and cache every child lookup in the holder stored as the view's
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.locomotive_data_uploadadapter, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.img_tv1 = (ImageView) convertView.findViewById(R.id.img_tv1);
            holder.img_tv2 = (ImageView) convertView.findViewById(R.id.img_tv2);
            holder.img_tv3 = (ImageView) convertView.findViewById(R.id.img_tv3);
            holder.ll.setTag(position);
            holder.tv6.setTag(position);
            convertView.setTag(holder);
        } else {
            // Recycled row: reuse the cached lookups instead of searching the view tree again.
            holder = (ViewHolder) convertView.getTag();
        }
        // A key missing from the map gives null; each field is either filled from toString or
        // blanked, so text from a recycled row is not left showing.
        if (mTitles.size() > 0) {

            if (mTitles.get(position).get("erp_bill_date") != null) {
                holder.tv1.setText(mTitles.get(position).get("erp_bill_date").toString());
            } else {
                holder.tv1.setText("");
            }
            if (mTitles.get(position).get("system_dh") != null) {
                holder.tv2.setText(mTitles.get(position).get("system_dh").toString());
            } else {
                holder.tv2.setText("");
            }
            if (mTitles.get(position).get("hw_name") != null) {
                holder.tv3.setText(mTitles.get(position).get("hw_name").toString());

            } else {
                holder.tv3.setText("");
            }
            if (mTitles.get(position).get("user_name") != null) {
                holder.tv4.setText(mTitles.get(position).get("user_name").toString());
            } else {
                holder.tv4.setText("");
            }
            // A non-empty status message is drawn as white text on the orger background; a null or
            // empty one clears both the text and the background.
            if (mTitles.get(position).get("status_msg") != null) {

                if (!mTitles.get(position).get("status_msg").toString().equals("")) {
                    holder.tv5.setText(mTitles.get(position).get("status_msg").toString());

                    holder.tv5.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tv5.setBackground(mContext.getResources().getDrawable(R.drawable.orger));
                } else {
                    holder.tv5.setText("");
                    holder.tv5.setBackground(null);
                }
            } else {

                holder.tv5.setText("");

                holder.tv5.setBackground(null);
            }
            // The next-status message works the same way with tvBlack text on garyback, and it
            // also drives img: the locomotive_data_uploadimg1 icon appears only with a non-empty
            // message.
            if (mTitles.get(position).get("status_next_msg") != null) {

                if (!mTitles.get(position).get("status_next_msg").toString().equals("")) {
                    holder.tv6.setText(mTitles.get(position).get("status_next_msg").toString());
                    holder.tv6.setTextColor(mContext.getResources().getColor(R.color.tvBlack));
                    holder.tv6.setBackground(mContext.getResources().getDrawable(R.drawable.garyback));
                    holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.locomotive_data_uploadimg1));
                } else {
                    holder.tv6.setText("");
                    holder.tv6.setBackground(null);
                    holder.img.setImageDrawable(null);
                }
            } else {

                holder.tv6.setText("");

                holder.tv6.setBackground(null);
                holder.img.setImageDrawable(null);
            }

            // status is compared as text, so an Integer 1 and the string "1" both pick img4, and 2
            // picks img5; any other value, including null, hides img_tv1 with GONE so it takes no
            // space.
            if (mTitles.get(position).get("status") != null) {
                if (mTitles.get(position).get("status").toString().equals("1")) {
                    holder.img_tv1.setVisibility(View.VISIBLE);
                    holder.img_tv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.locomotive_data_uploadimg4));
                } else if (mTitles.get(position).get("status").toString().equals("2")) {
                    holder.img_tv1.setVisibility(View.VISIBLE);
                    holder.img_tv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.locomotive_data_uploadimg5));
                } else {
                    holder.img_tv1.setVisibility(View.GONE);
                }
            } else {

                holder.img_tv1.setVisibility(View.GONE);
            }
            // Listeners are set on every bind so each captures the current position; img_tv2 goes
            // to mOnItemClickListener.
            holder.img_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(holder.img_tv2.getId())) {

                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
            // img_tv1 is routed to mOnItem2ClickListener, and it can only be tapped when status
            // has made it visible.
            holder.img_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(holder.img_tv1.getId())) {
                        if (mOnItem2ClickListener != null) {
                            mOnItem2ClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
            // img_tv3 is routed to mOnItem3ClickListener.
            holder.img_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(holder.img_tv3.getId())) {
                        if (mOnItem3ClickListener != null) {
                            mOnItem3ClickListener.onItemClick(view, position);
                        }
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Caches child views per row so binding skips findViewById after the first inflation.
     */
    private static class ViewHolder {
        private TextView tv1, tv2, tv3, tv4, tv5, tv6;
        private LinearLayout ll;
        private ImageView img, img_tv1, img_tv2, img_tv3;
    }

    /**
     * Receives taps on img_tv2 with the tapped view and the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives taps on img_tv1 with the tapped view and the row position.
     */
    public interface OnItem2ClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives taps on img_tv3 with the tapped view and the row position.
     */
    public interface OnItem3ClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each listener may stay null; a tap on its icon then does nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItem2ClickListener mOnItem2ClickListener;
    private OnItem3ClickListener mOnItem3ClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItem2ClickListener(OnItem2ClickListener mOnItemClickListener) {
        this.mOnItem2ClickListener = mOnItemClickListener;
    }

    public void setOnItem3ClickListener(OnItem3ClickListener mOnItemClickListener) {
        this.mOnItem3ClickListener = mOnItemClickListener;
    }
}
