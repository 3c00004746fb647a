/*
 * Binds a list of FourScarListData rows into a RecyclerView and picks one of five row layouts from
 * each row's viewType field. getItemViewType maps viewType 0, 1, 4 and 5 to themselves and every
 * other value to 2, and onCreateViewHolder inflates the layout for that code. onBindViewHolder
 * fills only type-0 rows, with a name, an icon chosen by position and a price. Prices at positions
 * 1 to 4 go through setdata, which strips a leading minus, formats the rest with getMoneyType and
 * colours the text red when it was negative. setData must supply the list before the RecyclerView
 * queries the adapter, because getItemCount and the bind path read it directly.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.FourScarListData;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class FourSSpecificDetailsAdapter extends RecyclerView.Adapter {
    Context context;
    List<FourScarListData> list;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    RequestOptions options;

    /**
     * View-type codes returned by getItemViewType. There is no constant for 3, so a row with
     * viewType 3 falls through to TYPE_Tow.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;


    /**
     * 加載创建view
     *
     * @param context
     */
    public FourSSpecificDetailsAdapter(Context context, RecyclerView mrecyclerView) {
        // The inflater is built once from the given context and reused for every row; the
        // RecyclerView reference is only stored.
        this.context = context;
        inflater = LayoutInflater.from(context);
        recyclerView = mrecyclerView;

    }

    /**
     * 来源于主体数据
     *
     * @param mList
     */
    public void setData(List<FourScarListData> mList) {
        // Stores the caller's list without copying it and without notifying the RecyclerView, so
        // after changing data on an attached adapter the caller has to call a notify method
        // itself.
        this.list = mList;
    }

    /**
     * 布局类型
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only ever returns these five codes, so one case always matches and a
        // null holder is never returned.
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(R.layout.foursspecificdetailsitem, parent, false));
                break;
            case TYPE_One:
                holder = new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
            case TYPE_Four:
                holder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                holder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;

            case TYPE_Tow:
                holder = new MyHolderTow(inflater.inflate(R.layout.financialauditadapter1, parent, false));
                break;
        }

        return holder;
    }


    /**
     * 获取数据类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example: viewType 4 returns TYPE_Four, while viewType 3 or 7 reaches the final else and
        // returns TYPE_Tow.
        FourScarListData moreTypeBean = list.get(position);
        int tpey = 0;
        if (moreTypeBean.viewType == 0) {
            tpey = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            tpey = TYPE_One;
        } else if (moreTypeBean.viewType == 4) {
            tpey = TYPE_Four;
        } else if (moreTypeBean.viewType == 5) {
            tpey = TYPE_Five;
        } else {
            tpey = TYPE_Tow;
        }

        return tpey;
    }

    /**
     * 绑定数据 0 element
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only type-0 rows are filled here; holders of the other types are inflated but receive no
        // data.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_name);

                // Positions 0 to 4 each get their own icon. Position 0 shows jh_price as raw text,
                // while 1 to 4 pass through setdata for money formatting and sign colour. Rows
                // past position 4 set only the name and the divider.
                if (position == 0) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.foursspecificdetailsitemimg1));
                    ((MyHolderZEO) holder).tv2.setText(list.get(position).jh_price);
                }
                if (position == 1) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.foursspecificdetailsitemimg2));
                    setdata(((MyHolderZEO) holder).tv2, list.get(position).jh_price);
                }

                if (position == 2) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.foursspecificdetailsitemimg3));
                    setdata(((MyHolderZEO) holder).tv2, list.get(position).jh_price);

                }
                if (position == 3) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.foursspecificdetailsitemimg4));
                    setdata(((MyHolderZEO) holder).tv2, list.get(position).jh_price);
                }
                if (position == 4) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.foursspecificdetailsitemimg5));
                    setdata(((MyHolderZEO) holder).tv2, list.get(position).jh_price);
                }

                // Hides the divider under the last row only. The else branch is needed because
                // recycled holders may arrive with the line already hidden.
                if (position == list.size() - 1) {
                    ((MyHolderZEO) holder).line.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).line.setVisibility(View.VISIBLE);
                }

                break;

        }

    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * 特殊处理
     *
     * @param tv
     * @param pr
     */
    private void setdata(TextView tv, String pr) {
        // Example: "-1234.5" counts as negative, so value2 is "1234.5" and the text becomes
        // -1,234.50 in red_text; "1234.5" becomes 1,234.50 in tvBlack. A null pr fails inside
        // NegativeNumber when it calls length().
        if (NegativeNumber(pr)) {
            String value2 = pr.substring(1, pr.length());
            tv.setText("-" + getMoneyType(value2));
            tv.setTextColor(context.getResources().getColor(R.color.red_text));
        } else {
            tv.setText(getMoneyType(pr));
            tv.setTextColor(context.getResources().getColor(R.color.tvBlack));
        }
    }

    /**
     * 判断是负数
     *
     * @param s
     * @return
     */
    private boolean NegativeNumber(String s) {
        boolean b = false;
        // Requires at least two characters, so a lone "-" counts as non-negative and is passed
        // whole to getMoneyType, where parsing it fails.
        if (s.length() > 1) {
            String value = s.substring(0, 1);
            if (value.equals("-")) {
                b = true;
            } else {
                b = false;
            }
        } else {
            b = false;
        }

        return b;
    }

    /**
     * 货币格式化
     *
     * @param value1
     * @return
     */
    public static String getMoneyType(String value1) {
        // Double.parseDouble throws NumberFormatException for empty or non-numeric text, and
        // neither this method nor setdata catches it.
        Double amount = Double.parseDouble(value1);
        // The CHINA currency format groups thousands and keeps two decimals, so 1234.5 becomes the
        // currency symbol followed by 1,234.50; the return then drops that one leading character.
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String money = currency.format(amount);
        // A negative amount would yield a minus sign ahead of the symbol and strip the wrong
        // character, which is why setdata removes the "-" before calling here.
        return money.substring(1, money.length());
    }


    /**
     * 操作内部元素
     * 绑定缓存ViewHolder 0
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView line, tv1, tv2;

        /**
         * Looks up the four views that onBindViewHolder sets. line is a TextView whose visibility
         * is toggled per row.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            line = (TextView) itemView.findViewById(R.id.line);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * one
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public CheckBox checkBox;
        private TextView tvname;
        private TextView tvgg;
        private TextView tvprice;
        private TextView tvnum;
        private TextView tvpzwh;
        public ImageView img;
        public TextView tv_Less;
        public TextView tv_Add;
        public LinearLayout ll_checkbox;

        /**
         * Only hands the row to ScreenAdapterTools; none of the declared fields are assigned, so
         * they stay null.
         */
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * two
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public TextView tv2;
        public TextView tv_btn3;
        public ImageView img, imgall;

        /**
         * Same as the other unbound holders: the row goes to ScreenAdapterTools and the fields
         * remain null.
         */
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * four
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img, imgall;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * five
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img, imgall;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemAddClickListener onItemAddClickListener;

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int position);
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView tv);
    }

    /**
     * Each setter replaces the callback stored before it; passing null clears it.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        this.onItemTowCheckBoxClickListener = onItemClickListener;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }


}
