/*
 * Shows a RecyclerView list whose rows each carry a viewType number: getItemViewType turns that
 * number into one of 56 view types, onCreateViewHolder inflates the matching layout into its own
 * holder class, and onBindViewHolder copies the row's text, images, visibility and background
 * choices into that holder. A row's picture comes from one of two places. When the row's URL is
 * empty, SetLocalImg looks up a drawable by name through reflection; otherwise SetNetwork loads
 * the URL through Glide with a placeholder and an optional size override. The width w and divisor
 * num passed to the constructor set the computed sizes in several holders. Taps go by position to
 * listener interfaces registered through the Set... methods, and the ischoose flags together with
 * mSelectedPosition hold the selection state. setData must run before the list is laid out,
 * because getItemCount and every binding read the list directly.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RoundRecImageView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The adapter extends the raw RecyclerView.Adapter, so every holder arrives typed as
 * RecyclerView.ViewHolder, and onBindViewHolder casts it to the class that onCreateViewHolder
 * built for the same type. The two switches must stay paired case for case, or the cast in a
 * binding case throws ClassCastException.
 */
public class TabSzsyAdapter extends RecyclerView.Adapter  {
    /**
     * Each constant equals the viewType value stored in a row, so getItemViewType passes the
     * values 0 to 55 straight through. A new type needs a constant here, a branch in
     * getItemViewType, a case in onCreateViewHolder and, if it shows row data, a case in
     * onBindViewHolder.
     */
    public static final int TYPE_Zeo=0;
    public static final int TYPE_One=1;
    public static final int TYPE_Tow=2;
    public static final int TYPE_Three=3;
    public static final int TYPE_Four=4;
    public static final int TYPE_Five=5;
    public static final int TYPE_Six=6;
    public static final int TYPE_Seven=7;
    public static final int TYPE_Eight=8;
    public static final int TYPE_Nine=9;
    public static final int TYPE_Ten=10;
    public static final int TYPE_Eleven=11;
    public static final int TYPE_Twelve=12;
    public static final int TYPE_Thirteen=13;
    public static final int TYPE_Fourteen=14;
    public static final int TYPE_Fifteen=15;
    public static final int TYPE_Sixteen=16;
    public static final int TYPE_Seventeen=17;
    public static final int TYPE_Eighteen=18;
    public static final int TYPE_Nineteen=19;
    public static final int TYPE_Twenty=20;
    public static final int TYPE_TwentyOne=21;
    public static final int TYPE_TwentyTow=22;
    public static final int TYPE_TwentyThree=23;
    public static final int TYPE_TwentyFour=24;
    public static final int TYPE_TwentyFive=25;
    public static final int TYPE_TwentySix=26;
    public static final int TYPE_TwentySeven=27;
    public static final int TYPE_TwentyEight=28;
    public static final int TYPE_TwentyNine=29;
    public static final int TYPE_Thirty=30;
    public static final int TYPE_ThirtyOne=31;
    public static final int TYPE_ThirtyTow=32;
    public static final int TYPE_ThirtyThree=33;
    public static final int TYPE_ThirtyFour=34;
    public static final int TYPE_ThirtyFive=35;
    public static final int TYPE_ThirtySix=36;
    public static final int TYPE_ThirtySeven=37;
    public static final int TYPE_ThirtyEight=38;
    public static final int TYPE_ThirtyNine=39;
    public static final int TYPE_Forty=40;
    public static final int TYPE_FortyOne=41;
    public static final int TYPE_FortyTow=42;
    public static final int TYPE_FortyThree=43;
    public static final int TYPE_FortyFour=44;
    public static final int TYPE_FortyFive=45;
    public static final int TYPE_FortySix=46;
    public static final int TYPE_FortySeven=47;
    public static final int TYPE_FortyEight=48;
    public static final int TYPE_FortyNine=49;
    public static final int TYPE_Fifty=50;
    /**
     * These last five constants drop the TYPE_ prefix but are used exactly like the others: they
     * are matched in getItemViewType and in both switches.
     */
    public static final int Fifty_One=51;
    public static final int Fifty_Tow=52;
    public static final int Fifty_Three=53;
    public static final int Fifty_Four=54;
    public static final int Fifty_Five=55;

    /**
     * Rows shown by the adapter. setData stores the caller's list object itself, so AddOneItem and
     * RemoveOneItem change that same list, and the ischoose flags are written onto the caller's
     * row objects.
     */
    List<Tab1RecyclerViewData> list;
    Context context;
    private LayoutInflater inflater;
    /**
     * Base width taken from the constructor's white argument. Holders derive their sizes from it,
     * for example (w-80)/4 for four-across cells and w/num for the num-based cells, and some
     * SetNetwork calls pass it as an override size.
     */
    int w;
    /**
     * Divisor for the cell width in MyHolderONE, MyHolderThree and MyHolderFiftyFour. When it is 0
     * or below, those holders keep the sizes given in their layout files.
     */
    int num;
    /**
     * Glide options, rebuilt on every SetNetwork call. The field only carries the options from the
     * point where they are built to the load inside that same call.
     */
    RequestOptions options;

    /**
     * Listener slots filled by the Set... methods. Each may stay null; every call site that
     * forwards a tap checks for null first, so a tap with no listener registered does nothing.
     */
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemShowPopuClickListener onItemShowPopuClickListener;
    private OnItemLessClickListener onItemLessClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;
    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Index of the row that setSelectedPosition last marked as chosen. It starts at 0, so the
     * first setSelectedPosition call clears ischoose on row 0 even if that row was never chosen.
     */
    private  int mSelectedPosition;

    /**
     * white becomes w and mnum becomes num. Both are read when each holder is constructed and
     * inside onBindViewHolder, so they size every row this adapter creates.
     */
    public TabSzsyAdapter(Context context,int white,int mnum) {
        this.context = context;
        inflater= LayoutInflater.from(context);
        w=white;
        num=mnum;
    }
    /**
     * Replaces the row list by reference and fires no notification. A caller that swaps lists on a
     * RecyclerView already on screen must call a notify method afterwards, and passing null makes
     * the next getItemCount throw NullPointerException.
     */
    public void setData(List<Tab1RecyclerViewData> mList){
        list=mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                // Constructing a holder also sets up its sizes and constructor-time listeners, so
                // those run once per created view, not once per bind.
                return new MyHolderZEO(inflater.inflate(R.layout.szsydapter1, parent, false));
            case TYPE_One:
                return new MyHolderONE(inflater.inflate(R.layout.szsydapter2, parent, false));
            case TYPE_Tow:
                return new MyHolderTow(inflater.inflate(R.layout.szsydapter3, parent, false));
            case TYPE_Three:
                return new MyHolderThree(inflater.inflate(R.layout.szsydapter0, parent, false));
            case TYPE_Four:
                return new MyHolderFour(inflater.inflate(R.layout.szsydapter4, parent, false));
            case TYPE_Five:
                return new MyHolderFive(inflater.inflate(R.layout.szsydapter5, parent, false));
            case TYPE_Six:
                return new MyHolderSix(inflater.inflate(R.layout.szsydapter6, parent, false));
            case TYPE_Seven:
                return new MyHolderSeven(inflater.inflate(R.layout.szsydapter7, parent, false));
            case TYPE_Eight:
                return new MyHolderEight(inflater.inflate(R.layout.szsydapter8, parent, false));
            case TYPE_Nine:
                return new MyHolderNine(inflater.inflate(R.layout.szsydapter9, parent, false));
            case TYPE_Ten:
                return new MyHolderTen(inflater.inflate(R.layout.szsydapter10, parent, false));
            case TYPE_Eleven:
                return new MyHolderEleven(inflater.inflate(R.layout.szsydapter11, parent, false));
            case TYPE_Twelve:
                return new MyHolderTwelve(inflater.inflate(R.layout.szsydapter12, parent, false));
            case TYPE_Thirteen:
                return new MyHolderThirteen(inflater.inflate(R.layout.szsydapter13, parent, false));
            case TYPE_Fourteen:
                return new MyHolderFourteen(inflater.inflate(R.layout.szsydapter14, parent, false));
            case TYPE_Fifteen:
                return new MyHolderFifteen(inflater.inflate(R.layout.szsydapter15, parent, false));
            case TYPE_Sixteen:
                return new MyHolderSixteen(inflater.inflate(R.layout.szsydapter16, parent, false));
            case TYPE_Seventeen:
                return new MyHolderSeventeen(inflater.inflate(R.layout.szsydapter17, parent, false));
            case TYPE_Eighteen:
                return new MyHolderEighteen(inflater.inflate(R.layout.szsydapter18, parent, false));
            case TYPE_Nineteen:
                return new MyHolderNineteen(inflater.inflate(R.layout.szsydapter19, parent, false));
            case TYPE_Twenty:
                return new MyHolderTwenty(inflater.inflate(R.layout.szsydapter20, parent, false));
            case TYPE_TwentyOne:
                return new MyHolderTwentyOne(inflater.inflate(R.layout.szsydapter21, parent, false));
            case TYPE_TwentyTow:
                return new MyHolderTwentyTow(inflater.inflate(R.layout.szsydapter22, parent, false));
            case TYPE_TwentyThree:
                return new MyHolderTwentyThree(inflater.inflate(R.layout.szsydapter23, parent, false));
            case TYPE_TwentyFour:
                return new MyHolderTwentyFour(inflater.inflate(R.layout.szsydapter24, parent, false));
            case TYPE_TwentyFive:
                return new MyHolderTwentyFive(inflater.inflate(R.layout.szsydapter25, parent, false));
            case TYPE_TwentySix:
                return new MyHolderTwentySix(inflater.inflate(R.layout.szsydapter26, parent, false));
            case TYPE_TwentySeven:
                return new MyHolderTwentySeven(inflater.inflate(R.layout.szsydapter27, parent, false));
            case TYPE_TwentyEight:
                return new MyHolderTwentyEight(inflater.inflate(R.layout.szsydapter28, parent, false));
            case TYPE_TwentyNine:
                return new MyHolderTwentyNine(inflater.inflate(R.layout.szsydapter29, parent, false));
            case TYPE_Thirty:
                return new MyHolderThirty(inflater.inflate(R.layout.szsydapter30, parent, false));
            case TYPE_ThirtyOne:
                return new MyHolderThirtyOne(inflater.inflate(R.layout.szsydapter31, parent, false));
            case TYPE_ThirtyTow:
                return new MyHolderThirtyTow(inflater.inflate(R.layout.szsydapter32, parent, false));
            case TYPE_ThirtyThree:
                return new MyHolderThirtyThree(inflater.inflate(R.layout.szsydapter33, parent, false));
            case TYPE_ThirtyFour:
                return new MyHolderThirtyFour(inflater.inflate(R.layout.szsydapter34, parent, false));
            case TYPE_ThirtyFive:
                return new MyHolderThirtyFive(inflater.inflate(R.layout.szsydapter35, parent, false));
            case TYPE_ThirtySix:
                return new MyHolderThirtySix(inflater.inflate(R.layout.szsydapter36, parent, false));
            case TYPE_ThirtySeven:
                return new MyHolderThirtySeven(inflater.inflate(R.layout.szsydapter37, parent, false));
            case TYPE_ThirtyEight:
                return new MyHolderThirtyEight(inflater.inflate(R.layout.szsydapter38, parent, false));
            case TYPE_ThirtyNine:
                return new MyHolderThirtyNine(inflater.inflate(R.layout.szsydapter39, parent, false));
            case TYPE_Forty:
                return new MyHolderForty(inflater.inflate(R.layout.szsydapter40, parent, false));
            case TYPE_FortyOne:
                return new MyHolderFortyOne(inflater.inflate(R.layout.szsydapter41, parent, false));
            case TYPE_FortyTow:
                return new MyHolderFortyTow(inflater.inflate(R.layout.szsydapter42, parent, false));
            case TYPE_FortyThree:
                // Types 43 to 49 switch to a separate family of layouts while keeping holder
                // classes named by number, so the layout name does not follow the type number from
                // here to TYPE_FortyNine.
                return new MyHolderFortyThree(inflater.inflate(R.layout.wonderfulactivitiesadministration1, parent, false));
            case TYPE_FortyFour:
                return new MyHolderFortyFour(inflater.inflate(R.layout.wonderfulactivitiesadministration2, parent, false));
            case TYPE_FortyFive:
                return new MyHolderFortyFive(inflater.inflate(R.layout.wonderfulactivitiesadministration3, parent, false));
            case TYPE_FortySix:
                return new MyHolderFortySix(inflater.inflate(R.layout.wonderfulactivitiesadministration4, parent, false));
            case TYPE_FortySeven:
                return new MyHolderFortySeven(inflater.inflate(R.layout.wonderfulactivitiesadministration5, parent, false));
            case TYPE_FortyEight:
                return new MyHolderFortyEight(inflater.inflate(R.layout.wonderfulactivitiesadministration6, parent, false));
            case TYPE_FortyNine:
                return new MyHolderFortyNine(inflater.inflate(R.layout.wonderfulactivitiesadministration7, parent, false));
            case TYPE_Fifty:
                return new MyHolderFifty(inflater.inflate(R.layout.szsydapter8_1, parent, false));
            case Fifty_One:
                return new MyHolderFiftyOne(inflater.inflate(R.layout.szsydapter51, parent, false));
            case Fifty_Tow:
                return new MyHolderFiftyTow(inflater.inflate(R.layout.szsydapter52, parent, false));
            case Fifty_Three:
                return new MyHolderFiftyThree(inflater.inflate(R.layout.szsydapter53, parent, false));
            case Fifty_Four:
                // This uses the same layout as TYPE_Three but a different holder, which sizes the
                // block by width/8*5 instead of width/14*10.
                return new MyHolderFiftyFour(inflater.inflate(R.layout.szsydapter0, parent, false));
            case Fifty_Five:
                return new MyHolderFiftyFive(inflater.inflate(R.layout.szsydapter55, parent, false));
        }

        return viewHolder;
    }

    /**
     * 根据不同的数据返回不同的子项类型。
     */
    @Override
    public int getItemViewType(int position) {
        // list.get throws IndexOutOfBoundsException for a position outside the list, so the list
        // must not shrink without a matching notify call.
        Tab1RecyclerViewData   moreTypeBean = list.get(position);
        int type=TYPE_Three;
        // Values 0 to 55 map to the constant of the same number. Any other value, such as 56 or
        // -1, falls through to the final else and becomes TYPE_Tow; 2 also lands there, since it
        // has no branch of its own.
        if (moreTypeBean.viewType==0){
            type=TYPE_Zeo;
        }else   if (moreTypeBean.viewType==1){
            type=TYPE_One;
        }else   if (moreTypeBean.viewType==3){
            type=TYPE_Three;
        }else   if (moreTypeBean.viewType==4){
            type=TYPE_Four;
        }else   if (moreTypeBean.viewType==5){
            type=TYPE_Five;
        }else   if (moreTypeBean.viewType==6){
            type=TYPE_Six;
        }else   if (moreTypeBean.viewType==7){
            type=TYPE_Seven;
        }else   if (moreTypeBean.viewType==8){
            type=TYPE_Eight;
        }else   if (moreTypeBean.viewType==9){
            type=TYPE_Nine;
        }else   if (moreTypeBean.viewType==10){
            type=TYPE_Ten;
        }else   if (moreTypeBean.viewType==11){
            type=TYPE_Eleven;
        }else   if (moreTypeBean.viewType==12){
            type=TYPE_Twelve;
        }else   if (moreTypeBean.viewType==13){
            type=TYPE_Thirteen;
        }else   if (moreTypeBean.viewType==14){
            type=TYPE_Fourteen;
        }else   if (moreTypeBean.viewType==15){
            type=TYPE_Fifteen;
        }else   if (moreTypeBean.viewType==16){
            type=TYPE_Sixteen;
        }else   if (moreTypeBean.viewType==17){
            type=TYPE_Seventeen;
        }else   if (moreTypeBean.viewType==18){
            type=TYPE_Eighteen;
        }else   if (moreTypeBean.viewType==19){
            type=TYPE_Nineteen;
        }else   if (moreTypeBean.viewType==20){
            type=TYPE_Twenty;
        }else   if (moreTypeBean.viewType==21){
            type=TYPE_TwentyOne;
        }else   if (moreTypeBean.viewType==22){
            type=TYPE_TwentyTow;
        }else   if (moreTypeBean.viewType==23){
            type=TYPE_TwentyThree;
        }else   if (moreTypeBean.viewType==24){
            type=TYPE_TwentyFour;
        }else   if (moreTypeBean.viewType==25){
            type=TYPE_TwentyFive;
        }else   if (moreTypeBean.viewType==26){
            type=TYPE_TwentySix;
        }else   if (moreTypeBean.viewType==27){
            type=TYPE_TwentySeven;
        }else   if (moreTypeBean.viewType==28){
            type=TYPE_TwentyEight;
        }else   if (moreTypeBean.viewType==29){
            type=TYPE_TwentyNine;
        }else   if (moreTypeBean.viewType==30){
            type=TYPE_Thirty;
        }else   if (moreTypeBean.viewType==31){
            type=TYPE_ThirtyOne;
        }else   if (moreTypeBean.viewType==32){
            type=TYPE_ThirtyTow;
        }else   if (moreTypeBean.viewType==33){
            type=TYPE_ThirtyThree;
        }else   if (moreTypeBean.viewType==34){
            type=TYPE_ThirtyFour;
        }else   if (moreTypeBean.viewType==35){
            type=TYPE_ThirtyFive;
        }else   if (moreTypeBean.viewType==36){
            type=TYPE_ThirtySix;
        }else   if (moreTypeBean.viewType==37){
            type=TYPE_ThirtySeven;
        }else   if (moreTypeBean.viewType==38){
            type=TYPE_ThirtyEight;
        }else   if (moreTypeBean.viewType==39){
            type=TYPE_ThirtyNine;
        }else   if (moreTypeBean.viewType==40){
            type=TYPE_Forty;
        }else   if (moreTypeBean.viewType==41){
            type=TYPE_FortyOne;
        }else   if (moreTypeBean.viewType==42){
            type=TYPE_FortyTow;
        }else   if (moreTypeBean.viewType==43){
            type=TYPE_FortyThree;
        }else   if (moreTypeBean.viewType==44){
            type=TYPE_FortyFour;
        }else   if (moreTypeBean.viewType==45){
            type=TYPE_FortyFive;
        }else   if (moreTypeBean.viewType==46){
            type=TYPE_FortySix;
        }else   if (moreTypeBean.viewType==47){
            type=TYPE_FortySeven;
        }else   if (moreTypeBean.viewType==48){
            type=TYPE_FortyEight;
        }else   if (moreTypeBean.viewType==49){
            type=TYPE_FortyNine;
        }else   if (moreTypeBean.viewType==50){
            type=TYPE_Fifty;
        }else   if (moreTypeBean.viewType==51){
            type=Fifty_One;
        }else   if (moreTypeBean.viewType==52){
            type=Fifty_Tow;
        }else   if (moreTypeBean.viewType==53){
            type=Fifty_Three;
        }else   if (moreTypeBean.viewType==54){
            type=Fifty_Four;
        }else   if (moreTypeBean.viewType==55){
            type=Fifty_Five;
        }else{
            // Catch-all branch: rows with unlisted values render as TYPE_Tow rows, which show
            // func_name over a background image.
            type=TYPE_Tow;
        }
        return type;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This dispatches on getItemViewType(position) again rather than on the holder's stored
        // type. Both agree as long as a row's viewType is not changed without a notify call. Types
        // with no case here (9, 11, 16, 17, 19, 23 to 29, 31 to 36, 41, 44 and 46 to 49) get no
        // binding, and several cases set only some views, so a recycled holder keeps whatever an
        // earlier binding left in the rest.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).func_name);
                // An empty menu_icon_url means the icon is a local drawable named by
                // menu_icon_label; otherwise the icon is loaded from the URL. equals is called on
                // the field, so it must not be null. The same test and split repeats in most cases
                // below.
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderZEO) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // SetNetwork takes the height before the width. Here 120 and 120 give a 120 by
                    // 120 override, with scimg1 as both the placeholder and the error image.
                    SetNetwork(R.drawable.scimg1,120,120,list.get(position).menu_icon_url,((MyHolderZEO) holder).img1);
                }
                break;
            // This type binds only the picture; its size was already set in MyHolderONE from w and
            // num.
            case TYPE_One:
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderONE) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The arguments 260 and 160 become override(160, 260), that is 160 wide and
                    // 260 high, because SetNetwork passes its third argument as the width.
                    SetNetwork(R.drawable.scimg1h2,260,160,list.get(position).menu_icon_url,((MyHolderONE) holder).img1);
                }
                break;
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).func_name);
                // This case reads the background pair, menu_back_url and menu_back_label, instead
                // of the icon pair.
                if (list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderTow) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // w is passed as the height argument and 120 as the width, so Glide's override
                    // receives (120, w).
                    SetNetwork(R.drawable.backgroundgraynot,w,120,list.get(position).menu_back_url,((MyHolderTow) holder).imgback);
                }
                break;
            case TYPE_Three:
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderThree) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // 370 and 250 become override(250, 370), with scimg1h2 shown until the load
                    // finishes.
                    SetNetwork(R.drawable.scimg1h2,370,250,list.get(position).menu_icon_url,((MyHolderThree) holder).img1);
                }
                break;
            case TYPE_Four:
                ((MyHolderFour) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards only when a listener is set and ButtonUtils.isFastDoubleClick
                        // returns false for this view's id. Every debounced tap in this class uses
                        // the same test.
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                            TabSzsyAdapter.this.onItemOneClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderFive) holder).tv2.setText(list.get(position).func_name_jc);
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFive) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderFive) holder).img1);
                }
                if (list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderFive) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // The background uses szsyitemwhiteback_ as its placeholder and error image,
                    // not the icon's scimg1.
                    SetNetwork(R.drawable.szsyitemwhiteback_,150,150,list.get(position).menu_back_url,((MyHolderFive) holder).imgback);
                }
                break;
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).func_name);
                break;
            case TYPE_Seven:
                // yuanshumc chooses between two display modes inside the same holder. A value
                // equal to neither marker string binds nothing, so the views keep what the
                // previous binding left. equals is called on yuanshumc, so it must be set for
                // every type 7 row.
                if (list.get(position).yuanshumc.equals("前后有内置图")){
                    // In the first mode, positions 1 and list.size()-1 show the single picture img
                    // in place of the icon-and-title block ll2, and every other position shows
                    // ll2. With 6 rows, positions 1 and 5 take the picture branch.
                    if (position!=1&&position!=list.size()-1) {
                        ((MyHolderSeven) holder).ll2.setVisibility(View.VISIBLE);
                        ((MyHolderSeven) holder).img.setVisibility(View.GONE);
                        ((MyHolderSeven) holder).tv1.setText(list.get(position).func_name);
                        if (list.get(position).menu_icon_url.equals("")) {
                            SetLocalImg(((MyHolderSeven) holder).img1, list.get(position).menu_icon_label);
                        } else {
                            // These sizes match MyHolderSeven's img1 params: with w = 1080,
                            // (w-80)/4 is 250 and 250*4/5 is 200, so the icon loads at 200 by 200.
                            SetNetwork(R.drawable.scimg1, (w - 80) / 4 * 4 / 5, (w - 80) / 4 * 4 / 5, list.get(position).menu_icon_url, ((MyHolderSeven) holder).img1);
                        }
                    }else{
                        ((MyHolderSeven) holder).img.setVisibility(View.VISIBLE);
                        ((MyHolderSeven) holder).ll2.setVisibility(View.GONE);
                        if (list.get(position).menu_icon_url.equals("")) {
                            SetLocalImg(((MyHolderSeven) holder).img, list.get(position).menu_icon_label);
                        } else {
                            // The height (w-80)/4*25/17 and width (w-80)/4 match img's params:
                            // with w = 1080, that is 250*25/17 = 367 high and 250 wide. scimg1w1
                            // fills img while the load runs.
                            SetNetwork(R.drawable.scimg1w1, (w - 80) / 4 * 25 / 17, (w - 80) / 4, list.get(position).menu_icon_url, ((MyHolderSeven) holder).img);
                        }
                    }
                }else if (list.get(position).yuanshumc.equals("前后没内置图")){
                    ((MyHolderSeven) holder).ll.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img.setVisibility(View.GONE);
                    ((MyHolderSeven) holder).tv1.setText(list.get(position).func_name);
                    ((MyHolderSeven) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.szsyitemgaryback));
                    // In the second mode, ll is shown on the gray szsyitemgaryback background with
                    // the title and a 150 by 150 icon.
                    if (list.get(position).menu_icon_url.equals("")){
                        SetLocalImg(((MyHolderSeven) holder).img1,list.get(position).menu_icon_label);
                    }else{
                        SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderSeven) holder).img1);
                    }
                }

                break;
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderEight) holder).tv2.setText(list.get(position).name);
                // tv2 shows name under the func_name title. The icon follows the same local-or-URL
                // rule as the other types.
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEight) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderEight) holder).img1);
                }
                break;
            case TYPE_Ten:
                // Passing 0 and 0 makes SetNetwork skip the size override and use
                // DiskCacheStrategy.NONE. The banner is then fitted into the size MyHolderTen gave
                // img: (w-40) wide by (w-40)*150/351 high.
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTen) holder).img,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h3,0,0,list.get(position).menu_icon_url,((MyHolderTen) holder).img);
                }
                break;
            case TYPE_Twelve:
                ((MyHolderTwelve) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderTwelve) holder).tv2.setText(list.get(position).name);
                // An empty name hides tv2 and a non-empty one shows it again. Both branches are
                // needed because the holder may be reused from a row that was in the other state.
                if(list.get(position).name.equals("")){
                    ((MyHolderTwelve) holder).tv2.setVisibility(View.GONE);}
                else{
                    ((MyHolderTwelve) holder).tv2.setVisibility(View.VISIBLE);
                }
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwelve) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // (w-40)/3*4/5 matches img1's params: with w = 1080, 1040/3 is 346 and 346*4/5
                    // is 276.
                    SetNetwork(R.drawable.scimg1,(w-40)/3*4/5,(w-40)/3*4/5,list.get(position).menu_icon_url,((MyHolderTwelve) holder).img1);
                }
                break;
            case TYPE_Thirteen:
                // intimg values 0 to 3 each pick one of four local drawables, by name, for imgtop.
                // Any other value leaves imgtop as it was.
                if(list.get(position).intimg==0){
                    SetLocalImg(((MyHolderThirteen) holder).imgtop,"szsy_spimg4");
                }else if(list.get(position).intimg==1){
                    SetLocalImg(((MyHolderThirteen) holder).imgtop,"szsy_spimg5");
                }else if(list.get(position).intimg==2){
                    SetLocalImg(((MyHolderThirteen) holder).imgtop,"szsy_spimg6");
                }else if(list.get(position).intimg==3){
                    SetLocalImg(((MyHolderThirteen) holder).imgtop,"szsy_spimg7");
                }
                ((MyHolderThirteen) holder).tv1.setText(list.get(position).func_name);
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderThirteen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // (w-80)/4*4/5 is the same icon size MyHolderThirteen gave img1: 200 when w is
                    // 1080.
                    SetNetwork(R.drawable.scimg1,(w-80)/4*4/5,(w-80)/4*4/5,list.get(position).menu_icon_url,((MyHolderThirteen) holder).img1);
                }
                break;
            // This type always shows the bundled szsysp drawable in img1 and reads no URL from the
            // row. tv1 and tv2 show func_name and name.
            case TYPE_Fourteen:
                ((MyHolderFourteen) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderFourteen) holder).tv2.setText(list.get(position).name);
                ((MyHolderFourteen) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.szsysp));
                break;
            // Only the title is bound. MyHolderFifteen looks up img1 and img2 but nothing here
            // fills them.
            case TYPE_Fifteen:
                ((MyHolderFifteen) holder).tv1.setText(list.get(position).func_name);
                break;
            case TYPE_Eighteen:
                ((MyHolderEighteen) holder).tv1.setText(list.get(position).func_name);
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEighteen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The icon loads at 250 by 250, larger than the 150 used by the other
                    // single-icon types.
                    SetNetwork(R.drawable.scimg1,250,250,list.get(position).menu_icon_url,((MyHolderEighteen) holder).img1);
                }
                break;
            case TYPE_Twenty:
                // intimg values 0 to 3 each choose one of four background drawables for tv2. Other
                // values keep whatever background tv2 already had.
                if(list.get(position).intimg==0){
                    ((MyHolderTwenty) holder).tv2.setBackground(context.getResources().getDrawable(R.drawable.f50f1aback));
                }else if(list.get(position).intimg==1){
                    ((MyHolderTwenty) holder).tv2.setBackground(context.getResources().getDrawable(R.drawable.facf5back));
                }else if(list.get(position).intimg==2){
                    ((MyHolderTwenty) holder).tv2.setBackground(context.getResources().getDrawable(R.drawable.ffa200back));
                }else if(list.get(position).intimg==3){
                    ((MyHolderTwenty) holder).tv2.setBackground(context.getResources().getDrawable(R.drawable.f600ffback));
                }

                ((MyHolderTwenty) holder).tv1.setText(list.get(position).func_name);
                // The icon goes to imgone1. imgtow1 and the tvone and tvtow fields are looked up
                // by the holder but are not filled here.
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwenty) holder).imgone1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderTwenty) holder).imgone1);
                }
                break;
            case TYPE_TwentyOne:
                // The background goes into the RoundRecImageView imgback. When it loads from a
                // URL, the override is (550, w), since w is passed as the height.
                if (list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderTwentyOne) holder).imgback,list.get(position).menu_back_label);
                }else{
                    SetNetwork(R.drawable.szsydapter21imgback,w,550,list.get(position).menu_back_url,((MyHolderTwentyOne) holder).imgback);
                }

                break;
            case TYPE_TwentyTow:
                // This type always loads from menu_icon_url, with no local fallback even when the
                // URL is empty. The arguments 800 and 400 become override(400, 800).
                SetNetwork(R.drawable.scimg1h2,800,400,list.get(position).menu_icon_url,(((MyHolderTwentyTow) holder).img));
                break;
            case TYPE_Thirty:
                ((MyHolderThirty) holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                            TabSzsyAdapter.this.onItemOneClickListener.onItemClick(position);
                        }
                    }
                });
                ((MyHolderThirty) holder).ll_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemTowClickListener != null) {
                            TabSzsyAdapter.this.onItemTowClickListener.onItemClick(position);
                        }
                    }
                });
                ((MyHolderThirty) holder).ll_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemThreeClickListener != null) {
                            TabSzsyAdapter.this.onItemThreeClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_ThirtySeven:
                ((MyHolderThirtySeven) holder).tv1.setText(list.get(position).func_name);

                break;
            case TYPE_ThirtyEight:
                // position%4 chooses which of tv5 to tv8 are shown and one of four backgrounds, so
                // the pattern repeats every four rows. Position 0 shows tv6 to tv8 with back1;
                // position 1 shows tv5 to tv7 with back2; positions 2 and 3 show only tv6 and tv7,
                // with back3 and back4. Positions are never negative, so one branch always
                // applies.
                if(position%4==0){
                    ((MyHolderThirtyEight) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv8.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.szsydapter38back1));
                }else   if(position%4==1){
                    ((MyHolderThirtyEight) holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv8.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.szsydapter38back2));
                }else   if(position%4==2){
                    ((MyHolderThirtyEight) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv8.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.szsydapter38back3));
                }else   if(position%4==3){
                    ((MyHolderThirtyEight) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv8.setVisibility(View.GONE);
                    ((MyHolderThirtyEight) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.szsydapter38back4));
                }
                // An empty name hides the whole ll block; otherwise tv1 shows name. The background
                // and visibility choices above are still applied to the hidden block.
                if(list.get(position).name.equals("")){
                    ((MyHolderThirtyEight) holder).ll.setVisibility(View.GONE);
                }else{
                    ((MyHolderThirtyEight) holder).ll.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyEight) holder).tv1.setText(list.get(position).name);
                }
                ((MyHolderThirtyEight) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ll view is passed along with the position, so the receiver gets the
                        // tapped block itself. The holder parameter is final so this listener can
                        // read it when the tap happens.
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemShowPopuClickListener != null) {
                            TabSzsyAdapter.this.onItemShowPopuClickListener.onItemClick(position,((MyHolderThirtyEight) holder).ll);
                        }
                    }
                });

                break;
            case TYPE_ThirtyNine:
                // This is the same visibility table as TYPE_ThirtyEight, but it is keyed on the
                // row's intimg instead of its position and sets no background here. Java's % keeps
                // the sign, so a negative intimg gives -1 to -3, matches no branch and leaves the
                // visibilities unchanged.
                if(list.get(position).intimg%4==0){
                    ((MyHolderThirtyNine) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyNine) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv8.setVisibility(View.VISIBLE);
                }else   if(list.get(position).intimg%4==1){
                    ((MyHolderThirtyNine) holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv8.setVisibility(View.GONE);
                }else   if(list.get(position).intimg%4==2){
                    ((MyHolderThirtyNine) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyNine) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv8.setVisibility(View.GONE);
                }else   if(list.get(position).intimg%4==3){
                    ((MyHolderThirtyNine) holder).tv5.setVisibility(View.GONE);
                    ((MyHolderThirtyNine) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv8.setVisibility(View.GONE);
                }
                // An empty name hides ll and removes its tap listener, so a recycled holder cannot
                // fire a tap for a blank row.
                if(list.get(position).name.equals("")){
                    ((MyHolderThirtyNine) holder).ll.setVisibility(View.GONE);
                    ((MyHolderThirtyNine) holder).ll.setOnClickListener(null);
                }else{
                    ((MyHolderThirtyNine) holder).ll.setVisibility(View.VISIBLE);
                    ((MyHolderThirtyNine) holder).tv1.setText(list.get(position).name);
                    // ischoose switches between the orange outlined background with the
                    // szsydapter39backimg marker and the gray background with no marker.
                    // setSelectedPosition and setSelectedPositionOne change this flag and notify
                    // the row, which brings the binding back here.
                    if(list.get(position).ischoose){
                        ((MyHolderThirtyNine) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                        ((MyHolderThirtyNine) holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                    }else{
                        ((MyHolderThirtyNine) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                        ((MyHolderThirtyNine) holder).img.setBackground(null);
                    }
                    ((MyHolderThirtyNine) holder).ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                                TabSzsyAdapter.this.onItemOneClickListener.onItemClick(position);
                            }
                        }
                    });
                }

                break;
            // TYPE_Forty and TYPE_FortyTow show name, not func_name, in tv1.
            case TYPE_Forty:
                ((MyHolderForty) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_FortyTow:
                ((MyHolderFortyTow) holder).tv1.setText(list.get(position).name);
                break;
            // tv1, tv3 and tv4 receive sp_name, sp_pzwh and sp_gg. The picture always goes through
            // SetNetwork, even for an empty URL, and lands in the view with id img, because that
            // is the view MyHolderFortyThree stored as img1.
            case TYPE_FortyThree:
                ((MyHolderFortyThree) holder).tv1.setText(list.get(position).sp_name);
                ((MyHolderFortyThree) holder).tv3.setText(list.get(position).sp_pzwh);
                ((MyHolderFortyThree) holder).tv4.setText(list.get(position).sp_gg);
                SetNetwork(R.drawable.scimg1,120,120,list.get(position).menu_icon_url,((MyHolderFortyThree) holder).img1);
                break;
            case TYPE_FortyFive:
                // intimg values 1, 2 and 3 each select their own ll_tv1 background, and every
                // other value, including 0, gets the fourth. tv1 then shows intimg as text;
                // concatenating with "" makes it a String, since setText(int) would treat the
                // number as a string resource id.
                if(list.get(position).intimg==1){
                    ((MyHolderFortyFive) holder).ll_tv1.setBackground(context.getResources().getDrawable(R.drawable.wonderfulactivitiesadministration3backimg1));
                }else if(list.get(position).intimg==2){
                    ((MyHolderFortyFive) holder).ll_tv1.setBackground(context.getResources().getDrawable(R.drawable.wonderfulactivitiesadministration3backimg2));
                }else if(list.get(position).intimg==3){
                    ((MyHolderFortyFive) holder).ll_tv1.setBackground(context.getResources().getDrawable(R.drawable.wonderfulactivitiesadministration3backimg3));
                }else{
                    ((MyHolderFortyFive) holder).ll_tv1.setBackground(context.getResources().getDrawable(R.drawable.wonderfulactivitiesadministration3backimg4));
                }

                ((MyHolderFortyFive) holder).tv1.setText(""+list.get(position).intimg);
                ((MyHolderFortyFive) holder).tv3.setText(list.get(position).sp_name);

                break;
            case TYPE_Fifty:
                ((MyHolderFifty) holder).tv1.setText(list.get(position).func_name);
                ((MyHolderFifty) holder).tv2.setText(list.get(position).name);
                // An empty name hides tv2 and a non-empty one shows it again, as in TYPE_Twelve.
                if(list.get(position).name.equals("")){
                    ((MyHolderFifty) holder).tv2.setVisibility(View.GONE);}
                else{
                    ((MyHolderFifty) holder).tv2.setVisibility(View.VISIBLE);
                }
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFifty) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // (w-160)/3*4/5 matches MyHolderFifty's img1: with w = 1080, 920/3 is 306 and
                    // 306*4/5 is 244.
                    SetNetwork(R.drawable.scimg1,(w-160)/3*4/5,(w-160)/3*4/5,list.get(position).menu_icon_url,((MyHolderFifty) holder).img1);
                }
                break;
            // TYPE_Fifty_One and Fifty_Two bind the same way: the title plus a 150 by 150 icon,
            // with the local label as the fallback.
            case Fifty_One:
                ((MyHolderFiftyOne) holder).tv1.setText(list.get(position).func_name);
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFiftyOne) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderFiftyOne) holder).img1);
                }
                break;
            case Fifty_Tow:
                ((MyHolderFiftyTow) holder).tv1.setText(list.get(position).func_name);
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFiftyTow) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,150,150,list.get(position).menu_icon_url,((MyHolderFiftyTow) holder).img1);
                }
                break;
            case Fifty_Three:
                ((MyHolderFiftyThree) holder).tv1.setText(list.get(position).func_name);
                // The checkbox is set from ischoose on every bind. Because both states are set
                // explicitly, a recycled holder never shows the check mark of the row it held
                // before.
                if(list.get(position).ischoose){
                    ((MyHolderFiftyThree) holder).checkBox.setChecked(true);
                }else{
                    ((MyHolderFiftyThree) holder).checkBox.setChecked(false);
                }
                break;
            case Fifty_Four:
                // This shows the same picture kind as TYPE_Three in the same layout file, but the
                // arguments 318 and 200 become override(200, 318).
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFiftyFour) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,318,200,list.get(position).menu_icon_url,((MyHolderFiftyFour) holder).img1);
                }
                break;
            case Fifty_Five:
                // The picture is bound like Fifty_Four's. MyHolderFiftyFive sets no size and no
                // tap listener.
                if (list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFiftyFive) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,318,200,list.get(position).menu_icon_url,((MyHolderFiftyFive) holder).img1);
                }
                break;
        }
    }
    /**
     * Looks up a public static field of R.drawable whose name equals name and shows the resource
     * id it holds; getInt ignores its argument for a static field. Any exception is caught and
     * ignored, such as a name with no matching field or a null name. In that case the ImageView
     * keeps showing what it had before.
     */
    private void SetLocalImg(ImageView img,String name ){
        try {
            Field field = R.drawable.class.getField(name);
            if (field!=null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else{
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        }catch (Exception e){
        }
    }
    /**
     * Loads url into img with Glide, showing placeholder while loading and the same drawable on
     * error, scaled with fitCenter. The second parameter is the height and the third the width, so
     * SetNetwork(p, 260, 160, ...) loads with override(160, 260). Both branches skip the memory
     * cache.
     */
    private void SetNetwork(int placeholder,int overrideh,int overridew, String url, ImageView img){
        // With a positive height, the result is resized and the resized resource is kept on disk
        // (DiskCacheStrategy.RESOURCE). With 0 or less there is no override and nothing is kept on
        // disk (NONE), so every bind fetches the URL again.
        if(overrideh>0){
            options = new RequestOptions()
                    .placeholder(placeholder)//图片加载出来前，显示的图片
                    .override(overridew,overrideh)
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));
            // The second apply merges its cache settings over options; the placeholder, size,
            // fitCenter and error settings from the first apply remain in effect.
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }else{
            options = new RequestOptions()
                    .placeholder(placeholder)//图片加载出来前，显示的图片
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));
            // This branch has no override, so Glide sizes the image from the ImageView's own
            // dimensions before fitCenter.
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    @Override
    public int getItemCount() {
        // list must be set through setData before the RecyclerView first asks for the count.
        return list.size();
    }
    /**
     * Single-choice selection: clears ischoose on the previously chosen row, marks the new one,
     * and notifies both rows so they rebind. Choosing the row that is already chosen clears it and
     * then sets it again, so it stays chosen. For example, with mSelectedPosition at 2, a call
     * with 5 unmarks row 2, marks row 5 and stores 5. Both indexes must lie inside the list.
     */
    public  void  setSelectedPosition(int position) {
        list.get(mSelectedPosition).ischoose=false;
        notifyItemChanged(mSelectedPosition);


        list.get(position).ischoose=true;
        notifyItemChanged(position);

        //修改当前选择项位置
        mSelectedPosition  = position;
    }
    /**
     * Sets one row's flag to b without touching mSelectedPosition or any other row, so several
     * rows can hold ischoose at the same time. Only that row is notified and rebound.
     */
    public  void  setSelectedPositionOne(int position,boolean b) {
        list.get(position).ischoose=b;
        notifyItemChanged(position);
    }
    /**
     * Inserts bigItem1 at index num; here num is the parameter and hides the num field. With 5
     * rows and num 2, the list grows to 6 and rows 2 to 5, four of them, are rebound.
     */
    public void AddOneItem(int num,Tab1RecyclerViewData bigItem1){
        list.add(num,bigItem1);
        // The insert is reported and the rows from num on are rebound, so listeners that captured
        // their position and the position-based patterns follow the shift.
        notifyItemInserted(num);
        notifyItemRangeChanged(num,list.size()-num);
    }

    /**
     * 删除
     */
    public void RemoveOneItem(int i) {
        // Removing index i shifts every later row up by one. The range notify then rebinds from i
        // to the end: removing index 2 from 6 rows leaves 5, so 5 - 2 = 3 rows (2, 3 and 4) are
        // rebound, refreshing their captured positions.
        list.remove(i);
        // The chosen index follows its row up; a removed chosen row leaves the start value 0.
        if (i < mSelectedPosition) {
            mSelectedPosition--;
        } else if (i == mSelectedPosition) {
            mSelectedPosition = 0;
        }
        //刷新移除后的item
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, list.size()-i);
    }


    /**
     * MyHolderFiftyThree's ll tap calls this listener with getAdapterPosition().
     */
    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener onItemClickListener) {
        this.onItemOneCheckBoxClickListener = onItemClickListener;
    }
    public interface OnItemOneCheckBoxClickListener {
        void onItemClick(int position);
    }

    /**
     * MyHolderFortyFive's long press on ll calls this listener with getAdapterPosition().
     */
    public void SetOnItemLongClickListener(OnItemLongClickListener onItemClickListener) {
        this.onItemLongClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemClick(int position);
    }
    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        this.onItemTowCheckBoxClickListener = onItemClickListener;
    }
    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int position);
    }



    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    public interface OnItemLessClickListener {
        void onItemClick(int position, TextView tv);
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView tv);
    }



    /**
     * Constructor-set taps in every holder except MyHolderFiftyThree report here. So do
     * TYPE_Four's ll, TYPE_Thirty's first block and TYPE_ThirtyNine's ll, which are set during
     * binding.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }


    /**
     * Only the second block of a TYPE_Thirty row reports here, with the bind-time position.
     */
    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    /**
     * Only the third block of a TYPE_Thirty row reports here, with the bind-time position.
     */
    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    /**
     * Only a TYPE_ThirtyEight row reports here; it passes its ll block as the view.
     */
    public void SetOnItemShowPopuClickListener(OnItemShowPopuClickListener onItemClickListener) {
        this.onItemShowPopuClickListener = onItemClickListener;
    }

    public interface OnItemShowPopuClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Listeners set in a holder's constructor read getAdapterPosition() when the tap happens, so
     * they stay correct after inserts and removals without a rebind. While a removal is pending,
     * that value can be RecyclerView.NO_POSITION (-1), and it is passed on as is. Every holder
     * hands its row to ScreenAdapterTools.getInstance().loadView before looking up children.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * When num > 0, the picture is w/num wide and width/16*10 high, changed on its params object
     * in place. Integer division truncates before the multiply: with w = 1080 and num = 3, the
     * width is 360 and the height is 360/16*10 = 220. img1's parent in the layout must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView img1;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            if(num>0){
                LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
                indicateParams.width = w/num;
                indicateParams.height = indicateParams.width/16*10;
                indicateParams.setMargins(0, 0, 0, 0);
            }

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * No tap listener; binding fills only tv1 and the background image.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView imgback;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);

        }
    }
    /**
     * ll gets width w/num and height width/14*10. With w = 1080 and num = 4, that is 270 wide and
     * 270/14*10 = 190 high.
     */
    class MyHolderThree extends RecyclerView.ViewHolder {
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            if(num>0){
                LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                indicateParams.width = w/num;
                indicateParams.height = indicateParams.width/14*10;
                indicateParams.setMargins(0, 0, 0, 0);
                ll.setLayoutParams(indicateParams);
            }
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * The holder registers no listener itself; onBindViewHolder puts one on ll with the bind-time
     * position.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
    /**
     * Taps anywhere on ll report the current adapter position. Binding fills two texts and two
     * images.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public ImageView imgback;
        public LinearLayout ll;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Title-only holder with no tap handling.
     */
    class MyHolderSix extends RecyclerView.ViewHolder {
        public TextView tv1;
        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }
    /**
     * All four sizes derive from a quarter of w-80. ll and img are (w-80)/4 wide and
     * (w-80)/4*25/17 high, ll_img is a (w-80)/4 square, and img1 is a 4/5 square inside it. With w
     * = 1080 that gives 250 by 367, 250 by 250 and 200 by 200. Both ll and img forward taps, so
     * whichever mode the binding shows is tappable.
     */
    class MyHolderSeven extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public ImageView img;
        public LinearLayout ll;
        public LinearLayout ll2;
        public LinearLayout ll_img;
        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);
            // Each cast to LinearLayout.LayoutParams requires the sized view's parent in the
            // layout to be a LinearLayout.
            LinearLayout.LayoutParams indicateParams0 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams0.width = (w-80)/4;
            indicateParams0.height = (w-80)/4*25/17;
            indicateParams0.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams0);

            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams3.width = (w-80)/4;
            indicateParams3.height = (w-80)/4*25/17;
            indicateParams3.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams3);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w-80)/4;
            indicateParams.height = (w-80)/4;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w-80)/4*4/5;
            indicateParams2.height = (w-80)/4*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Taps on ll report the current adapter position. Binding fills tv1, tv2 and img1.
     */
    class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * This type is never bound, but taps on ll still reach onItemOneClickListener.
     */
    class MyHolderNine extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * img spans w-40 with a 351 to 150 aspect: w = 1080 gives 1040 by 1040*150/351 = 444.
     */
    class MyHolderTen extends RecyclerView.ViewHolder {
        public ImageView img;
        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = w-40;
            indicateParams.height = (w-40)*150/351;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Looks up no views and has no case in onBindViewHolder, so rows of this type show their
     * layout exactly as inflated.
     */
    class MyHolderEleven extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Three-across cells: ll_img is a (w-40)/3 square and img1 is 4/5 of it. With w = 1080, that
     * is 346 and 276.
     */
    class MyHolderTwelve extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public LinearLayout ll_img;
        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w-40)/3;
            indicateParams.height = (w-40)/3;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w-40)/3*4/5;
            indicateParams2.height = (w-40)/3*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Four-across cells sized like MyHolderSeven's ll_img and img1: 250 and 200 when w is 1080.
     * imgtop is filled in binding from intimg.
     */
    class MyHolderThirteen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public ImageView imgtop;
        public LinearLayout ll;
        public LinearLayout ll_img;
        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            imgtop = (ImageView) itemView.findViewById(R.id.imgtop);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w-80)/4;
            indicateParams.height = (w-80)/4;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w-80)/4*4/5;
            indicateParams2.height = (w-80)/4*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Taps on ll report the current adapter position. img1 always receives the bundled drawable at
     * bind time.
     */
    class MyHolderFourteen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFourteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * No tap listener; binding fills only tv1.
     */
    class MyHolderFifteen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFifteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
    /**
     * Layout only: no views looked up and no binding case.
     */
    class MyHolderSixteen extends RecyclerView.ViewHolder {
        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Layout only: no views looked up and no binding case.
     */
    class MyHolderSeventeen extends RecyclerView.ViewHolder {
        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * tv2 is looked up but binding fills only tv1 and img1; taps on ll report the current adapter
     * position.
     */
    class MyHolderEighteen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderEighteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Layout only: no views looked up and no binding case.
     */
    class MyHolderNineteen extends RecyclerView.ViewHolder {
        public MyHolderNineteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Binding fills only tv1, tv2 and imgone1; the other views are looked up but keep their layout
     * content. Taps on ll report the current adapter position.
     */
    class MyHolderTwenty extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView imgone1;
        public ImageView imgtow1;
        public TextView tvone1;
        public TextView tvone2;
        public TextView tvtow1;
        public TextView tvtow2;
        public LinearLayout ll;
        public MyHolderTwenty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvone1 = (TextView) itemView.findViewById(R.id.tvone1);
            tvone2 = (TextView) itemView.findViewById(R.id.tvone2);
            tvtow1= (TextView) itemView.findViewById(R.id.tvtow1);
            tvtow2= (TextView) itemView.findViewById(R.id.tvtow2);
            imgone1 = (ImageView) itemView.findViewById(R.id.imgone1);
            imgtow1 = (ImageView) itemView.findViewById(R.id.imgtow1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * imgback is a RoundRecImageView passed to the image helpers as an ImageView. Taps on ll
     * report the current adapter position.
     */
    class MyHolderTwentyOne extends RecyclerView.ViewHolder {
        public RoundRecImageView imgback;
        public LinearLayout ll;
        public MyHolderTwentyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            imgback = (RoundRecImageView) itemView.findViewById(R.id.imgback);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * No tap listener; binding fills img from the URL.
     */
    class MyHolderTwentyTow extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public MyHolderTwentyTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
    /**
     * Layout only: no views looked up and no binding case.
     */
    class MyHolderTwentyThree extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderTwentyFour extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Layout only, but taps on ll still report to onItemOneClickListener.
     */
    class MyHolderTwentyFive extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentyFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Layout only, but taps on ll still report to onItemOneClickListener.
     */
    class MyHolderTwentySix extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentySix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * ll is looked up but gets no listener and no binding.
     */
    class MyHolderTwentySeven extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentySeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
    class MyHolderTwentyEight extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentyEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderTwentyNine extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderTwentyNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * The three blocks looked up here get their tap listeners in onBindViewHolder, each tied to a
     * different listener.
     */
    class MyHolderThirty extends RecyclerView.ViewHolder {
        public LinearLayout ll_one;
        public LinearLayout ll_tow;
        public LinearLayout ll_three;
        public MyHolderThirty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            ll_tow = (LinearLayout) itemView.findViewById(R.id.ll_tow);
            ll_three = (LinearLayout) itemView.findViewById(R.id.ll_three);
        }
    }
    class MyHolderThirtyOne extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderThirtyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderThirtyTow extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderThirtyTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderThirtyThree extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderThirtyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    class MyHolderThirtyFour extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderThirtyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderThirtyFive extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderThirtyFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * img is looked up, but no binding case fills it.
     */
    class MyHolderThirtySix extends RecyclerView.ViewHolder {
        public ImageView img;
        public MyHolderThirtySix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img=(ImageView) itemView.findViewById(R.id.img);
        }
    }
    /**
     * Binding fills tv1 only; the row has no tap listener.
     */
    class MyHolderThirtySeven extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderThirtySeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * The views looked up here get their visibility and background from position%4 during binding,
     * and ll's tap listener is set there as well.
     */
    class MyHolderThirtyEight extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public LinearLayout ll;
        public MyHolderThirtyEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
            tv5=(TextView) itemView.findViewById(R.id.tv5);
            tv6=(TextView) itemView.findViewById(R.id.tv6);
            tv7=(TextView) itemView.findViewById(R.id.tv7);
            tv8=(TextView) itemView.findViewById(R.id.tv8);
        }
    }
    /**
     * Binding sets these views' visibility from intimg%4, while ll's background, img's marker and
     * ll's tap listener follow ischoose and name.
     */
    class MyHolderThirtyNine extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView tv1;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public MyHolderThirtyNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
            tv5=(TextView) itemView.findViewById(R.id.tv5);
            tv6=(TextView) itemView.findViewById(R.id.tv6);
            tv7=(TextView) itemView.findViewById(R.id.tv7);
            tv8=(TextView) itemView.findViewById(R.id.tv8);
        }
    }
    /**
     * Binding fills tv1 with name.
     */
    class MyHolderForty extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderForty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
        }
    }
    class MyHolderFortyOne extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderFortyTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderFortyTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
        }
    }
    /**
     * img1 is read from the view with id img, not img1, so the row's picture is shown there. img2
     * and tv2 are looked up but not bound.
     */
    class MyHolderFortyThree extends RecyclerView.ViewHolder {
        public ImageView img1,img2;
        public LinearLayout ll;
        public TextView tv1,tv2,tv3,tv4;
        public MyHolderFortyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
            tv2=(TextView) itemView.findViewById(R.id.tv2);
            tv3=(TextView) itemView.findViewById(R.id.tv3);
            tv4=(TextView) itemView.findViewById(R.id.tv4);
        }
    }
    class MyHolderFortyFour extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * A long press on ll reports to onItemLongClickListener, and a tap on ll_shuanxin reports to
     * onItemOneClickListener without the fast-double-click check the other holders use.
     */
    class MyHolderFortyFive extends RecyclerView.ViewHolder {
        public LinearLayout ll_tv1;
        public LinearLayout ll_tv3;
        public LinearLayout ll_shuanxin;
        public TextView tv1,tv2,tv3;
        public LinearLayout ll;
        public MyHolderFortyFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll_tv1 = (LinearLayout) itemView.findViewById(R.id.ll_tv1);
            ll_tv3 = (LinearLayout) itemView.findViewById(R.id.ll_tv3);
            ll_shuanxin = (LinearLayout) itemView.findViewById(R.id.ll_shuanxin);
            tv1=(TextView) itemView.findViewById(R.id.tv1);
            tv2=(TextView) itemView.findViewById(R.id.tv2);
            tv3=(TextView) itemView.findViewById(R.id.tv3);
            ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (TabSzsyAdapter.this.onItemLongClickListener != null) {
                        TabSzsyAdapter.this.onItemLongClickListener.onItemClick(getAdapterPosition());
                    }
                    // Returning true marks the long press as handled, even when no listener is
                    // set, so it does not also count as a click.
                    return true;
                }
            });
            ll_shuanxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Layout only: no views looked up and no binding case.
     */
    class MyHolderFortySix extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortySix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderFortySeven extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortySeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderFortyEight extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortyEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderFortyNine extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public MyHolderFortyNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    /**
     * Three-across cells with a wider margin than MyHolderTwelve: ll_img is a (w-160)/3 square and
     * img1 is 4/5 of it. With w = 1080, that is 306 and 244.
     */
    class MyHolderFifty extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public LinearLayout ll_img;
        public MyHolderFifty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w-160)/3;
            indicateParams.height = (w-160)/3;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w-160)/3*4/5;
            indicateParams2.height = (w-160)/3*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Taps on ll report the current adapter position; binding fills tv1 and img1.
     */
    class MyHolderFiftyOne extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public LinearLayout ll;

        public MyHolderFiftyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * tv2 is looked up but binding fills only tv1 and img1.
     */
    class MyHolderFiftyTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFiftyTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Tapping the row reports through onItemOneCheckBoxClickListener instead of
     * onItemOneClickListener. The checkbox is set from ischoose each time the row is bound.
     */
    class MyHolderFiftyThree extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public CheckBox checkBox;
        public LinearLayout ll;
        public MyHolderFiftyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneCheckBoxClickListener != null) {
                        TabSzsyAdapter.this.onItemOneCheckBoxClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * When num > 0, ll is w/num wide and width/8*5 high. With w = 1080 and num = 4, that is 270
     * and 270/8*5 = 165.
     */
    class MyHolderFiftyFour extends RecyclerView.ViewHolder {
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFiftyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            if(num>0){
                LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                indicateParams.width = w/num;
                indicateParams.height = indicateParams.width/8*5;
                indicateParams.setMargins(0, 0, 0, 0);
                ll.setLayoutParams(indicateParams);
            }
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && TabSzsyAdapter.this.onItemOneClickListener != null) {
                        TabSzsyAdapter.this.onItemOneClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * No size rule and no tap listener; binding fills only img1.
     */
    class MyHolderFiftyFive extends RecyclerView.ViewHolder {
        public ImageView img1;
        public MyHolderFiftyFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
        }
    }
}
