/*
 * Shows a list of MallFirstData rows in a RecyclerView. Each row's viewType picks one of
 * twenty-six view types, and the row binds only the fields its layout uses. Rows arrive in one of
 * two ways: setData swaps the list in place without notifying, while replaceData copies the list,
 * runs DiffUtil on an AsyncTask, then installs the copy and sends fine-grained notifications whose
 * Bundle payloads let the three-argument onBindViewHolder touch single fields. Some row types hold
 * nested RecyclerViews, each filled by a fresh VisitTaskAdapter over the item's listlabel, so the
 * same class renders both levels. Selection lives in each item's choice and showimg flags, which
 * the setSelected methods change and the bind turns into text styling and checkbox state.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.NoTouchRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every holder extends the inner abstract BaseViewHolder, so onCreateViewHolder can return any of
 * the row holders. The holders are inner, non-static classes, which lets their click handlers read
 * the adapter's listener fields and lets MyHolderEleven read w.
 */
public class VisitTaskAdapter extends RecyclerView.Adapter<VisitTaskAdapter.BaseViewHolder> {

    /**
     * Starts at 0. setSelectedPosition clears the choice flag on this row before marking the new
     * one, so the first call touches row 0, and row 0 must exist at that point.
     */
    public int mSelectedPosition;
    Context context;
    /**
     * The rows currently shown, read by getItemCount and by every bind. It must be non-null before
     * the RecyclerView asks for a count. setData assigns the caller's own list object; replaceData
     * assigns its private copy once the diff finishes.
     */
    List<MallFirstData> list;
    /**
     * The newest list handed to replaceData whose diff has not been installed yet, or null when no
     * diff is pending. A second replaceData call that arrives before the first finishes diffs
     * against this list rather than against the stale list.
     */
    private List<MallFirstData> pendingList;
    /**
     * For raw item viewType values 1 to 25 the constant equals the raw number. TYPE_Zeo also
     * serves as the fallback for every other raw value.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;
    public static final int TYPE_Thirteen = 13;
    public static final int TYPE_Fourteen = 14;

    public static final int TYPE_Fifteen = 15;
    public static final int TYPE_Sixteen = 16;
    public static final int TYPE_Seventeen = 17;
    public static final int TYPE_Eighteen = 18;
    public static final int TYPE_Nineteen = 19;
    public static final int TYPE_Twenty = 20;

    public static final int TYPE_TwentyOne = 21;
    public static final int TYPE_TwentyTow = 22;
    public static final int TYPE_TwentyThree = 23;
    public static final int TYPE_TwentyFour = 24;
    public static final int TYPE_TwentyFive = 25;

    private LayoutInflater inflater;
    int reduce;
    /**
     * Holds the width given to the two-argument constructor, and stays 0 with the one-argument
     * constructor. It is handed to every nested adapter and is used by MyHolderEleven to size its
     * two images.
     */
    int w;
    /**
     * Every bind of a Five or Thirteen row overwrites these fields with new managers, so they hold
     * only the managers from the most recent such bind.
     */
    WrapLayoutManager layout,layout1,layout2,layout3;
    /**
     * Each listener stays null until its Set method runs. The holder click handlers test for null
     * before calling, so a tap with no listener set does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemzhangClickListener onItemzhangClickListener;
    private OnItemAnswerClickListener onItemAnswerClickListener;
    private OnItemChoiceClickListener onItemChoiceClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemImgClickListener onItemImgClickListener;
    /**
     * Holds the RequestOptions built by the latest SetNetwork call; each call replaces it.
     */
    RequestOptions options;
    public interface OnItemImgClickListener {
        void onItemClick(int position);
    }
    /**
     * Takes a position plus an extra int type chosen by whoever invokes it.
     */
    public interface OnItemChoiceClickListener {
        void onItemClick(int position, int type);
    }

    public interface OnItemzhangClickListener {
        void onItemClick(int position);
    }

    public interface OnItemAnswerClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position and the view that was long-pressed. In MyHolderTow that view
     * is the row's ll layout.
     */
    public interface OnItemLongClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    public interface OnItemFourClickListener {
        void onItemClick(int position);
    }

    /**
     * Leaves w at 0. The image sizes in MyHolderEleven and the w passed to nested adapters then
     * come from 0.
     */
    public VisitTaskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores white as w. Nested adapters built during binding receive the same w, so the value
     * carries down every level.
     */
    public VisitTaskAdapter(Context context, int white) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        w = white;

    }

    /**
     * Keeps the caller's list object as is and sends no notification, so the caller must notify
     * the adapter itself. A replaceData call still in flight will overwrite this list when its
     * diff finishes.
     */
    public void setData(List<MallFirstData> list) {
        this.list = list;
    }

    /**
     * Picks a holder and layout by view type. The layout numbers do not follow the type numbers
     * after Fourteen: Fifteen uses item21, and so on. Nineteen and Twenty get an empty view.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only if viewType has no case. getItemViewType produces only 0 to 25, and each
        // of those has a case.
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZeo(inflater.inflate(R.layout.visittaskitem1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.visittaskitem2, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.visittaskitem3, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.visittaskitem4, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.visittaskitem5, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.visittaskitem6, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.visittaskitem7, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.visittaskitem8, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.visittaskitem9, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.visittaskitem10, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.visittaskitem11, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.visittaskitem12, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.visittaskitem13, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(inflater.inflate(R.layout.visittaskitem14, parent, false));
                break;
            case TYPE_Fourteen:
                viewHolder = new MyHolderFourteen(inflater.inflate(R.layout.visittaskitem15, parent, false));
                break;
            case TYPE_Fifteen:
                viewHolder = new MyHolderFifteen(inflater.inflate(R.layout.visittaskitem21, parent, false));
                break;
            case TYPE_Sixteen:
                viewHolder = new MyHolderSixteen(inflater.inflate(R.layout.visittaskitem22, parent, false));
                break;
            case TYPE_Seventeen:
                viewHolder = new MyHolderSeventeen(inflater.inflate(R.layout.visittaskitem23, parent, false));
                break;
            case TYPE_Eighteen:
                viewHolder = new MyHolderEighteen(inflater.inflate(R.layout.visittaskitem24, parent, false));
                break;
            // Nineteen and Twenty have no layout of their own and bind nothing: an empty row.
            case TYPE_Nineteen:
            case TYPE_Twenty:
                // BaseViewHolder is abstract, so a one-off anonymous subclass wraps a bare View.
                // The full bind breaks out for both types without touching it.
                viewHolder = new BaseViewHolder(new View(context)) {
                };
                break;
            case TYPE_TwentyOne:
                viewHolder = new MyHolderETwentyOne(inflater.inflate(R.layout.visittaskitem25, parent, false));
                break;
            case TYPE_TwentyTow:
                viewHolder = new MyHolderETwentyTow(inflater.inflate(R.layout.visittaskitem26, parent, false));
                break;
            case TYPE_TwentyThree:
                viewHolder = new MyHolderETwentyThree(inflater.inflate(R.layout.visittaskitem27, parent, false));
                break;
            case TYPE_TwentyFour:
                viewHolder = new MyHolderETwentyFour(inflater.inflate(R.layout.visittaskitem28, parent, false));
                break;
            // TwentyFive reuses the TwentyFour holder class over its own layout. That layout
            // therefore needs the ll, tv1 and checkbox ids the holder looks up, and the full bind
            // casts this type to MyHolderETwentyFour as well.
            case TYPE_TwentyFive:
                viewHolder = new MyHolderETwentyFour(inflater.inflate(R.layout.visittaskitem29, parent, false));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        MallFirstData moreTypeBean = list.get(position);
        // Maps the raw viewType straight to the constant of the same number for 1 to 25. Anything
        // else, such as 0, -1 or 26, becomes TYPE_Zeo. A row with viewType 26 is therefore built
        // and bound as a Zeo row, and it reads that row's name_3.
        return moreTypeBean.viewType == 1 ? TYPE_One
                : moreTypeBean.viewType == 2 ? TYPE_Tow
                : moreTypeBean.viewType == 3 ? TYPE_Three
                : moreTypeBean.viewType == 4 ? TYPE_Four
                : moreTypeBean.viewType == 5 ? TYPE_Five
                : moreTypeBean.viewType == 6 ? TYPE_Six
                : moreTypeBean.viewType == 7 ? TYPE_Seven
                : moreTypeBean.viewType == 8 ? TYPE_Eight
                : moreTypeBean.viewType == 9 ? TYPE_Nine
                : moreTypeBean.viewType == 10 ? TYPE_Ten
                : moreTypeBean.viewType == 11 ? TYPE_Eleven
                : moreTypeBean.viewType == 12 ? TYPE_Twelve
                : moreTypeBean.viewType == 13 ? TYPE_Thirteen
                : moreTypeBean.viewType == 14 ? TYPE_Fourteen
                : moreTypeBean.viewType == 15 ? TYPE_Fifteen
                : moreTypeBean.viewType == 16 ? TYPE_Sixteen
                : moreTypeBean.viewType == 17 ? TYPE_Seventeen
                : moreTypeBean.viewType == 18 ? TYPE_Eighteen
                : moreTypeBean.viewType == 19 ? TYPE_Nineteen
                : moreTypeBean.viewType == 20 ? TYPE_Twenty
                : moreTypeBean.viewType == 21 ? TYPE_TwentyOne
                : moreTypeBean.viewType == 22 ? TYPE_TwentyTow
                : moreTypeBean.viewType == 23 ? TYPE_TwentyThree
                : moreTypeBean.viewType == 24 ? TYPE_TwentyFour
                : moreTypeBean.viewType == 25 ? TYPE_TwentyFive
                : TYPE_Zeo;
    }
     /**
      * Partial rebind. A payload is present only when the change came from replaceData through
      * getChangePayload. With no payload, or an empty Bundle, the row is fully rebound. Otherwise only the fields
      * present in the Bundle are applied, because a missing key means that field did not change.
      */
     @Override
     public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
         // Only the first payload is read, and it is cast to Bundle. The only payloads this class
         // produces are the Bundles from getChangePayload, forwarded by
         // listUpdateCallback.onChanged. notifyItemChanged in the setSelected methods and
         // notifyDataSetChanged pass no payload, so those arrive here with an empty list and take
         // the full bind.
         if (payloads.isEmpty() || ((Bundle) payloads.get(0)).isEmpty()) {
             System.out.println("----------三个参数--------");
             onBindViewHolder(holder, position);
         } else {
             Bundle bundle = (Bundle) payloads.get(0);
         // The branches here must match the view types handled in getChangePayload: Zeo, One, Tow
         // and Five. Other types get an empty Bundle and are fully rebound above.
         if (getItemViewType(position) == TYPE_Zeo) {
             // The cast holds because RecyclerView binds a holder only to positions whose view
             // type matches the type the holder was created for.
             MyHolderZeo viewHolder = (MyHolderZeo) holder;

                 String name_1 = bundle.getString("name_1");
                 String name_2 = bundle.getString("name_2");
                 String name_3 = bundle.getString("name_3");
                 String menu_icon_label = bundle.getString("menu_icon_label");
                 // A null value means the key is absent, so the field is left alone. When name_3
                 // is present, the visibility rule from the full bind is applied again: an empty
                 // string hides tv3 and any other text shows it.
                 if(name_3!=null) {
                     viewHolder.tv3.setText(name_3);
                     if(name_3.equals("")){
                         viewHolder.tv3.setVisibility(View.GONE);
                     }else{
                         viewHolder.tv3.setVisibility(View.VISIBLE);
                     }
                 }
                 if(name_2!=null) {
                     viewHolder.tv2.setText(name_2);
                 }
                 if(name_1!=null) {
                     viewHolder.tv1.setText(name_1);
                 }
                 // Resolves the new icon name to a drawable through SetLocalImg, the same path the
                 // full bind uses.
                 if(menu_icon_label!=null) {
                     SetLocalImg(viewHolder.img1, menu_icon_label);
                 }

         } else if (getItemViewType(position) == TYPE_One) {
             MyHolderOne viewHolder = (MyHolderOne) holder;
                 String menu_icon_label = bundle.getString("menu_icon_label");
                 if(menu_icon_label!=null) {
                     SetLocalImg(viewHolder.img1, menu_icon_label);
                 }
                 String name_1 = bundle.getString("name_1");
                 if(name_1!=null) {
                     viewHolder.tv1.setText(name_1);
                 }
         }else if (getItemViewType(position) == TYPE_Tow) {
             MyHolderTow viewHolder = (MyHolderTow) holder;
             String name_1 = bundle.getString("name_1");
             if(name_1!=null) {
                 viewHolder.tv1.setText(name_1);
             }
         }
            else if (getItemViewType(position) == TYPE_Five) {
             MyHolderFive viewHolder = (MyHolderFive) holder;
             String name_1 = bundle.getString("name_1");
             String name_2 = bundle.getString("name_2");
             String name_3 = bundle.getString("name_3");
             String name_4 = bundle.getString("name_4");
             String name_5 = bundle.getString("name_5");
             String name_6 = bundle.getString("name_6");
             String name_7 = bundle.getString("name_7");
             String name_8 = bundle.getString("name_8");
             String name_9= bundle.getString("name_9");
             if(name_1!=null) {
                 viewHolder.tv1.setText(name_1);
             }
             if(name_2!=null) {
                 viewHolder.tv2.setText(name_2);
             }
             if(name_3!=null) {
                 viewHolder.tv3.setText(name_3);
             }
             if(name_4!=null) {
                 viewHolder.tv4.setText(name_4);
             }
             if(name_5!=null) {
                 viewHolder.tv5.setText(name_5);
             }
             if(name_6!=null) {
                 viewHolder.tv6.setText(name_6);
             }
             if(name_7!=null) {
                 viewHolder.tv7.setText(name_7);
             }
             if(name_8!=null) {
                 viewHolder.tv8.setText(name_8);
             }
             if(name_9!=null) {
                 viewHolder.tv9.setText(name_9);
             }
             // The nested list is rebuilt from the new item's listlabel on every partial bind,
             // although the Bundle carries no label data. No layout manager is set here, so the
             // nested RecyclerView keeps the one it already has.
             VisitTaskAdapter adapter = new VisitTaskAdapter(context, w);
             adapter.setData(list.get(position).listlabel);
             viewHolder.recyclerView.setAdapter(adapter);
               }
         }
     }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Each case casts to the holder class that onCreateViewHolder made for the same type. A
        // case that only breaks leaves the inflated layout as it is; the holder's click wiring
        // from its constructor still applies.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZeo)holder).tv1.setText(list.get(position).name_1);
                ((MyHolderZeo)holder).tv2.setText(list.get(position).name_2);
                ((MyHolderZeo)holder).tv3.setText(list.get(position).name_3);
                // name_3 must be non-null here because equals is called on it. Both branches set
                // visibility because holders are recycled: without the VISIBLE branch, a row
                // reused from one with an empty name_3 would stay hidden.
                if(list.get(position).name_3.equals("")){
                    ((MyHolderZeo)holder).tv3.setVisibility(View.GONE);
                }else{
                    ((MyHolderZeo)holder).tv3.setVisibility(View.VISIBLE);
                }
                // The icon is looked up by drawable name. If that name has no drawable, the
                // ImageView keeps whatever a previous row left in it.
                SetLocalImg(((MyHolderZeo)holder).img1,list.get(position).menu_icon_label);


                break;
            case TYPE_One:
                SetLocalImg(((MyHolderOne)holder).img1,list.get(position).menu_icon_label);
                ((MyHolderOne)holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Tow:
                ((MyHolderTow)holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Three:
                break;
            case TYPE_Four:
                break;
            case TYPE_Five:
                 ((MyHolderFive)holder).tv1.setText(list.get(position).name_1);
                ((MyHolderFive)holder).tv2.setText(list.get(position).name_2);
                ((MyHolderFive)holder).tv3.setText(list.get(position).name_3);
                ((MyHolderFive)holder).tv4.setText(list.get(position).name_4);
                ((MyHolderFive)holder).tv5.setText(list.get(position).name_5);
                ((MyHolderFive)holder).tv6.setText(list.get(position).name_6);
                ((MyHolderFive)holder).tv7.setText(list.get(position).name_7);
                ((MyHolderFive)holder).tv8.setText(list.get(position).name_8);
                ((MyHolderFive)holder).tv9.setText(list.get(position).name_9);

                  // Each bind creates a new WrapLayoutManager because a RecyclerView LayoutManager
                  // can be attached to only one RecyclerView at a time. Auto-measure lets the
                  // nested list size itself to its content inside the outer row, and turning off
                  // nested scrolling stops the inner list from taking part in the outer list's
                  // scrolling.
                  layout = new WrapLayoutManager();
                 layout.setAutoMeasureEnabled(true);
                 ((MyHolderFive)holder).recyclerView.setLayoutManager(layout);
                 ((MyHolderFive)holder).recyclerView.setNestedScrollingEnabled(false);

                // The nested adapter shows the item's listlabel with the same w. Each child item
                // picks its own view type through getItemViewType, so a child with viewType 5 or
                // 13 nests yet another list.
                VisitTaskAdapter adapter = new VisitTaskAdapter(context, w);
                adapter.setData(list.get(position).listlabel);
                ((MyHolderFive)holder).recyclerView.setAdapter(adapter);
                break;
            case TYPE_Six:
                ((MyHolderSix)holder).tv1.setText(list.get(position).name_1);

                break;
            case TYPE_Seven:
                break;
            case TYPE_Eight:
                break;
            // Nine, Twelve and Sixteen rows show sort_name, not name_1.
            case TYPE_Nine:
                ((MyHolderNine)holder).tv1.setText(list.get(position).sort_name);
                break;
            case TYPE_Ten:
                break;
            case TYPE_Eleven:
                break;
            case TYPE_Twelve:
                ((MyHolderTwelve)holder).tv1.setText(list.get(position).sort_name);
                break;
            case TYPE_Thirteen:
                 // Each of the three nested lists gets its own layout manager and its own adapter,
                 // for the reason given for Five. All three are fed the same listlabel, so all
                 // three show the same rows.
                 layout1 = new WrapLayoutManager();
                layout1.setAutoMeasureEnabled(true);
                ((MyHolderThirteen)holder).recyclerView1.setLayoutManager(layout1);
                ((MyHolderThirteen)holder).recyclerView1.setNestedScrollingEnabled(false);
                VisitTaskAdapter adapter1 = new VisitTaskAdapter(context, w);
                adapter1.setData(list.get(position).listlabel);
                ((MyHolderThirteen)holder).recyclerView1.setAdapter(adapter1);

                layout2 = new WrapLayoutManager();
                layout2.setAutoMeasureEnabled(true);
                ((MyHolderThirteen)holder).recyclerView2.setLayoutManager(layout2);
                ((MyHolderThirteen)holder).recyclerView2.setNestedScrollingEnabled(false);
                VisitTaskAdapter adapter2 = new VisitTaskAdapter(context, w);
                adapter2.setData(list.get(position).listlabel);
                ((MyHolderThirteen)holder).recyclerView2.setAdapter(adapter2);

                layout3 = new WrapLayoutManager();
                layout3.setAutoMeasureEnabled(true);
                ((MyHolderThirteen)holder).recyclerView3.setLayoutManager(layout3);
                ((MyHolderThirteen)holder).recyclerView3.setNestedScrollingEnabled(false);
                VisitTaskAdapter adapter3 = new VisitTaskAdapter(context, w);
                adapter3.setData(list.get(position).listlabel);
                ((MyHolderThirteen)holder).recyclerView3.setAdapter(adapter3);
                break;
            case TYPE_Fourteen:
                ((MyHolderFourteen)holder).tv1.setText(list.get(position).name_1);
                ((MyHolderFourteen)holder).tv2.setText(list.get(position).name_2);
                // The icon resolves the same way as for Zeo rows.
                SetLocalImg(((MyHolderFourteen)holder).img1,list.get(position).menu_icon_label);
                break;
            case TYPE_Fifteen:
                break;
            case TYPE_Sixteen:
                ((MyHolderSixteen)holder).tv1.setText(list.get(position).sort_name);
                break;
            case TYPE_Seventeen:
                break;
            case TYPE_Eighteen:
                break;
            case TYPE_Nineteen:
                break;
            case TYPE_Twenty:
                break;
            case TYPE_TwentyOne:
                ((MyHolderETwentyOne)holder).tv1.setText(list.get(position).sort_name);
                // choice is set by setSelectedPosition. A selected row is drawn orange and bold,
                // any other in tvBlack and normal weight. Both branches are needed so that a
                // recycled holder does not keep the style of the row it showed before.
                if (list.get(position).choice) {
                    ((MyHolderETwentyOne)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderETwentyOne)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((MyHolderETwentyOne)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderETwentyOne)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case TYPE_TwentyTow:
                break;
            case TYPE_TwentyThree:
                ((MyHolderETwentyThree)holder).tv1.setText(list.get(position).sort_name);
                // showimg is set by setSelectedonly or setSelectedonlyone. The checkbox is set
                // explicitly in both directions so that a recycled holder never keeps the previous
                // row's check.
                if(list.get(position).showimg){
                    ((MyHolderETwentyThree)holder).checkbox.setChecked(true);
                }else{
                    ((MyHolderETwentyThree)holder).checkbox.setChecked(false);
                }
                break;
            case TYPE_TwentyFour:
                ((MyHolderETwentyFour)holder).tv1.setText(list.get(position).sort_name);
                if(list.get(position).showimg){
                    ((MyHolderETwentyFour)holder).checkbox.setChecked(true);
                }else{
                    ((MyHolderETwentyFour)holder).checkbox.setChecked(false);
                }
                break;
            // Binds exactly like TwentyFour, since the holder is the same class.
            case TYPE_TwentyFive:
                ((MyHolderETwentyFour)holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).showimg) {
                    ((MyHolderETwentyFour)holder).checkbox.setChecked(true);
                } else {
                    ((MyHolderETwentyFour)holder).checkbox.setChecked(false);
                }
                break;
            default:
                break;
        }

    }
    /**
     * Resolves sort to a drawable by reflecting on R.drawable: getField finds the public static
     * int field with that name, and getInt reads it, ignoring its argument because the field is
     * static. For example, "scimg1" resolves to R.drawable.scimg1. Class.getField throws
     * NoSuchFieldException for an unknown name and NullPointerException for a null name. The empty
     * catch swallows both, leaving the ImageView unchanged.
     */
    private void SetLocalImg(ImageView img, String sort) {
        try {
            Field f = R.drawable.class.getField(sort);
            if (f != null) {
                int rId = f.getInt(f.getName());
                img.setImageResource(rId);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }
    /**
     * Loads logo_img into img with Glide, using the resource image both as placeholder and as
     * error drawable. For example, overridew 200 and overrideh 100 resize the result to fit within
     * 200 by 100 pixels with fitCenter. An overridew of 0 or less skips resizing.
     */
    private void SetNetwork(int image, int overridew, int overrideh, String logo_img, ImageView img) {
        if (overridew > 0) {
             // Both branches skip the memory cache. The resized branch keeps the transformed
             // resource on disk (RESOURCE), while the unresized branch caches nothing on disk
             // (NONE).
             options = new RequestOptions()
                    .placeholder(image)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(image));
            // The second apply merges its cache settings into the options applied first, so the
            // request carries both sets.
            Glide.with(context).load(logo_img).apply(options).apply(
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).into(img);
        }
        else {
             options = new RequestOptions()
                    .placeholder(image)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(image));
            Glide.with(context).load(logo_img).apply(options).apply(
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
            ).into(img);
        }
    }
    @Override
    public int getItemCount() {
        // Throws NullPointerException while list is null, so setData must run before the
        // RecyclerView first asks for a count.
        return list.size();
    }

    /**
     * Moves the single TwentyOne highlight. For example, with mSelectedPosition 2 and a call with
     * 5: row 2 loses choice and is rebound, row 5 gains it and is rebound, and mSelectedPosition
     * becomes 5. Calling with the current position sets the flag false and then true, so the row
     * stays selected. Both positions must be valid indexes into list.
     */
    public void setSelectedPosition(int position) {
        list.get(mSelectedPosition).choice = false;
        notifyItemChanged(mSelectedPosition);
        list.get(position).choice = true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    /**
     * Multi-select toggle: it sets showimg on one row only and rebinds just that row, leaving all
     * others unchanged.
     */
    public void setSelectedonly(int position, boolean pos) {
        list.get(position).showimg = pos;
        notifyItemChanged(position);
    }

    /**
     * Single-select: the given row gets pos and every other row is cleared. Passing false
     * therefore clears all rows. notifyDataSetChanged rebinds every row with no payload, so each
     * one takes the full bind.
     */
    public void setSelectedonlyone(int position, boolean pos) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).showimg = pos;
            } else {
                list.get(i).showimg = false;
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Stores the listener that is called with a position and a type.
     */
    public void SetOnItemChoiceClickListener(OnItemChoiceClickListener onItemChoiceClickListener) {
        this.onItemChoiceClickListener = onItemChoiceClickListener;
    }

    public void SetOnItemAnswerClickListener(OnItemAnswerClickListener onItemAnswerClickListener) {
        this.onItemAnswerClickListener = onItemAnswerClickListener;
    }

    /**
     * Stores the listener for the zhang callback.
     */
    public void SetOnItemzhangClickListener(OnItemzhangClickListener onItemzhangClickListener) {
        this.onItemzhangClickListener = onItemzhangClickListener;
    }

    /**
     * Only the ll layout in MyHolderTow reports long presses to this listener.
     */
    public void SetOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Taps reach this listener from the ll layout of Tow, Three, Five, Seven, Thirteen to
     * Eighteen, and TwentyOne to TwentyFive rows, and from tv3 of Zeo rows. One, Four, Six, Eight
     * to Twelve, Nineteen and Twenty rows report no taps.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void SetOnOneItemClickListener(OnItemOneClickListener onItemOneClickListener) {
        this.onItemOneClickListener = onItemOneClickListener;
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemTowClickListener) {
        this.onItemTowClickListener = onItemTowClickListener;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemThreeClickListener) {
        this.onItemThreeClickListener = onItemThreeClickListener;
    }

    public void SetOnItemFourClickListener(OnItemFourClickListener onItemFourClickListener) {
        this.onItemFourClickListener = onItemFourClickListener;
    }

    /**
     * Stores the listener for image taps.
     */
    public void SetOnItemImgClickListener(OnItemImgClickListener onItemImgClickListener) {
        this.onItemImgClickListener = onItemImgClickListener;
    }
    /**
     * Replaces the rows asynchronously. The diff runs off the main thread, and onPostExecute
     * installs the new rows and sends the resulting insert, remove, move and change notifications.
     * This keeps existing holders and lets changed Zeo, One, Tow and Five rows update field by
     * field.
     */
    public void replaceData(final List<MallFirstData> mlist) {
        // When an earlier call has not finished, its list becomes the old side. For example, after
        // calls A and B, B diffs against A's list, so B's notifications start from the state A's
        // notifications leave.
        final List<MallFirstData> oldList = pendingList != null ? pendingList : list;
        // The copy is shallow: the items are shared with mlist. If the caller changes fields on
        // the same MallFirstData objects it already passed in, old and new sides hold one object,
        // so its fields compare equal and no change is sent for it.
        final List<MallFirstData> newList = new ArrayList<>(mlist);
        // Set before the task starts so that any later call, even one made before this diff ends,
        // sees this list as its old side.
        pendingList = newList;
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // Runs on a background thread, so oldList and the copy must not be changed from
                // elsewhere while the diff is computed.
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // The second argument, true, turns on move detection, so reordered rows arrive as
                // onMoved instead of a remove plus an insert. The old side is the list the
                // previous pending replaceData will install, or else the adapter's list.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }
            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // onPostExecute runs on the main thread. The list is swapped before dispatching so
                // that any count or bind triggered by the notifications reads the new rows at the
                // new positions.
                VisitTaskAdapter.this.list = newList;
                // Clears the marker only if no later call has replaced it. With calls A and B, A's
                // finish sees pendingList pointing at B's list and leaves it set, and B's finish
                // clears it.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // DiffUtil calls listUpdateCallback with the removes, inserts, moves and changes.
                // Each change carries the Bundle returned by getChangePayload.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
                //可替代 adapter.notifyDataSetChanged()
            }
        };

        // The copy of the new list is passed as params[0] and read back in doInBackground.
        // onPostExecute installs the same copy.
        asyncTask.execute(newList);

    }
    /**
     * Forwards every update from DiffUtil to the matching adapter notification, and prints its
     * position and count to standard output.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload goes unchanged into the payload list that the three-argument
            // onBindViewHolder reads.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };
    /**
     * Compares an old and a new list for DiffUtil. Item identity uses the raw viewType plus id for
     * the types 0, 1, 2 and 5. Contents and payloads compare only the fields those types display.
     * Any other raw viewType is always treated as the same item with changed contents.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas;
        private List<MallFirstData> mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty. For example, when replaceData runs before any setData,
            // the old side is null, its size is 0, and every new row arrives as an insert.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            //两个对象是否是同一个Item（比如id）
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                return false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItemid = mOldDatas.get(oldItemPosition).id;
                String newItemid = mNewDatas.get(newItemPosition).id;
                return oldItemid.equals(newItemid);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItemid = mOldDatas.get(oldItemPosition).id;
                String newItemid = mNewDatas.get(newItemPosition).id;
                return oldItemid.equals(newItemid);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItemid = mOldDatas.get(oldItemPosition).id;
                String newItemid = mNewDatas.get(newItemPosition).id;
                return oldItemid.equals(newItemid);
            }

            else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItemid = mOldDatas.get(oldItemPosition).id;
                String newItemid = mNewDatas.get(newItemPosition).id;
                return oldItemid.equals(newItemid);
            } else {
                return true;
            }

        }

        /**
         * Returns true only when every displayed field of the type matches. Zeo compares name_3,
         * name_2, name_1 and menu_icon_label. One compares menu_icon_label and name_1. Tow compares name_1. Five
         * always reports a change, so its row is rebound whenever DiffUtil pairs it. Every other
         * type also returns false.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            //两个对象是否有变化
            boolean b = false;
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                String oldItemsp_name2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_name2 = mNewDatas.get(newItemPosition).name_2;
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                // name_3, name_2 and menu_icon_label are compared with equals on the old value, so
                // those must be non-null in old Zeo rows. name_1 goes through TextUtils.equals,
                // which accepts null: an old null against a new "" counts as a change.
                if (oldItemsp_name.equals(newItemsp_name) && oldItemsp_name2.equals(newItemsp_name2)
                        && oldItemmenu_icon_label.equals(newItemmenu_icon_label)
                        && TextUtils.equals(mOldDatas.get(oldItemPosition).name_1, mNewDatas.get(newItemPosition).name_1)) {
                    b = true;
                } else {
                    b = false;
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                // The icon name of the old row must be non-null, while name_1 again tolerates null
                // on either side.
                if (oldItemmenu_icon_label.equals(newItemmenu_icon_label)
                        && TextUtils.equals(mOldDatas.get(oldItemPosition).name_1, mNewDatas.get(newItemPosition).name_1)) {
                    b = true;
                } else {
                    b = false;
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).name_1;
                String newItemtitle = mNewDatas.get(newItemPosition).name_1;
                // The old row's name_1 must be non-null for this equals call.
                if (oldItemtitle.equals(newItemtitle)) {
                    b = true;
                } else {
                    b = false;
                }
            }
            else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                b = false;
            }
            return b;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            //如果有差异，差异的地方
            Bundle diffBundle = new Bundle();
            // Each changed field is stored under the key the payload bind reads. For example, if
            // only name_2 went from "A" to "B", the Bundle is {name_2: "B"}, and the partial bind
            // sets tv2 alone.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_3", newItemsp_name);
                }
                String oldItemsp_name2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_name2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_name2.equals(newItemsp_name2)) {
                    diffBundle.putString("name_2", newItemsp_name2);
                }
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                if (!oldItemmenu_icon_label.equals(newItemmenu_icon_label)) {
                    diffBundle.putString("menu_icon_label", newItemmenu_icon_label);
                }


                // When the new name_1 is null, the key is stored with a null value. getString then
                // returns null and the partial bind skips tv1, so tv1 keeps its old text. Because
                // the key makes the Bundle non-empty, no full bind runs either.
                if (!TextUtils.equals(mOldDatas.get(oldItemPosition).name_1, mNewDatas.get(newItemPosition).name_1)) {
                    diffBundle.putString("name_1", mNewDatas.get(newItemPosition).name_1);
                }
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                if (!oldItemmenu_icon_label.equals(newItemmenu_icon_label)) {
                    diffBundle.putString("menu_icon_label", newItemmenu_icon_label);
                }


                if (!TextUtils.equals(mOldDatas.get(oldItemPosition).name_1, mNewDatas.get(newItemPosition).name_1)) {
                    diffBundle.putString("name_1", mNewDatas.get(newItemPosition).name_1);
                }
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_1", newItemsp_name);
                }

            }
            else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemname_1.equals(newItemname_1)) {
                    diffBundle.putString("name_1", newItemname_1);
                }
                String oldItemname_2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemname_2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemname_2.equals(newItemname_2)) {
                    diffBundle.putString("name_2", newItemname_2);
                }
                String oldItemname_3 = mOldDatas.get(oldItemPosition).name_3;
                String newItemname_3 = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemname_3.equals(newItemname_3)) {
                    diffBundle.putString("name_3", newItemname_3);
                }
                String oldItemname_4 = mOldDatas.get(oldItemPosition).name_4;
                String newItemname_4 = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemname_4.equals(newItemname_4)) {
                    diffBundle.putString("name_4", newItemname_4);
                }
                String oldItemname_5 = mOldDatas.get(oldItemPosition).name_5;
                String newItemname_5 = mNewDatas.get(newItemPosition).name_5;
                if (!oldItemname_5.equals(newItemname_5)) {
                    diffBundle.putString("name_5", newItemname_5);
                }
                String oldItemname_6 = mOldDatas.get(oldItemPosition).name_6;
                String newItemname_6 = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemname_6.equals(newItemname_6)) {
                    diffBundle.putString("name_6", newItemname_6);
                }
                String oldItemname_7 = mOldDatas.get(oldItemPosition).name_7;
                String newItemname_7 = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemname_7.equals(newItemname_7)) {
                    diffBundle.putString("name_7", newItemname_7);
                }
                String oldItemname_8 = mOldDatas.get(oldItemPosition).name_8;
                String newItemname_8 = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemname_8.equals(newItemname_8)) {
                    diffBundle.putString("name_8", newItemname_8);
                }
                String oldItemname_9 = mOldDatas.get(oldItemPosition).name_9;
                String newItemname_9 = mNewDatas.get(newItemPosition).name_9;
                if (!oldItemname_9.equals(newItemname_9)) {
                    diffBundle.putString("name_9", newItemname_9);
                }
                List<MallFirstData> listlabel = mOldDatas.get(oldItemPosition).listlabel;
            }
            return diffBundle;
        }
    }


    /**
     * Only tv3 answers taps in this holder; the rest of the row has no click handling here.
     */
    class MyHolderZeo extends BaseViewHolder {
        public LinearLayout ll ;
        public TextView tv1, tv2, tv3;
        public ImageView img1;

        public MyHolderZeo(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            // Reports tv3 taps to onItemClickListener with the holder's current adapter position.
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped when ButtonUtils.isFastDoubleClick reports true for this
                    // view's id.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        // RecyclerView returns NO_POSITION (-1) here while the row is being
                        // removed. The listener receives that value as is.
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }



    }

    /**
     * One rows show an icon and a title and set no click handling.
     */
    class MyHolderOne extends BaseViewHolder {
        public TextView tv1;
        public ImageView img1;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
        }

    }

    /**
     * Tow rows report both taps and long presses through the ll layout.
     */
    class MyHolderTow extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
            // Returns true on both paths, so a throttled long press is still consumed and no
            // ordinary click follows it.
            ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return true;
                    }
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemClick(
                                getAdapterPosition(), v);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Three rows bind no data; only the tap on ll is wired.
     */
    class MyHolderThree extends BaseViewHolder {
        public LinearLayout ll;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Four rows bind no data and handle no taps.
     */
    class MyHolderFour extends BaseViewHolder {
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * Five rows show nine text fields and a nested list. The nested list uses NoTouchRecyclerView
     * and is given its layout manager and adapter at bind time.
     */
    class MyHolderFive extends BaseViewHolder {
        public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
        public LinearLayout ll;
        public NoTouchRecyclerView recyclerView;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
             ll = (LinearLayout) itemView.findViewById(R.id.ll);
             tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView. findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
             tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            // Only the full bind installs a layout manager for this nested list.
            recyclerView = (NoTouchRecyclerView) itemView.findViewById(R.id.recyclerView);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    class MyHolderSix extends BaseViewHolder {
        public TextView tv1;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderSeven extends BaseViewHolder {
        public LinearLayout ll;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    class MyHolderEight extends BaseViewHolder {
        public TextView tv1;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderNine extends BaseViewHolder {
        public TextView tv1;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderTen extends BaseViewHolder {
        public TextView tv1;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * Sizes both images as equal squares derived from w.
     */
    class MyHolderEleven extends BaseViewHolder {
        public ImageView img1, img2;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            // The cast requires img1's parent to be a LinearLayout. Otherwise getLayoutParams
            // returns another type and the cast throws.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
            // For example, with w 1080, each side is (1080 - 90) / 2 = 495 pixels, and margins are
            // zeroed so the two images sit edge to edge.
            indicateParams.width = (w - 90) / 2;
            indicateParams.height = (w - 90) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - 90) / 2;
            indicateParams2.height = (w - 90) / 2;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);
        }
    }

    class MyHolderTwelve extends BaseViewHolder {
        public TextView tv1;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * Thirteen rows have three nested lists, which the full bind fills with the same listlabel.
     */
    class MyHolderThirteen extends BaseViewHolder {
        public TextView tv1,tv2,tv3;
        public LinearLayout ll;
        public NoTouchRecyclerView recyclerView1;
        public NoTouchRecyclerView recyclerView2;
        public NoTouchRecyclerView recyclerView3;
        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            recyclerView1 = (NoTouchRecyclerView) itemView.findViewById(R.id.recyclerView1);
            recyclerView2 = (NoTouchRecyclerView) itemView.findViewById(R.id.recyclerView2);
            recyclerView3 = (NoTouchRecyclerView) itemView.findViewById(R.id.recyclerView3);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Fourteen rows show two names and an icon resolved by drawable name.
     */
    class MyHolderFourteen extends BaseViewHolder {
        public TextView tv1,tv2;
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderFourteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Fifteen rows are inflated from visittaskitem21. The full bind writes nothing into tv1 or
     * tv2, so they show the layout's own content.
     */
    class MyHolderFifteen extends BaseViewHolder {
        public TextView tv1,tv2;
        public LinearLayout ll;
        public MyHolderFifteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }

    class MyHolderSixteen extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });
        }
    }
    class MyHolderSeventeen extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }
    class MyHolderEighteen extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderEighteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * TwentyOne rows get their text styling from the choice flag at bind time.
     */
    class MyHolderETwentyOne extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderETwentyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * The constructor looks up nine texts and a nested list, but the full bind of TwentyTow writes
     * none of them.
     */
    class MyHolderETwentyTow extends BaseViewHolder {
        public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
        public LinearLayout ll;
        public NoTouchRecyclerView recyclerView;
        public MyHolderETwentyTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4= (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView. findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            recyclerView = (NoTouchRecyclerView) itemView.findViewById(R.id.recyclerView);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * TwentyThree rows show the showimg flag as the checkbox state. Taps go to the whole ll
     * layout, and the checkbox state changes only through the setSelected methods and a rebind.
     */
    class MyHolderETwentyThree extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public CheckBox checkbox;
        public MyHolderETwentyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * Serves both TwentyFour and TwentyFive rows. Each of their layouts must therefore contain ll,
     * tv1 and checkbox.
     */
    class MyHolderETwentyFour extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public CheckBox checkbox;
        public MyHolderETwentyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * This holder base is abstract, so each row type supplies its own subclass. The empty rows use
     * an anonymous one.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
