/*
 * Shows a list of CategoriesData rows in a RecyclerView using four row layouts, picked per row
 * from the row's viewType field. getItemViewType maps that field to a type constant,
 * onCreateViewHolder inflates the matching layout into one of four holder classes, and
 * onBindViewHolder casts the holder back by the same constant and fills its views. The list is
 * held by reference after setData and is read on every count, type and bind call. Three of the
 * holder kinds pass taps on their ll layout to one OnItemClickListener, filtered through
 * ButtonUtils.isFastDoubleClick.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

/**
 * Each row's layout is picked from its viewType; the same constant must be used when creating and
 * binding a holder, because binding casts the holder to the class that creation made for that
 * constant.
 */
public class ChargingModuleAdapter_ extends RecyclerView.Adapter {

    /**
     * Row type codes returned by getItemViewType; there is no constant for 3, and any viewType
     * other than 0, 1 or 2 falls into TYPE_Four.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    private LayoutInflater inflater;

    /**
     * Single shared listener for row taps, read at click time by each holder, so it can be set or
     * replaced after the holders exist.
     */
    private OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Held by reference from setData and null until then; getItemCount, getItemViewType and
     * onBindViewHolder all read it directly.
     */
    List<CategoriesData> list;

    /**
     * Keeps the context for loading drawables during binding and builds the inflater once for
     * every holder this adapter creates.
     */
    public ChargingModuleAdapter_(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the caller has to call a notify method afterwards for the
     * RecyclerView to redraw, and must call this before the adapter is first asked for its item
     * count.
     */
    public void setData(List<CategoriesData> mList) {
        list = mList;
    }

    /**
     * Each type constant gets its own layout and holder class; a viewType outside the four
     * constants would leave the holder null, but getItemViewType only returns these four.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.chargingmoduleadapteritemurl, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.chargingmoduleadapteritemur3, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.chargingmoduleadapteritemur4, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.chargingmoduleadapteritemur2, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Chained ternary on the row's viewType: 0 gives TYPE_Zeo, 1 gives TYPE_One, 2 gives
        // TYPE_Tow, and anything else, for example 3 or 7, gives TYPE_Four (value 4).
        return list.get(position).viewType == 0 ? TYPE_Zeo : list.get(position).viewType == 1 ? TYPE_One : list.get(position).viewType == 2 ? TYPE_Tow : TYPE_Four;

    }

    /**
     * Fills a holder from the row at position; the cast in each case depends on onCreateViewHolder
     * having made that holder class for the same type constant.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type is recomputed from the list rather than read from the holder, so the list must not
        // change between creating and binding a row.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // Text fields are filled from the row, then the icon is picked from valid_status
                // and func_no.
                if (list.size() > 0) {
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).func_name);
                    ((MyHolderZEO) holder).tv2.setText(list.get(position).charge);
                    ((MyHolderZEO) holder).tv3.setText(list.get(position).valid_date);
                    ((MyHolderZEO) holder).tv4.setText(list.get(position).func_no);
                    // Status "0" gets the default icon here; the else branch below also gives it
                    // the default, so the result is the same.
                    if (list.get(position).valid_status.equals("0")) {
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.appdefault60));
                    }
                    // Only status "1" chooses an icon by func_no; any other status falls to the
                    // else branch and gets the default icon. The func_no checks are separate ifs,
                    // at most one of which matches a given code; a code matching none of them sets
                    // no drawable, so a recycled holder keeps the icon from the row it showed
                    // before.
                    if (list.get(position).valid_status.equals("1")) {
                        // 按功能编号选择图标
                        if (list.get(position).func_no.equals("5105")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg3_60));
                        }
                        if (list.get(position).func_no.equals("5104")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg4_60));
                        }
                        if (list.get(position).func_no.equals("5102")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg2_60));
                        }
                        if (list.get(position).func_no.equals("5107")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg11_60));
                        }
                        if (list.get(position).func_no.equals("5108")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg10_60));
                        }
                        if (list.get(position).func_no.equals("5109")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg8_60));
                        }
                        if (list.get(position).func_no.equals("5110")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg5_60));
                        }
                        if (list.get(position).func_no.equals("5111")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg9_60));
                        }
                        if (list.get(position).func_no.equals("5113")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg12_60));
                        }
                        if (list.get(position).func_no.equals("5101")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg1_60));
                        }
                        if (list.get(position).func_no.equals("5006")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg6_60));
                        }
                        if (list.get(position).func_no.equals("5106")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg7_60));
                        }
                        if (list.get(position).func_no.equals("5112")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg13_60));
                        }
                        if (list.get(position).func_no.equals("5201")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg2_60));
                        }
                        if (list.get(position).func_no.equals("5202")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg3_60));
                        }
                        if (list.get(position).func_no.equals("5203")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg4_60));
                        }
                        if (list.get(position).func_no.equals("5204")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg5_60));
                        }

                        if (list.get(position).func_no.equals("5301")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg1_60));
                        }
                        if (list.get(position).func_no.equals("5302")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg2_60));
                        }
                        if (list.get(position).func_no.equals("5303")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg3_60));
                        }
                        if (list.get(position).func_no.equals("5304")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.sysfeedback_60));
                        }
                        if (list.get(position).func_no.equals("5305")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.syshistoricversion_60));
                        }
                        if (list.get(position).func_no.equals("5306")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.sysabout_60));
                        }
                        if (list.get(position).func_no.equals("2002")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab2img1));
                        }
                        if (list.get(position).func_no.equals("2003")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab2img2));
                        }
                        if (list.get(position).func_no.equals("2008")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.specificdetailsimg1));
                        }
                        if (list.get(position).func_no.equals("2009")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.specificdetailsimg2));
                        }
                        if (list.get(position).func_no.equals("2011")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.specificdetailsimg3));
                        }
                        if (list.get(position).func_no.equals("1001")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg1));
                        }
                        if (list.get(position).func_no.equals("1005")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg1_60));
                        }
                        if (list.get(position).func_no.equals("1004")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg2_60));
                        }
                        if (list.get(position).func_no.equals("1002")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg2));
                        }
                        if (list.get(position).func_no.equals("1003")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg3));
                        }
                        if (list.get(position).func_no.equals("2001")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg4));
                        }
                        if (list.get(position).func_no.equals("2006")) {
                            ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg5));
                        }
                    } else {
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.appdefault60));
                    }
                }
                break;
            // TYPE_One rows show no data; both text views are cleared so a recycled holder does
            // not show old text.
            case TYPE_One:
                ((MyHolderOne) holder).tv1.setText("");
                ((MyHolderOne) holder).tv2.setText("");
                break;
            // Same fields as TYPE_Zeo but without the date and without any icon being set.
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderTow) holder).tv2.setText(list.get(position).charge);
                ((MyHolderTow) holder).tv4.setText(list.get(position).func_no);
                break;
            // Shows the row's number in parentheses; for example number 12 is shown as "(12)".
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderFour) holder).tv2.setText("(" + list.get(position).number + ")");
                break;
        }
    }

    /**
     * Counts rows in the list set by setData; calling this before setData fails because list is
     * still null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for TYPE_Zeo rows: four text views, an icon and the ll layout that takes taps.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);

            // Each holder passes its inflated view to ScreenAdapterTools before it looks up the
            // child views.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // The listener is attached once per holder, not on every bind, so it reads the row
            // index through getAdapterPosition at tap time instead of holding a bound position.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ButtonUtils reports as a fast double click on this view id are
                    // dropped; with no listener set, a tap does nothing.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }

    }

    /**
     * Holder for TYPE_One rows; it reports taps the same way as MyHolderZEO even though its text
     * is always cleared on bind.
     */
    class MyHolderOne extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public LinearLayout ll;

        public MyHolderOne(View itemView) {
            super(itemView);

            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }

    }

    /**
     * Holder for TYPE_Tow rows; img is looked up but onBindViewHolder never sets it.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv4;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for TYPE_Four rows; it sets no click listener, so taps on these rows never reach
     * onItemClickListener.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;


        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);

        }
    }

    //自定义监听
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns off tap reporting because the holders
        // check for null.
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Gets the adapter position of the tapped row, which indexes the same list given to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(int p);

        ;

    }


}
