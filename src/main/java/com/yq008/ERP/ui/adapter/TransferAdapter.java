/*
 * Shows a list of TransferSp_pckcData rows through a BaseAdapter, one row per entry with several
 * text fields, a quantity padded to four decimals, two dates and a checkbox that mirrors the row's
 * isChoose flag. getView reuses row views through a ViewHolder kept in the view tag, refills every
 * field on each call, and attaches click handlers to the whole row and to four sub-areas. Each
 * handler first asks ButtonUtils.isFastDoubleClick about the clicked view's id and drops the tap
 * when it answers true. Otherwise it passes the position, plus the row checkbox or the sub-area's
 * current text, to the matching registered listener. setdata must supply the list before use,
 * because getCount reads it directly.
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
import com.yq008.ERP.ui.Data.TransferSp_pckcData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;
import java.util.List;

public class TransferAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Row data held by reference from setdata; getView reads it by position on every bind.
     */
    private List<TransferSp_pckcData> mTitles;


    public TransferAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Takes a LinkedList, and getView calls get(position) many times per row; each LinkedList get
     * walks from the nearer end of the list, so long lists cost more per bind.
     */
    public void setdata(LinkedList<TransferSp_pckcData> titles) {
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the row object, so a caller wanting the
        // data has to index its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated; a recycled convertView
        // already carries its holder in the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the inflater does not apply layout parameters from the
            // root element of the XML.
            convertView = mInflater.inflate(R.layout.transferadapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            {
                holder.tv1 = convertView.findViewById(R.id.tv1);
                holder.tv3 = convertView.findViewById(R.id.tv3);
                holder.tv4 = convertView.findViewById(R.id.tv4);
                holder.tv5 = convertView.findViewById(R.id.tv5);
                holder.tv6 = convertView.findViewById(R.id.tv6);
                holder.tv7 = convertView.findViewById(R.id.tv7);
                holder.tvdata1 = convertView.findViewById(R.id.tvdata1);
                holder.tvdata2 = convertView.findViewById(R.id.tvdata2);

                holder.checkbox = convertView.findViewById(R.id.checkbox);
                holder.ll = convertView.findViewById(R.id.ll);

                holder.ll_tv1 = convertView.findViewById(R.id.ll_tv1);
                holder.ll_tv4 = convertView.findViewById(R.id.ll_tv4);
                holder.ll_tv5 = convertView.findViewById(R.id.ll_tv5);
                holder.ll_tv6 = convertView.findViewById(R.id.ll_tv6);
            }
            holder.checkbox.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on every call, recycled views included, so no text from the row
        // previously shown in this view remains.
        holder.tv1.setText(mTitles.get(position).getPch());
        holder.tv3.setText(mTitles.get(position).getKs_name());
        holder.tv4.setText(mTitles.get(position).getHw_name());
        holder.tv5.setText(mTitles.get(position).getArea_name());
        holder.tv6.setText(mTitles.get(position).getHj_name());
        // Quantity goes through SetTv4 first, so for example "12" is shown as "12.0000".
        holder.tv7.setText(SetTv4(mTitles.get(position).getPcsl()));
        holder.tvdata1.setText(mTitles.get(position).getPh_date());
        holder.tvdata2.setText(mTitles.get(position).getYxqz_date());
        // The checkbox follows isChoose on each bind; the adapter itself never changes isChoose,
        // so the row listener receives the CheckBox and the caller updates both.
        if (mTitles.get(position).isChoose()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        // Final copy so the anonymous listeners can capture the holder; the text they pass on is
        // read when the tap happens, not when the row is bound.
        final ViewHolder holder1 = holder;
        // Listeners are set again on every getView call and replace those on a recycled view, so
        // each one reports the position of the row now shown.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tap that ButtonUtils reports as a fast repeat for this view id falls into the
                // empty branch and is discarded.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, holder1.checkbox);
                    }
                }
            }
        });

        holder.ll_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (mOnItemPHClickListener != null) {
                        mOnItemPHClickListener.onItemClick(position, holder1.tv1.getText().toString());
                    }
                }
            }
        });

        holder.ll_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (mOnItemHWClickListener != null) {
                        mOnItemHWClickListener.onItemClick(position, holder1.tv4.getText().toString());
                    }
                }
            }
        });

        holder.ll_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (mOnItemQYClickListener != null) {
                        mOnItemQYClickListener.onItemClick(position, holder1.tv5.getText().toString());
                    }
                }
            }
        });

        holder.ll_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (mOnItemHJClickListener != null) {
                        mOnItemHJClickListener.onItemClick(position, holder1.tv6.getText().toString());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Static holder caching the child views of one row, stored in the row view's tag so lookups
     * happen only once per inflated view.
     */
    private static class ViewHolder {
        private CheckBox checkbox;
        private TextView tv1;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;
        private TextView tv7;
        private TextView tvdata1;
        private TextView tvdata2;

        private LinearLayout ll;

        private LinearLayout ll_tv1;
        private LinearLayout ll_tv4;
        private LinearLayout ll_tv5;
        private LinearLayout ll_tv6;

    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * Callback for taps on the whole row, given the clicked view, the position and that row's
     * checkbox.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, CheckBox checkBox);
    }


    public void setOnItemClickListener(
            OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private OnItemPHClickListener mOnItemPHClickListener;


    /**
     * Callback for taps on the ll_tv1 area, given the position and the text shown in tv1 at tap
     * time.
     */
    public interface OnItemPHClickListener {
        void onItemClick(int position, String gg);
    }


    public void setOnItemPHClickListener(
            OnItemPHClickListener mOnItemClickListener) {
        this.mOnItemPHClickListener = mOnItemClickListener;
    }

    private OnItemQYClickListener mOnItemQYClickListener;


    /**
     * Callback for taps on the ll_tv5 area, given the position and the text shown in tv5 at tap
     * time.
     */
    public interface OnItemQYClickListener {
        void onItemClick(int position, String gg);
    }


    public void setOnItemQYClickListener(
            OnItemQYClickListener mOnItemClickListener) {
        this.mOnItemQYClickListener = mOnItemClickListener;
    }

    private OnItemHWClickListener mOnItemHWClickListener;


    /**
     * Callback for taps on the ll_tv4 area, given the position and the text shown in tv4 at tap
     * time.
     */
    public interface OnItemHWClickListener {
        void onItemClick(int position, String gg);
    }


    public void setOnItemHWClickListener(
            OnItemHWClickListener mOnItemClickListener) {
        this.mOnItemHWClickListener = mOnItemClickListener;
    }


    private OnItemHJClickListener mOnItemHJClickListener;


    /**
     * Callback for taps on the ll_tv6 area, given the position and the text shown in tv6 at tap
     * time.
     */
    public interface OnItemHJClickListener {
        void onItemClick(int position, String gg);
    }


    public void setOnItemHJClickListener(
            OnItemHJClickListener mOnItemClickListener) {
        this.mOnItemHJClickListener = mOnItemClickListener;
    }

    // 将数量补齐为四位小数
    private String SetTv4(String tvnum) {
        // Starts empty, and stays empty when none of the branches below matches.
        String PopuTvnumreturn = "";
        if (Dian(tvnum)) {
            // A two-character string containing a point, such as "3.", gets four zeros and becomes
            // "3.0000".
            if (tvnum.length() == 2) {
                PopuTvnumreturn = tvnum + "0000";
            } else {
                // The brackets make the regex a character class matching a literal point; trailing
                // empty strings are dropped, so "12." splits into just ["12"].
                String[] PopuTvnums = tvnum.split("[.]");
                // 带小数点 前面和后面 分割开，得到的数组 小数点前面在数组元素【0】，小数点后面在数组可以【1】
                if (PopuTvnums.length == 1) {
                    // Reached when nothing follows the point, for example "12." becomes "12.0000".
                    PopuTvnumreturn = tvnum + "0000";
                }
                if (PopuTvnums.length == 2) {
                    // For "1.5" the decimal part is "5" and the result is "1.5000"; for "2.345" it
                    // is "345" and the result is "2.3450".
                    String PopuTvnumDecimalPart = PopuTvnums[1];// 小数点后部分
                    int PopuTvnumDecimalPartlength = PopuTvnumDecimalPart.length();
                    // 小数点后部分长度

                    if (PopuTvnumDecimalPartlength == 1) {
                        PopuTvnumreturn = tvnum + "000";
                    }
                    if (PopuTvnumDecimalPartlength == 2) {
                        PopuTvnumreturn = tvnum + "00";
                    }
                    if (PopuTvnumDecimalPartlength == 3) {
                        PopuTvnumreturn = tvnum + "0";
                    }
                    if (PopuTvnumDecimalPartlength == 4) {
                        // Exactly four decimals stay unchanged; five or more, or a string with two
                        // points such as "1.2.3", match no branch and return the empty string.
                        PopuTvnumreturn = tvnum;
                    }

                }
            }
        } else {
            // Without a point the whole string is treated as the integer part, for example "12"
            // becomes "12.0000".
            PopuTvnumreturn = tvnum + ".0000";
        }
        return PopuTvnumreturn;

    }

    /**
     * Scans the characters one by one and stops at the first '.', returning true if one is found
     * and false otherwise, including for an empty string.
     */
    private boolean Dian(String tvnum) {
        boolean Dian = false;
        char[] c = tvnum.toCharArray();
        // 将 字符串转换为字符数组

        for (int i = 0; i < c.length; i++) {
            if (("" + c[i]).equals(".")) {
                Dian = true;
                break;
            }

        }
        return Dian;
    }

}
