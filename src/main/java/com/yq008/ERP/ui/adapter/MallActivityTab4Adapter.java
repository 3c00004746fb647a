/*
 * Shows a mixed list of Tab1RecyclerViewData rows in a RecyclerView. Each row's viewType picks one
 * of seven view holders, which bind checkbox, text and image fields for company, product and icon
 * rows. Data comes in through setData, which hands the caller's list straight to the adapter, or
 * through replaceData, which diffs a copy of a new list against the previous one on a background
 * AsyncTask, swaps it in on the main thread and dispatches per-item notifications. Those
 * notifications carry a Bundle built by DiffCallBack.getChangePayload, and the three-argument
 * onBindViewHolder updates only the views whose keys it finds. Taps are reported by adapter
 * position to the listener objects installed through the Set methods, and images come from Glide
 * via SetNetwork or from a drawable resolved by name via SetLocalImg.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MallActivityTab4Adapter  extends RecyclerView.Adapter<MallActivityTab4Adapter.BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. There is
     * no code 3, so a row with viewType 2, 3 or any unlisted value falls to TYPE_Tow.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    /**
     * Used for inflation, Glide requests and drawable lookups, and held for as long as the adapter
     * lives.
     */
    Context context;


    private RecyclerView.ViewHolder mholder;

    /**
     * Rows currently shown. Every bind, getItemViewType and getItemCount reads this list by
     * position, so it must be non-null before the RecyclerView queries the adapter. replaceData
     * reassigns it only on the main thread.
     */
    public List<Tab1RecyclerViewData> list;
    /**
     * The list most recently handed to the adapter, either by setData or by the newest
     * replaceData, even while that diff is still running. The next replaceData diffs against this
     * list rather than against list.
     */
    private List<Tab1RecyclerViewData> mLatestList;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;

    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the options of the latest image
     * request.
     */
    RequestOptions options;//Glide设置参数

    /**
     * Caches a LayoutInflater for onCreateViewHolder. No data is set here, so setData or
     * replaceData has to follow before the list is laid out.
     */
    public MallActivityTab4Adapter(Context context,RecyclerView mrecyclerView){
        this.context =  context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = mrecyclerView;
    }

    //设置数据源
    public void setData(List<Tab1RecyclerViewData> mList){
        // Stores the caller's list by reference, with no copy and no notify call. Later edits to
        // that list are what the adapter reads until replaceData swaps in its own copy.
        this.list = mList;
        // Pointing mLatestList at the same list makes the first replaceData diff against what
        // setData supplied.
        this.mLatestList = mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every value getItemViewType can return has a case below, so viewHolder is assigned for
        // each type this adapter produces.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.mallactivitytab4adapter1, parent,false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.mallactivitytab4adapter2, parent,false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.mallactivitytab4adapter3, parent,false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent,false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent,false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.wonderfulactivitiespshopcartitem, parent,false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.wonderfulactivitiespshopcartitem2, parent,false));
                break;

        }
        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        int type;
        // Maps the row's own viewType field onto a type code. For example, a row with viewType 3
        // gets TYPE_Tow, so it is inflated from mallactivitytab4adapter3 and neither
        // onBindViewHolder writes data into it.
        Tab1RecyclerViewData moreTypeBean = list.get(position);

        if (moreTypeBean.viewType == 0) {
            type = TYPE_Zeo;
        }else if (moreTypeBean.viewType == 1) {
            type = TYPE_One;
        }else if (moreTypeBean.viewType == 4) {
            type = TYPE_Four;
        }else if (moreTypeBean.viewType == 5) {
            type = TYPE_Five;
        }else if (moreTypeBean.viewType == 6) {
            type = TYPE_Six;
        }else if (moreTypeBean.viewType == 7) {
            type = TYPE_Seven;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }

    // 带 payloads 的局部刷新
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        // RecyclerView passes an empty payload list when there is nothing to merge, so the
        // two-argument overload rebinds every field from list.
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        }else {
            // Only the first payload is read. It is the Bundle from getChangePayload, whose keys
            // name the fields that changed, so a missing key leaves its view as it was.
            Bundle bundle = (Bundle) payloads.get(0);
            if (getItemViewType(position)==0){

                MyHolderZEO viewHolder = (MyHolderZEO) holder;

                // Type 0 reads onechoice rather than choice. getChangePayload always writes this
                // key as "1" or "0", so the checkbox is reset on every partial bind of this type.
                String choice = bundle.getString("onechoice");
                String company_name = bundle.getString("company_name");
                String company_logo_url = bundle.getString("company_logo_url");
                // Any value other than "0" checks the box, the same rule used for every type
                // below.
                if (choice!=null){
                    if (choice.equals("0")){
                        viewHolder.checkBox.setChecked(false);
                    }else{
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (company_name!=null){
                    viewHolder.tv1.setText(company_name);
                }
                // A changed logo URL reloads through Glide at 80 by 80, with company_logo as
                // placeholder and error image.
                if (company_logo_url!=null){

                    SetNetwork(R.drawable.company_logo,80,80,company_logo_url,viewHolder.img);

                }


            }else if (getItemViewType(position)==1){
                MyHolderONE viewHolder = (MyHolderONE) holder;
                // Type 1 uses the towchoice key. The text keys appear only when getChangePayload
                // found the old and new values different.
                String choice = bundle.getString("towchoice");
                String sp_number = bundle.getString("sp_number");
                String sp_name = bundle.getString("sp_name");
                String manufactor = bundle.getString("manufactor");
                String sp_pzwh_sp_gg = bundle.getString("sp_pzwh_sp_gg");
                String sp_gg_sp_unit = bundle.getString("sp_gg_sp_unit");
                String price = bundle.getString("price");
                String sp_pic_url = bundle.getString("sp_pic_url");
                if (choice!=null){
                    if (choice.equals("0")){
                        viewHolder.checkBox.setChecked(false);
                    }else{
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (sp_name!=null){
                    // An empty string hides the line, as the full bind does. A value that becomes
                    // empty collapses its view, and one that becomes non-empty shows it again.
                    if (sp_name.equals("")){
                        viewHolder.tv1.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv1.setVisibility(View.VISIBLE);
                        viewHolder.tv1.setText(sp_name);
                    }

                }
                if (manufactor!=null){
                    if (manufactor.equals("")){
                        viewHolder.tv2.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv2.setVisibility(View.VISIBLE);
                        viewHolder.tv2.setText(manufactor);
                    }
                }
                if (sp_pzwh_sp_gg!=null){
                    if (sp_pzwh_sp_gg.equals("")){
                        viewHolder.tv3.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv3.setVisibility(View.VISIBLE);
                        viewHolder.tv3.setText(sp_pzwh_sp_gg);
                    }

                }
                if (sp_gg_sp_unit!=null){
                    if (sp_gg_sp_unit.equals("")){
                        viewHolder.tv4.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv4.setVisibility(View.VISIBLE);
                        viewHolder.tv4.setText(sp_gg_sp_unit);
                    }
                }
                if (sp_number!=null){
                    viewHolder.tvnum.setText(sp_number);
                }
                if (price!=null){
                    viewHolder.tvprice.setText(price);
                }
                // Same 250 by 250 request and scimg1 placeholder as the full bind, so a partial
                // reload looks the same as a fresh bind.
                if (sp_pic_url!=null){
                    SetNetwork(R.drawable.scimg1,250,250,sp_pic_url,viewHolder.img);
                }
            }
            else if (getItemViewType(position)==6){
                // Sets the checkbox from the row itself. list already holds the new data when
                // payloads are dispatched, so this agrees with the choice key applied below.
                if (list.get(position).choice){
                    ((MyHolderSix) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderSix) holder).checkBox.setChecked(false);
                }
                MyHolderSix viewHolder = (MyHolderSix) holder;

                String choice = bundle.getString("choice");
                String sp_number = bundle.getString("sp_number");
                String valid_date_start = bundle.getString("valid_date_start");
                String valid_date_end = bundle.getString("valid_date_end");
                String name = bundle.getString("name");
                String amount = bundle.getString("amount");
                String sp_unit = bundle.getString("sp_unit");
                String price = bundle.getString("price");
                String menu_icon_url_open = bundle.getString("menu_icon_url_open");
                if (menu_icon_url_open!=null){
                    SetNetwork(R.drawable.scimg1h2,200,200,menu_icon_url_open,viewHolder.img);

                }

                if (choice!=null){
                    if (choice.equals("0")){
                        viewHolder.checkBox.setChecked(false);
                    }else{
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (name!=null){
                    viewHolder.tv1.setText(name);
                }
                // sp_number is written to both tvnum and tv7, the same pair the full bind fills
                // and that the add and subtract listeners receive.
                if (sp_number!=null){
                    viewHolder.tvnum.setText(sp_number);
                    viewHolder.tv7.setText(sp_number);
                }
                if (valid_date_start!=null){
                    viewHolder.tv4.setText(valid_date_start);
                }
                if (valid_date_end!=null){
                    viewHolder.tv5.setText(valid_date_end);
                }
                if (sp_unit!=null){
                    viewHolder.tv6.setText(sp_unit);
                }
                if (price!=null){
                    viewHolder.tv8.setText(price);
                }
                if (amount!=null){
                    viewHolder.tv9.setText(amount);
                }
            }else if (getItemViewType(position)==7){
                // Only the checkbox is updated for type 7, because getChangePayload puts nothing
                // else in its Bundle. A changed label or icon URL therefore reaches this row only
                // through a full bind.
                MyHolderSeven viewHolder =(MyHolderSeven) holder;
                String choice = bundle.getString("choice");
                if (choice!=null){
                    if (choice.equals("0")){
                        viewHolder.checkBox.setChecked(false);
                    }else{
                        viewHolder.checkBox.setChecked(true);
                    }
                }


            }
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Full bind from list. Types 2, 4 and 5 have no case, so their holders keep what the
        // inflated layout shows. Each String that has equals called on it must be non-null.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                if (list.get(position).choice){
                    ((MyHolderZEO) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderZEO) holder).checkBox.setChecked(false);
                }
                ((MyHolderZEO) holder).tv1.setText(list.get(position).company_name);

                    // The logo is always requested at 80 by 80, with company_logo as placeholder
                    // and error image.
                    SetNetwork(R.drawable.company_logo,80,80,list.get(position).company_logo_url,((MyHolderZEO) holder).img);

                break;
            case TYPE_One:
                if (list.get(position).choice){
                    ((MyHolderONE) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderONE) holder).checkBox.setChecked(false);
                }
                // Each text line is hidden when its value is empty, so rows with missing details
                // shrink instead of showing blank lines. A null value here throws.
                if (list.get(position).sp_name.equals("")){
                    ((MyHolderONE) holder).tv1.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv1.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv1.setText(list.get(position).sp_name);
                }
                if (list.get(position).manufactor.equals("")){
                    ((MyHolderONE) holder).tv2.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv2.setText(list.get(position).manufactor);
                }

                if (list.get(position).sp_pzwh_sp_gg.equals("")){
                    ((MyHolderONE) holder).tv3.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv3.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv3.setText(list.get(position).sp_pzwh_sp_gg);
                }

                if (list.get(position).sp_gg_sp_unit.equals("")){
                    ((MyHolderONE) holder).tv4.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv4.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv4.setText(list.get(position).sp_gg_sp_unit);
                }


                ((MyHolderONE) holder).tvprice.setText(list.get(position).price);
                ((MyHolderONE) holder).tvnum.setText(list.get(position).sp_number);
                // An intimg of -1 selects the whitebottom_ background and any other value selects
                // whitebottom. Type 6 rows use the same rule.
                if (list.get(position).intimg==-1){

                    ((MyHolderONE) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.whitebottom_));
                }else{
                    ((MyHolderONE) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.whitebottom));
                }

                // Product images load at 250 by 250, with scimg1 as placeholder and error image.
                SetNetwork(R.drawable.scimg1,250,250,list.get(position).sp_pic_url,((MyHolderONE) holder).img);

                break;
            // Type 6 does no empty-string hiding. Every field is written as it is, including tv7
            // and tvnum, which are both set from sp_number.
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).name);
                ((MyHolderSix) holder).tv4.setText(list.get(position).valid_date_start);
                ((MyHolderSix) holder).tv5.setText(list.get(position).valid_date_end);
                ((MyHolderSix) holder).tv6.setText(list.get(position).sp_unit);
                ((MyHolderSix) holder).tv7.setText(list.get(position).sp_number);
                ((MyHolderSix) holder).tvnum.setText(list.get(position).sp_number);
                ((MyHolderSix) holder).tv8.setText(list.get(position).price);
                ((MyHolderSix) holder).tv9.setText(list.get(position).amount);

                if (list.get(position).choice){
                    ((MyHolderSix) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderSix) holder).checkBox.setChecked(false);
                }
                if (list.get(position).intimg==-1){

                    ((MyHolderSix) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.whitebottom_));
                }else{
                    ((MyHolderSix) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.whitebottom));
                }

                // Type 6 images load at 200 by 200, with scimg1h2 as placeholder and error image.
                SetNetwork(R.drawable.scimg1h2,200,200,list.get(position).menu_icon_url_open,((MyHolderSix) holder).img);

                break;
            case TYPE_Seven:
                if (list.get(position).choice){
                    ((MyHolderSeven) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderSeven) holder).checkBox.setChecked(false);

                }
                ((MyHolderSeven) holder).tv1.setText(list.get(position).name);

                // An empty icon URL means the icon is looked up by menu_icon_label among the app's
                // drawables. Otherwise it is fetched at 40 by 40 with a7050038 as placeholder.
                if (list.get(position).menu_icon_url_open.equals("")) {
                    SetLocalImg(((MyHolderSeven) holder).img,list.get(position).menu_icon_label);
                }else
                SetNetwork(R.drawable.a7050038,40,40,list.get(position).menu_icon_url_open,((MyHolderSeven) holder).img);

                break;
        }

    }


    @Override
    public int getItemCount() {
        // Throws while list is still null, which is the case until setData runs or the first
        // replaceData reaches onPostExecute.
        return list.size();
    }

    /**
     * Common base, so that one adapter generic type covers every holder. The subclasses are inner
     * classes, which lets their click handlers read the listener fields of the adapter.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 0 rows: a logo, a name and a checkbox, with two tap targets wired in the
     * constructor.
     */
    class MyHolderZEO extends BaseViewHolder {
        public LinearLayout ll_company;
        public CircleImageView img;
        public TextView tv1;
        public CheckBox checkBox;
        public LinearLayout ll_checkBox;
        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder passes its inflated root to ScreenAdapterTools before looking up its
            // children, and all seven constructors do so.
            ScreenAdapterTools.getInstance().loadView(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll_checkBox = (LinearLayout) itemView.findViewById(R.id.ll_checkBox);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            ll_company =(LinearLayout) itemView.findViewById(R.id.ll_company);

            // Tapping the company area reports the position to the company listener.
            // getAdapterPosition returns NO_POSITION, which is -1, while the row is being removed
            // or is not yet laid out, so listeners can receive -1.
            ll_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCompanyClickListener!=null){
                        onItemCompanyClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            ll_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reaches the listener only when ButtonUtils.isFastDoubleClick returns
                    // false for this view id. The listener gets only the position, not the
                    // checkbox.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneCheckBoxClickListener!=null){
                            onItemOneCheckBoxClickListener.onItemClick(getAdapterPosition());
                        }
                    }


                }
            });
        }
    }
    /**
     * Holder for type 1 rows: product text lines, price, and a quantity with add and subtract
     * buttons, plus a checkbox.
     */
    class MyHolderONE extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView tv1,tv2,tv3,tv4;
        private TextView tvnum,tvprice;
        public TextView tv_Less,tv_Add;
        public LinearLayout ll_sp,ll_checkbox;
        public CheckBox checkBox;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv_Less = (TextView) itemView.findViewById(R.id.tv_Less);
            tv_Add = (TextView) itemView.findViewById(R.id.tv_Add);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll_checkbox = (LinearLayout) itemView.findViewById(R.id.ll_checkbox);
            tvprice = (TextView) itemView.findViewById(R.id.tvprice);
            tvnum = (TextView) itemView.findViewById(R.id.tvnum);
            ll_sp = (LinearLayout) itemView.findViewById(R.id.ll_sp);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);


            // The product area shares onItemCompanyClickListener with the type 0 company area.
            // That listener therefore receives positions of both kinds of row and has to tell them
            // apart from the data.
            ll_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCompanyClickListener!=null){
                        onItemCompanyClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            // Add and subtract pass tvnum along with the position, so the listener can change the
            // shown quantity directly. Both go through isFastDoubleClick on their own view id.
            tv_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemAddClickListener!=null){
                            onItemAddClickListener.onItemClick(getAdapterPosition(),tvnum);
                        }
                    }
                }
            });
            tv_Less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemLessClickListener!=null){
                            onItemLessClickListener.onItemClick(getAdapterPosition(),tvnum);
                        }
                    }

                }
            });
            // The checkbox area goes to onItemTowCheckBoxClickListener, the same listener type 6
            // rows use.
            ll_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemTowCheckBoxClickListener!=null){
                            onItemTowCheckBoxClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    /**
     * The holders for types 2, 4 and 5 look up no child views. Their fields stay null, and neither
     * bind path touches them.
     */
    class MyHolderTow extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView tv1;
        public ImageView imgall;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderFour extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView tv1;
        public ImageView imgall;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    class MyHolderFive extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView tv1;
        public ImageView imgall;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Holder for type 7 rows. Its checkbox area reports to onItemOneCheckBoxClickListener, as type
     * 0 does, but without the isFastDoubleClick check.
     */
    class MyHolderSeven extends BaseViewHolder {
        public CheckBox checkBox;
        public LinearLayout ll_checkBox;
        public TextView tv1;
        public ImageView img;
        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll_checkBox = (LinearLayout) itemView.findViewById(R.id.ll_checkBox);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);

            ll_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemOneCheckBoxClickListener!=null){
                        onItemOneCheckBoxClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

    }
    /**
     * Holder for type 6 rows, with the widest set of fields. ll_content, add, subtract and the
     * checkbox area each report to a listener.
     */
    class MyHolderSix extends BaseViewHolder {
        public CheckBox checkBox;
        public LinearLayout ll,ll_tv1,ll_checkbox,ll_content;
        private ImageView img;
        public TextView tv1,tv4,tv5,tv6,tv7,tv8,tv9;
        public TextView tv_Less,tv_Add,tvnum;
        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            tv_Less = (TextView) itemView.findViewById(R.id.tv_Less);
            tv_Add = (TextView) itemView.findViewById(R.id.tv_Add);
            tvnum= (TextView) itemView.findViewById(R.id.tvnum);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll_checkbox = (LinearLayout) itemView.findViewById(R.id.ll_checkbox);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);


            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemNextClickListener!=null){
                        onItemNextClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // Add passes tvnum, tv7 and tv9, the views that show sp_number twice and amount once,
            // so the listener can update all three together. Only add goes through
            // isFastDoubleClick; subtract does not.
            tv_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemAddClickListener_!=null){
                            onItemAddClickListener_.onItemClick(getAdapterPosition(),tvnum,tv7,tv9);
                        }
                    }
                }
            });
            tv_Less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemLessClickListener_!=null){
                        onItemLessClickListener_.onItemClick(getAdapterPosition(),tvnum,tv7,tv9);
                    }
                }
            });
            // Shares onItemTowCheckBoxClickListener with type 1 rows.
            ll_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemTowCheckBoxClickListener!=null){
                        onItemTowCheckBoxClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Listener slots start null. Every click handler checks for null, so a tap with no listener
     * set does nothing, and calling a setter again replaces the previous listener.
     */
    private OnItemCompanyClickListener onItemCompanyClickListener;
    public interface OnItemCompanyClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemCompanyClickListener(OnItemCompanyClickListener onItemClickListener) {
        this.onItemCompanyClickListener = onItemClickListener;
    }

    private OnItemNextClickListener onItemNextClickListener;
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;
    public interface OnItemOneCheckBoxClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener onItemClickListener) {
        this.onItemOneCheckBoxClickListener = onItemClickListener;
    }

    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;
    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        this.onItemTowCheckBoxClickListener = onItemClickListener;
    }
    /**
     * This pair receives only tvnum and is used by type 1 rows. The underscore pair below also
     * receives tv7 and tv9 and is used by type 6 rows.
     */
    private OnItemLessClickListener onItemLessClickListener;
    public interface OnItemLessClickListener {
        void onItemClick(int position,TextView num);
    }
    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }
    private OnItemAddClickListener onItemAddClickListener;
    public interface OnItemAddClickListener {
        void onItemClick(int position,TextView num);
    }
    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    private OnItemLessClickListener_ onItemLessClickListener_;
    public interface OnItemLessClickListener_ {
        void onItemClick(int position,TextView num,TextView tv7,TextView tv9);
    }
    public void SetOnItemLessClickListener_(OnItemLessClickListener_ onItemClickListener) {
        this.onItemLessClickListener_ = onItemClickListener;
    }
    private OnItemAddClickListener_ onItemAddClickListener_;
    public interface OnItemAddClickListener_ {
        void onItemClick(int position,TextView num,TextView tv7,TextView tv9);
    }
    public void SetOnItemAddClickListener_(OnItemAddClickListener_ onItemClickListener) {
        this.onItemAddClickListener_ = onItemClickListener;
    }


    /**
     * Resolves name as a public static field of R.drawable by reflection and shows that resource
     * id. getField throws for an unknown or null name, and the empty catch then leaves the
     * ImageView showing whatever it had before.
     */
    private void SetLocalImg(ImageView img,String name){
        try {
            Field field = R.drawable.class.getField(name);

            if (field!=null){
                // The field is static, so getInt ignores its argument and returns the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else{
                img.setImageDrawable(context.getResources().getDrawable( R.drawable.scimg1));
            }

        }catch (Exception e){

        }
    }

    /**
     * Loads img_url into imageview_show with Glide, using the Error drawable both as placeholder
     * and as failure image. The two branches differ only in sizing and disk caching, and every
     * call in this adapter passes a positive height, so the override branch is the one taken.
     */
    private void SetNetwork(int Error,int overridew,int overrideh,String img_url,ImageView imageview_show){
        // With a positive height the image is decoded at overridew by overrideh, for example 250
        // by 250 for product rows, and the decoded resource is cached on disk. Otherwise the
        // source size is kept and nothing is cached on disk.
        if (overrideh>0){
            options = new RequestOptions()
                    .placeholder(Error)
                    .override(overridew, overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(context.getResources().getDrawable(Error));

            // The second apply adds the cache settings. Memory cache is skipped in both branches,
            // so a row that binds again loads from disk or network.
            Glide.with(context)
                    .load( img_url)
                    .apply(options)
                    //缓存选项
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageview_show);//设置图片
        } else {

            options = new RequestOptions()
                    .placeholder(Error)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(Error));

            Glide.with(context)
                    .load( img_url)
                    .apply(options)
                    //缓存选项
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageview_show);//设置图片
        }

    }


    /**
     * mlist must be non-null, because the ArrayList copy constructor throws on null. Nothing on
     * screen changes until onPostExecute.
     */
    public void replaceData(final List<Tab1RecyclerViewData> mlist) {

        // The task receives a copy of the new list as params[0]. The diff starts from the list the
        // previous replaceData produced, so overlapping calls are applied in order.
        final List<Tab1RecyclerViewData> oldList = mLatestList != null ? mLatestList : list;
        final List<Tab1RecyclerViewData> newList = new ArrayList<>(mlist);
        mLatestList = newList;
        AsyncTask asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // 开启异步线程，进行 diff 比对
                List<Tab1RecyclerViewData> listInfos = (List<Tab1RecyclerViewData>) params[0];
                // The diff runs off the main thread against oldList.
                // Passing true asks DiffUtil to detect moved items, which can produce onMoved
                // calls.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new DiffCallBack(oldList, listInfos),
                        true /*是否探测移动的 item*/);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The adapter's list is swapped only here, on the main thread, and just before the
                // diff is dispatched, so each notify call sees the positions the diff was computed
                // for. newList is a copy of the caller's list, so later changes to that list
                // do not reach the adapter.
                list = newList;
                // diff 比对结束，回到主线程，更新 adapter 数据
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // newList is both the task parameter and the captured variable, so doInBackground and
        // onPostExecute work on the same object.
        asyncTask.execute(newList);
    }
    /**
     * 接收 DiffUtil 的比对结果，按条目局部刷新 adapter。
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Each callback forwards to the matching notify method and prints its arguments. Because
        // onChanged passes the Bundle as payload, it is what drives the three-argument
        // onBindViewHolder. For example, a price change on row 3 arrives as onChanged(3, 1,
        // bundle) and rebinds only that row's price text.
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: "+position+"  count: "+count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: "+position+"  count: "+count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: "+fromPosition+"  toPosition: "+toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: "+position+"  count: "+count);
        }
    };

    /**
     * Compares two list snapshots by position for DiffUtil. Identity comes from a per-type key,
     * contents from the fields each type shows, and the payload is a Bundle of the differences.
     */
    private class DiffCallBack extends DiffUtil.Callback {

        private List<Tab1RecyclerViewData> mOldDatas;
        private List<Tab1RecyclerViewData> mNewDatas;

        DiffCallBack(List<Tab1RecyclerViewData> mOldDatas, List<Tab1RecyclerViewData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //老数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty. When neither setData nor an earlier replaceData
            // supplied data, every new row is reported as inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据集size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //这两个参数为新旧集合下标  根据自己的业务判断返回：item是否相同
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows of different viewType never match, so changing a row's type shows up as a
            // remove plus an insert. Within a type the key is shop_company_id for type 0, id for
            // types 1 and 6, and firstid for type 7. The old key must be non-null, because equals
            // is called on it.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                return false;//类型不同，就返回false

            }else if (mNewDatas.get(newItemPosition).viewType ==0){
                String oldItem = mOldDatas.get(oldItemPosition) .shop_company_id;
                String newItem = mNewDatas.get(newItemPosition) .shop_company_id;
                return oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType ==1){
                String oldItem = mOldDatas.get(oldItemPosition) .id;
                String newItem = mNewDatas.get(newItemPosition) .id;
                return oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType ==6){
                String oldItem = mOldDatas.get(oldItemPosition) .id;
                String newItem = mNewDatas.get(newItemPosition) .id;
                return oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType ==7){
                String oldItem = mOldDatas.get(oldItemPosition) .firstid;
                String newItem = mNewDatas.get(newItemPosition) .firstid;
                return oldItem.equals(newItem);
            }

            // Rows of types 2, 4 and 5 have no key, so any two rows of the same such type count as
            // the same item.
            return true;//默认两个data是相同的

        }
        //如果areItemsTheSame返回true 此方法才执行  根据自己的业务判断返回：内容是否相同
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Starts false, so same-item rows of types 2, 4 and 5 are always reported as changed.
            // They then get an empty Bundle, which the partial bind ignores.
            boolean result = false;
            if (mNewDatas.get(newItemPosition).viewType ==0){
                //则判断内容是否相同
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choice;
                boolean  newItemchoice = mNewDatas.get(newItemPosition).choice;
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String  newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String  newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                // All listed fields must match. For example, a company row whose choice flips from
                // false to true fails here and is passed on to getChangePayload.
                if (oldItemchoice==newItemchoice&&oldItemcompany_name.equals(newItemcompany_name)&&
                        oldItemcompany_logo_url.equals(newItemcompany_logo_url)){
                    result = true;
                }else{
                    result = false;
                }
            }else if (mNewDatas.get(newItemPosition).viewType ==1){
                //则判断内容是否相同
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choice;
                boolean  newItemchoice = mNewDatas.get(newItemPosition).choice;
                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String  newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                String oldItemsp_pzwh_sp_gg = mOldDatas.get(oldItemPosition).sp_pzwh_sp_gg;
                String  newItemsp_pzwh_sp_gg = mNewDatas.get(newItemPosition).sp_pzwh_sp_gg;
                String oldItemsp_gg_sp_unit = mOldDatas.get(oldItemPosition).sp_gg_sp_unit;
                String  newItemsp_gg_sp_unit = mNewDatas.get(newItemPosition).sp_gg_sp_unit;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String  newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String  newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String  newItemprice = mNewDatas.get(newItemPosition).price;
                String oldItemsp_pic_url = mOldDatas.get(oldItemPosition).sp_pic_url;
                String  newItemsp_pic_url = mNewDatas.get(newItemPosition).sp_pic_url;
                if (oldItemchoice==newItemchoice&&oldItemsp_number.equals(newItemsp_number)&&
                        oldItemsp_pzwh_sp_gg.equals(newItemsp_pzwh_sp_gg)&&oldItemsp_gg_sp_unit.equals(newItemsp_gg_sp_unit)&&
                        oldItemsp_name.equals(newItemsp_name)&&oldItemmanufactor.equals(newItemmanufactor)&&
                oldItemprice.equals(newItemprice)&&oldItemsp_pic_url.equals(newItemsp_pic_url)){
                    result = true;
                }else{
                    result = false;
                }
            }else if (mNewDatas.get(newItemPosition).viewType ==6){
                //则判断内容是否相同
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String  newItemname = mNewDatas.get(newItemPosition).name;
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choice;
                boolean  newItemchoice = mNewDatas.get(newItemPosition).choice;
                // relation_id takes part in this check but has no payload key. A row that differs
                // only in relation_id therefore gets a Bundle holding just choice.
                String oldItemrelation_id = mOldDatas.get(oldItemPosition).relation_id;
                String  newItemrelation_id = mNewDatas.get(newItemPosition).relation_id;
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String  newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String  newItemprice = mNewDatas.get(newItemPosition).price;
                String oldItemamount = mOldDatas.get(oldItemPosition).amount;
                String  newItemamount = mNewDatas.get(newItemPosition).amount;

                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String  newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                String oldItemunit = mOldDatas.get(oldItemPosition).sp_unit;
                String  newItemunit = mNewDatas.get(newItemPosition).sp_unit;
                String oldItemvalid_date_start = mOldDatas.get(oldItemPosition).valid_date_start;
                String  newItemvalid_date_start = mNewDatas.get(newItemPosition).valid_date_start;
                String oldItemvalid_date_end = mOldDatas.get(oldItemPosition).valid_date_end;
                String  newItemvalid_date_end = mNewDatas.get(newItemPosition).valid_date_end;
                if (oldItemchoice==newItemchoice&&oldItemsp_number.equals(newItemsp_number)&&
                        oldItemrelation_id.equals(newItemrelation_id)&&oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)&&
                        oldItemname.equals(newItemname)&&oldItemamount.equals(newItemamount)&&
                        oldItemunit.equals(newItemunit)&&oldItemprice.equals(newItemprice)&&
                        oldItemvalid_date_start.equals(newItemvalid_date_start)&&oldItemvalid_date_end.equals(newItemvalid_date_end)){
                    result = true;
                }else{
                    result = false;
                }
            }else if (mNewDatas.get(newItemPosition).viewType ==7){
                //则判断内容是否相同
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choice;
                boolean  newItemchoice = mNewDatas.get(newItemPosition).choice;
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String  newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String  newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (oldItemchoice==newItemchoice&&oldItemmenu_icon_label.equals(newItemmenu_icon_label)&&
                        oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)){
                    result = true;
                }else{
                    result = false;
                }
            }
            return result;
        }

        //根据payload的不同判断哪部分发生了变化，从而更新相应的view
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {

            // A fresh Bundle is built for each changed row. Text fields are added only when old
            // and new differ, while the choice flag is always written as "1" or "0" for types 0,
            // 1, 6 and 7. The keys must match those read in the three-argument onBindViewHolder.
            Bundle diffBundle  = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType ==0){
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choice;
                // For example, a company row that is newly selected and keeps its name and logo
                // yields a Bundle holding only onechoice=1.
                if (mNewDataschoice){
                    diffBundle.putString("onechoice","1");
                }else{
                    diffBundle.putString("onechoice","0");
                }
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String  newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }
                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String  newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newItemcompany_logo_url);
                }

            }else if (mNewDatas.get(newItemPosition).viewType ==1){
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choice;
                if (mNewDataschoice){
                    diffBundle.putString("towchoice","1");
                }else{
                    diffBundle.putString("towchoice","0");
                }
                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String  newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                // A product whose sp_number goes from "2" to "3" adds sp_number=3, and the partial
                // bind writes "3" into tvnum.
                if (!oldItemsp_number.equals(newItemsp_number)) {
                    diffBundle.putString("sp_number", newItemsp_number);
                }
                String oldItemsp_pzwh_sp_gg = mOldDatas.get(oldItemPosition).sp_pzwh_sp_gg;
                String  newItemsp_pzwh_sp_gg = mNewDatas.get(newItemPosition).sp_pzwh_sp_gg;
                if (!oldItemsp_pzwh_sp_gg.equals(newItemsp_pzwh_sp_gg)) {
                    diffBundle.putString("sp_pzwh_sp_gg", newItemsp_pzwh_sp_gg);
                }
                String oldItemsp_gg_sp_unit = mOldDatas.get(oldItemPosition).sp_gg_sp_unit;
                String  newItemsp_gg_sp_unit = mNewDatas.get(newItemPosition).sp_gg_sp_unit;
                if (!oldItemsp_gg_sp_unit.equals(newItemsp_gg_sp_unit)) {
                    diffBundle.putString("sp_gg_sp_unit", newItemsp_gg_sp_unit);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String  newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String  newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("manufactor", newItemmanufactor);
                }
                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String  newItemprice = mNewDatas.get(newItemPosition).price;
                if (!oldItemprice.equals(newItemprice)) {
                    diffBundle.putString("price", newItemprice);
                }
                String oldItemsp_pic_url = mOldDatas.get(oldItemPosition).sp_pic_url;
                String  newItemsp_pic_url = mNewDatas.get(newItemPosition).sp_pic_url;
                if (!oldItemsp_pic_url.equals(newItemsp_pic_url)) {
                    diffBundle.putString("sp_pic_url", newItemsp_pic_url);
                }
            }else if (mNewDatas.get(newItemPosition).viewType ==6){
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choice;
                if (mNewDataschoice){
                    diffBundle.putString("choice","1");
                }else{
                    diffBundle.putString("choice","0");
                }
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String  newItemname = mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String  newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url_open", newItemmenu_icon_url_open);
                }
                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String  newItemprice = mNewDatas.get(newItemPosition).price;
                if (!oldItemprice.equals(newItemprice)) {
                    diffBundle.putString("price", newItemprice);
                }
                String oldItemamount = mOldDatas.get(oldItemPosition).amount;
                String  newItemamount = mNewDatas.get(newItemPosition).amount;
                if (!oldItemamount.equals(newItemamount)) {
                    diffBundle.putString("amount", newItemamount);
                }
                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String  newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                if (!oldItemsp_number.equals(newItemsp_number)) {
                    diffBundle.putString("sp_number", newItemsp_number);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String  newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("sp_unit", newItemsp_unit);
                }
                String oldItemvalid_date_start = mOldDatas.get(oldItemPosition).valid_date_start;
                String  newItemvalid_date_start = mNewDatas.get(newItemPosition).valid_date_start;
                if (!oldItemvalid_date_start.equals(newItemvalid_date_start)) {
                    diffBundle.putString("valid_date_start", newItemvalid_date_start);
                }
                String oldItemvalid_date_end = mOldDatas.get(oldItemPosition).valid_date_end;
                String  newItemvalid_date_end = mNewDatas.get(newItemPosition).valid_date_end;
                if (!oldItemvalid_date_end.equals(newItemvalid_date_end)) {
                    diffBundle.putString("valid_date_end", newItemvalid_date_end);
                }

            }else if (mNewDatas.get(newItemPosition).viewType ==7){
                // Type 7 carries only choice, even when its label or icon URL differ.
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choice;
                if (mNewDataschoice){
                    diffBundle.putString("choice","1");
                }else{
                    diffBundle.putString("choice","0");
                }

            }


            // For other types the empty Bundle is still passed as a payload. The partial bind path
            // therefore runs for those rows and changes nothing.
            return diffBundle;
        }
    }
}
