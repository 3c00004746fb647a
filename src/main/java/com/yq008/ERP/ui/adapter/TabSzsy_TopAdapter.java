/*
 * Renders a list of Tab5TopData items as tab-like cells in a RecyclerView, picking one of many
 * holder classes and layouts from each item's own viewType number. setData must supply the list
 * before the adapter is laid out, because getItemCount, getItemViewType and some holder
 * constructors read it directly. Holder constructors size their cell from the width w and the
 * divisor num given to the constructor, and each holder forwards taps to one shared
 * OnItemNextClickListener with the tapped adapter position. Selection lives in each item's
 * isSelected flag plus the mSelectedPosition index; setSelectedPosition or setSelectedPosition2
 * move the flag and request rebinds, and onBindViewHolder restyles each cell from that flag.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A raw RecyclerView.Adapter, so onCreateViewHolder returns the base ViewHolder type and
 * onBindViewHolder casts it back. For each type constant, the cast in onBindViewHolder must name
 * the same holder class that onCreateViewHolder created for that constant, or binding throws
 * ClassCastException.
 */
public class TabSzsy_TopAdapter extends RecyclerView.Adapter {

    /**
     * Built once from the constructor's context and reused to inflate every item layout.
     */
    private LayoutInflater inflater;
    /**
     * Backing data, stored by reference from setData; the selection methods write isSelected on
     * these item objects, so the caller's objects see the same changes.
     */
    List<Tab5TopData> list;
    /**
     * Source of colors and drawables, and the scope passed to Glide.with in SetNetwork.
     */
    Context context;
    /**
     * Overwritten on every SetNetwork call, so it carries nothing from one bind to the next.
     */
    RequestOptions options;
    /**
     * Divisor used by several holders to split w into equal cells; the value -1 switches
     * MyHolderEight and MyHolderFifteen to wrap-content cells with side margins. Holders that
     * divide by num throw ArithmeticException while being created if it is 0.
     */
    int num;
    /**
     * Width in pixels that the cells share; with 1080 and num 5, each w / num cell gets 216 px.
     */
    int w;


    /**
     * white becomes w and mnum becomes num. Both are read only inside holder constructors, so a
     * holder keeps the size it got when it was created.
     */
    public TabSzsy_TopAdapter(Context context, int white, int mnum) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        w = white;
        num = mnum;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so a caller that replaces data
     * on a live adapter has to trigger a notify itself. mSelectedPosition is not reset here.
     */
    public void setData(List<Tab5TopData> mList) {
        list = mList;
    }

    /**
     * Item viewType 0: a MyHolderZEO cell on szsy_topitem, w / 4 wide.
     */
    public static final int TYPE_Zeo = 0;//四个

    /**
     * The fallback type. getItemViewType returns it for viewType 1 and for any number it does not
     * list. Its cell keeps the width set in szsy_topitem2.
     */
    public static final int TYPE_One = 1;
    /**
     * viewType 2: a MyHolderTow cell on szsy_topitem, w / 3 wide.
     */
    public static final int TYPE_Tow = 2;//三个
    /**
     * viewType 3: a MyHolderThree cell, w / num wide. TYPE_Ten uses the same holder.
     */
    public static final int TYPE_Three = 3;
    /**
     * viewType 4: a cell with a checkbox icon, a label and a count badge, w / 4 wide.
     */
    public static final int TYPE_Four = 4;//四个
    /**
     * viewType 5: a label plus an image that switches with selection.
     */
    public static final int TYPE_Five = 5;
    /**
     * viewType 6: like TYPE_Four, but the icon is picked by func_no, the width is w / num, and a
     * logo can replace the label.
     */
    public static final int TYPE_Six = 6;
    /**
     * viewType 7: a step cell with two connector lines and a number bubble.
     */
    public static final int TYPE_Seven = 7;
    /**
     * viewType 8: the width depends on num and the list size; see MyHolderEight.
     */
    public static final int TYPE_Eight = 8;
    /**
     * viewType 9: a cell whose underline view appears only when the item is selected.
     */
    public static final int TYPE_Nine = 9;
    /**
     * viewType 10: same holder and layout as TYPE_Three, but the unselected strip uses
     * backgroundGray.
     */
    public static final int TYPE_Ten = 10;
    /**
     * viewType 11: two icons resolved from drawable names.
     */
    public static final int TYPE_Eleven = 11;//2个图标
    /**
     * viewType 12: one tappable text.
     */
    public static final int TYPE_Twelve = 12;//1个文本
    /**
     * viewType 13: a row whose only bound state is the checkbox.
     */
    public static final int TYPE_Thirteen = 13;

    public static final int TYPE_Fourteen = 14;

    /**
     * viewType 15: a bottom-bar cell sized like TYPE_Eight, but (w - 3) is split among four or
     * fewer items.
     */
    public static final int TYPE_Fifteen = 15;
    /**
     * viewType 16: a step cell like TYPE_Seven without the number bubble, styled in grays.
     */
    public static final int TYPE_Sixteen = 16;
    public static final int TYPE_Seventeen = 17;



    /**
     * viewType 18: a label plus an icon found by menu_icon_label, w / num wide.
     */
    public static final int TYPE_Eightteen = 18;//带图片

    /**
     * Pairs each type constant with a holder class and layout. Several types share szsy_topitem
     * and differ only in the width their holder applies. Holders read w, num and sometimes list in
     * their constructors, so all three must be ready before the first layout pass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.szsy_topitem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.szsy_topitem2, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.mallactivitytab1item, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.szsy_topitem, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.szsy_topitem, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.messageactivitybottomitem, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.szsy_topitem3, parent, false));
                break;
            case TYPE_Ten:
                // TYPE_Ten reuses MyHolderThree and szsy_topitem, and onBindViewHolder also casts
                // to MyHolderThree for it.
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.szsy_topitem, parent, false));
                break;
            case TYPE_Six:
                // Same layout as TYPE_Four, but MyHolderSix also looks up the fl frame and the
                // circular img used for the S001 logo.
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.messageactivitybottomitem, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.szsy_topitem7, parent, false));
                break;
            case TYPE_Sixteen:
                viewHolder = new MyHolderSixteen(inflater.inflate(R.layout.szsy_topitem8, parent, false));
                break;
            // Same layout as TYPE_Zeo, but MyHolderEight picks its width from num and the current
            // list size.
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.szsy_topitem, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.funcimg, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.teakitem, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(inflater.inflate(R.layout.visittaskitem16, parent, false));
                break;
            case TYPE_Fifteen:
                // szsy_bottomitem: its ll is the item root, which is why MyHolderFifteen casts to
                // RecyclerView.LayoutParams.
                viewHolder = new MyHolderFifteen(inflater.inflate(R.layout.szsy_bottomitem, parent, false));
                break;
            case TYPE_Eightteen:
                viewHolder = new MyHolderEightteen(inflater.inflate(R.layout.szsy_bottomitem1, parent, false));
                break;

        }
        return viewHolder;
    }

    /**
     * Turns the item's viewType number into a type constant through a chain of equality checks.
     * Numbers 0 and 2 to 18 map to the constant of the same value. 1 and any number outside 0 to
     * 18 fall through to TYPE_One. Because each constant equals its number, the result is the
     * viewType itself inside 0 to 18: viewType 12 gives TYPE_Twelve, while 42 gives TYPE_One.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).viewType == 0 ? TYPE_Zeo :
                list.get(position).viewType == 2 ? TYPE_Tow :
                        list.get(position).viewType == 4 ? TYPE_Four :
                                list.get(position).viewType == 3 ? TYPE_Three :
                                        list.get(position).viewType == 5 ? TYPE_Five :
                                                list.get(position).viewType == 6 ? TYPE_Six :
                                                        list.get(position).viewType == 7 ? TYPE_Seven :
                                                            list.get(position).viewType == 8 ? TYPE_Eight :
                                                            list.get(position).viewType == 9 ? TYPE_Nine :
                                                            list.get(position).viewType == 10 ? TYPE_Ten :
                                                            list.get(position).viewType == 11 ? TYPE_Eleven :
                                                            list.get(position).viewType == 12 ? TYPE_Twelve :
                                                            list.get(position).viewType == 13 ? TYPE_Thirteen :
                                                            list.get(position).viewType == 14 ? TYPE_Fourteen :
                                                            list.get(position).viewType == 15 ? TYPE_Fifteen :
                                                            list.get(position).viewType == 16 ? TYPE_Sixteen :
                                                            list.get(position).viewType == 17 ? TYPE_Seventeen :
                                                            list.get(position).viewType == 18 ? TYPE_Eightteen :
                                                                TYPE_One;


    }

    /**
     * Computes the type again with getItemViewType. It matches the holder's own type as long as
     * the item's viewType has not changed since the holder was created. Each case casts to its
     * holder class and styles it from the item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Selected: the view strip and text turn Orange and the text is bold. Unselected: the
            // strip is reset to white, the text to tvBlack and normal weight. Both branches set
            // all three properties, so a recycled holder never keeps an earlier item's highlight.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // Same highlight rule as TYPE_Zeo, applied to the szsy_topitem2 cell.
            case TYPE_One:
                ((MyHolderOne) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderOne) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderOne) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // Same highlight rule as TYPE_Zeo, on the three-per-row cell.
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderTow) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderTow) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderTow) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderTow) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderTow) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderTow) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // Selection shows only as bold text and the underline view switching between VISIBLE
            // and GONE. Text colors are left to the layout.
            case TYPE_Nine:
                ((MyHolderNine) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderNine) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                    ((MyHolderNine) holder).view.setVisibility(View.VISIBLE);
                } else {
                    ((MyHolderNine) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((MyHolderNine) holder).view.setVisibility(View.GONE);
                }
                break;
            // Same highlight rule as TYPE_Zeo, on the w / num cell.
            case TYPE_Three:
                ((MyHolderThree) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderThree) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderThree) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderThree) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderThree) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderThree) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderThree) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // Shares MyHolderThree and the TYPE_Zeo styling. The only difference is the unselected
            // strip color: backgroundGray instead of white.
            case TYPE_Ten:
                ((MyHolderThree) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderThree) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderThree) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderThree) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderThree) holder).view.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
                    ((MyHolderThree) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderThree) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // A function-entry cell. func_no picks the checkbox's background drawable, the checked
            // state marks selection, and a badge shows end_sort.
            case TYPE_Six:
                // Each listed func_no picks one drawable; M001 and M006 share home_tv_1. A code
                // not in this chain leaves whatever background the holder already had.
                if (list.get(position).func_no.equals("M001")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_1));
                } else if (list.get(position).func_no.equals("M002")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_2));
                } else if (list.get(position).func_no.equals("M003")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_5));
                } else if (list.get(position).func_no.equals("M1005")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_3));
                } else if (list.get(position).func_no.equals("M005")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_4));
                } else if (list.get(position).func_no.equals("M006")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.home_tv_1));
                } else if (list.get(position).func_no.equals("M007")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.messageactivity_tab1));
                } else if (list.get(position).func_no.equals("S001")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.mallactivity_img_1));
                } else if (list.get(position).func_no.equals("S002")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.mallactivity_img_2));
                } else if (list.get(position).func_no.equals("S003")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.mallactivity_img_3));
                } else if (list.get(position).func_no.equals("S004")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.mallactivity_img_4));
                } else if (list.get(position).func_no.equals("S005")) {
                    ((MyHolderSix) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.mallactivity_img_5));
                }
                // Selected: the checkbox is checked and the label turns Orange. Unselected: the
                // checkbox is unchecked, the label is tvGray, and the label and frame are made
                // visible again with img hidden. This undoes the logo state a recycled holder may
                // still have.
                if (list.get(position).isSelected) {
                    ((MyHolderSix) holder).checkBox.setChecked(true);
                    ((MyHolderSix) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    // mfunc_no belongs to the whole adapter and is set only by
                    // setSelectedPosition2, so this compares the last code passed there, not this
                    // item's func_no. Whichever TYPE_Six item is selected swaps its label and
                    // frame for the logo while that code is S001.
                    if (mfunc_no.equals("S001")) {
                        // show the logo image instead of the label
                        ((MyHolderSix) holder).tv1.setVisibility(View.GONE);
                        ((MyHolderSix) holder).fl.setVisibility(View.GONE);
                        ((MyHolderSix) holder).img.setVisibility(View.VISIBLE);
                        // Loads the logo URL held in AllSanpDate into the circular image at 110 by
                        // 110, with mallactivity_img_1_yes as placeholder and error image. h is
                        // positive, so SetNetwork takes its resized, disk-cached path.
                        SetNetwork(R.drawable.mallactivity_img_1_yes, 110, 110, AllSanpDate.Companyslogeurl_interchangeable, ((MyHolderSix) holder).img);
                    } else {
                        ((MyHolderSix) holder).tv1.setVisibility(View.VISIBLE);
                        ((MyHolderSix) holder).fl.setVisibility(View.VISIBLE);
                        ((MyHolderSix) holder).img.setVisibility(View.GONE);
                    }
                } else {
                    ((MyHolderSix) holder).checkBox.setChecked(false);
                    ((MyHolderSix) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    ((MyHolderSix) holder).tv1.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).fl.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).img.setVisibility(View.GONE);
                }
                // Badge rule. An end_sort of "0" hides the ll_tv4 container. Any other value is
                // parsed as an integer, and counts above 99 are capped as text: "120" shows "99+"
                // and "7" shows "7". A non-numeric string throws NumberFormatException from
                // Integer.valueOf during binding.
                if (list.get(position).end_sort.equals("0")) {
                    ((MyHolderSix) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderSix) holder).ll_tv4.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(list.get(position).end_sort) > 99) {
                        ((MyHolderSix) holder).tv4.setText("99+");
                    } else {
                        ((MyHolderSix) holder).tv4.setText(list.get(position).end_sort);
                    }
                }
                ((MyHolderSix) holder).tv1.setText(list.get(position).sort_name);
                break;
            // Same cell as TYPE_Six, but the numeric img field picks the icon: 0 to 3 map to
            // messageactivity_tab1 to tab4. Other values leave the background unchanged, and no
            // logo swap happens for this type.
            case TYPE_Four:
                if (list.get(position).img == 0) {
                    ((MyHolderFour) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.messageactivity_tab1));
                } else if (list.get(position).img == 1) {
                    ((MyHolderFour) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.messageactivity_tab2));
                } else if (list.get(position).img == 2) {
                    ((MyHolderFour) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.messageactivity_tab3));
                } else if (list.get(position).img == 3) {
                    ((MyHolderFour) holder).checkBox.setBackground(context.getResources().getDrawable(R.drawable.messageactivity_tab4));
                }
                // Selection only toggles the checkbox and switches the label between Orange and
                // tvGray.
                if (list.get(position).isSelected) {
                    ((MyHolderFour) holder).checkBox.setChecked(true);
                    ((MyHolderFour) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                } else {
                    ((MyHolderFour) holder).checkBox.setChecked(false);
                    ((MyHolderFour) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                }
                // Same badge rule as TYPE_Six: "0" hides the badge and values over 99 show "99+".
                if (list.get(position).end_sort.equals("0")) {
                    ((MyHolderFour) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderFour) holder).ll_tv4.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(list.get(position).end_sort) > 99) {
                        ((MyHolderFour) holder).tv4.setText("99+");
                    } else {
                        ((MyHolderFour) holder).tv4.setText(list.get(position).end_sort);
                    }
                }
                ((MyHolderFour) holder).tv1.setText(list.get(position).sort_name);
                break;
            // Selection swaps the image between szsy_topitem3imgyes and szsy_topitem3imgno,
            // together with Orange bold versus tvBlack normal text.
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderFive) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.szsy_topitem3imgyes));
                    ((MyHolderFive) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderFive) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderFive) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.szsy_topitem3imgno));
                    ((MyHolderFive) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderFive) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // A step indicator: tv1 shows sort_name and tvnum is filled from the item's num field.
            case TYPE_Seven:
                ((MyHolderSeven) holder).tv1.setText(list.get(position).sort_name);
                ((MyHolderSeven) holder).tvnum.setText(list.get(position).num);
                // The first cell hides tv_line1 and the last hides tv_line2. INVISIBLE keeps each
                // line's space, so the cells stay the same size. With 3 items, position 0 shows
                // only tv_line2, position 1 shows both and position 2 shows only tv_line1. A
                // one-item list takes the first branch, so its tv_line2 stays visible.
                if (position == 0) {
                    ((MyHolderSeven) holder).tv_line1.setVisibility(View.INVISIBLE);
                    ((MyHolderSeven) holder).tv_line2.setVisibility(View.VISIBLE);
                } else if (position == list.size() - 1) {
                    ((MyHolderSeven) holder).tv_line1.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).tv_line2.setVisibility(View.INVISIBLE);
                } else {
                    ((MyHolderSeven) holder).tv_line1.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).tv_line2.setVisibility(View.VISIBLE);
                }
                // Selected: Orange text on white_back_60 and a white_oval number. Unselected:
                // white text on transparent_back and a cheng_oval number.
                if (list.get(position).isSelected) {
                    ((MyHolderSeven) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderSeven) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.white_back_60));
                    ((MyHolderSeven) holder).tvnum.setBackground(context.getResources().getDrawable(R.drawable.white_oval));
                } else {
                    ((MyHolderSeven) holder).tv1.setTextColor(context.getResources().getColor(R.color.white));
                    ((MyHolderSeven) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.transparent_back));
                    ((MyHolderSeven) holder).tvnum.setBackground(context.getResources().getDrawable(R.drawable.cheng_oval));
                }
                break;
            // Same connector-line rule as TYPE_Seven, without a number bubble.
            case TYPE_Sixteen:
                ((MyHolderSixteen) holder).tv1.setText(list.get(position).sort_name);
                if (position == 0) {
                    ((MyHolderSixteen) holder).tv_line1.setVisibility(View.INVISIBLE);
                    ((MyHolderSixteen) holder).tv_line2.setVisibility(View.VISIBLE);
                } else if (position == list.size() - 1) {
                    ((MyHolderSixteen) holder).tv_line1.setVisibility(View.VISIBLE);
                    ((MyHolderSixteen) holder).tv_line2.setVisibility(View.INVISIBLE);
                } else {
                    ((MyHolderSixteen) holder).tv_line1.setVisibility(View.VISIBLE);
                    ((MyHolderSixteen) holder).tv_line2.setVisibility(View.VISIBLE);
                }
                // Selection switches between tvBlack text on f2f3f6_back_60 and tvGray text on
                // garybackline_60.
                if (list.get(position).isSelected) {
                    ((MyHolderSixteen) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderSixteen) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.f2f3f6_back_60));
                } else {
                    ((MyHolderSixteen) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    ((MyHolderSixteen) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garybackline_60));
                }
                break;
            // Same highlight rule as TYPE_Zeo. The cell width was fixed when the holder was
            // created; see MyHolderEight.
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderEight) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderEight) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderEight) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderEight) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderEight) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderEight) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // sort_icon_url_open and sort_icon_label are used as drawable resource names, not
            // URLs, and SetLocalImg resolves them. Selection is not shown for this type.
            case TYPE_Eleven: //2个图标
                SetLocalImg(((MyHolderEleven) holder).img1, list.get(position).sort_icon_url_open);
                SetLocalImg(((MyHolderEleven) holder).img2, list.get(position).sort_icon_label);
                break;
            // A text-only cell: selection changes only the color and the weight.
            case TYPE_Twelve: //1个文本
                ((MyHolderTwelve) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderTwelve) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderTwelve) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderTwelve) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderTwelve) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // Only the checkbox is bound. tv1 and tv2 are looked up in the holder but never set
            // here, so they show what the layout gives them.
            case TYPE_Thirteen:
                if (list.get(position).isSelected) {
                    ((MyHolderThirteen) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderThirteen) holder).checkBox.setChecked(false);
                }
                break;
            // Same highlight rule as TYPE_Zeo, except the unselected strip uses line_color.
            case TYPE_Fifteen:
                ((MyHolderFifteen) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected) {
                    ((MyHolderFifteen) holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderFifteen) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderFifteen) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗 ；
                } else {
                    ((MyHolderFifteen) holder).view.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                    ((MyHolderFifteen) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderFifteen) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            // A label plus an icon resolved from menu_icon_label. There is no selection styling
            // for this type.
            case TYPE_Eightteen:
                ((MyHolderEightteen) holder).tv1.setText(list.get(position).sort_name);
                SetLocalImg(((MyHolderEightteen) holder).img1, list.get(position).menu_icon_label);
                break;
        }
    }

    /**
     * Resolves a drawable by name through reflection on the generated R.drawable class. getField
     * finds the public static int constant and getInt reads it; the argument to getInt is ignored
     * because the field is static. If the name is null or no such constant exists, getField
     * throws, the empty catch swallows it, and the ImageView keeps the image it already had.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads list.size(), so the adapter must not be laid out before setData has supplied a
     * non-null list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    //设置回调接口
    public interface OnItemNextClickListener {
        /**
         * Receives the holder's adapter position at the moment of the click. This can be
         * RecyclerView.NO_POSITION (-1) if the item was removed before the layout caught up.
         */
        void onItemClick(int postion);

    }

    /**
     * One listener shared by every holder. While it is null, taps are ignored.
     */
    private OnItemNextClickListener onItemNextClickListener;

    /**
     * Can be set or replaced at any time, because holders read the field on each click instead of
     * capturing it when they are created.
     */
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    /**
     * A four-per-row cell: ll is forced to w / 4 wide (1080 gives 270 px), with wrap-content
     * height and no margins.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each inflated item view goes to ScreenAdapterTools first, before its children are
            // looked up and resized.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            // The cast requires ll's parent in szsy_topitem to be a LinearLayout. An item root
            // gets RecyclerView.LayoutParams from the RecyclerView, and this cast would then throw
            // ClassCastException.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / 4;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is forwarded only when ButtonUtils.isFastDoubleClick returns false for
                    // this view id and a listener is set. getAdapterPosition is read at click
                    // time, so the reported position reflects inserts or removals made since
                    // binding.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    /**
     * The fallback cell. It does not resize ll, so its width comes from szsy_topitem2.
     */
    class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * The three-per-row version of MyHolderZEO: w / 3 per cell, so 1080 gives 360 px.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / 3;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    /**
     * The selected-underline cell from mallactivitytab1item.
     */
    class MyHolderNine extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // The width is (w - 250) / num: w 1080 and num 5 give 830 / 5 = 166 px.
            indicateParams.width = (w - 250) / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    /**
     * Used by both TYPE_Three and TYPE_Ten.
     */
    class MyHolderThree extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Integer division drops the remainder: 1080 / 6 gives 180 px exactly, but 1000 / 3
            // gives 333 px, leaving 1 px of w unused.
            indicateParams.width = w / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }


    /**
     * Does not resize ll, so the width comes from szsy_topitem3.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            img = itemView.findViewById(R.id.img);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * A cell with a checkbox icon, a label and a badge; onBindViewHolder sets the icon from the
     * numeric img field.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public TextView tv1, tv4;
        public LinearLayout ll_tv4;
        public CheckBox checkBox;
        public LinearLayout ll;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv4 = itemView.findViewById(R.id.tv4);
            ll_tv4 = itemView.findViewById(R.id.ll_tv4);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll = itemView.findViewById(R.id.ll);
            // The RecyclerView.LayoutParams cast only works because ll is the root of
            // messageactivitybottomitem. The width is w / 4: 1080 gives 270 px.
            RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / 4;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same layout as MyHolderFour, plus the fl frame and the circular img that binding swaps in
     * for the S001 logo.
     */
    class MyHolderSix extends RecyclerView.ViewHolder {
        public TextView tv1, tv4;
        public LinearLayout ll_tv4;
        public CheckBox checkBox;
        public LinearLayout ll;
        public CircleImageView img;
        public FrameLayout fl;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv4 = itemView.findViewById(R.id.tv4);
            ll_tv4 = itemView.findViewById(R.id.ll_tv4);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll = itemView.findViewById(R.id.ll);
            fl = itemView.findViewById(R.id.fl);
            img = itemView.findViewById(R.id.img);
            RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
            // Divides by num rather than 4, so the same layout can fit a varying number of entries
            // per row: 1080 / 5 gives 216 px.
            indicateParams.width = w / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * The width rule is chosen once, when the holder is created. num -1 gives wrap-content cells
     * with 30 px margins on both sides. Otherwise, more than four items gives w * 2 / 9 per cell:
     * 1080 gives 240 px, so five cells need 1200 px, more than w. Four or fewer items split w
     * evenly: 1080 with 3 items gives 360 px.
     */
    class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            if (num == -1) {
                LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                indicateParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.setMargins(30, 0, 30, 0);
                ll.setLayoutParams(indicateParams);
            } else {
                // list.size() is read here, at creation time. The list must therefore be set
                // first, and a later setData with a different count does not resize holders
                // already built.
                if (list.size() > 4) {
                    LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                    indicateParams.width = w * 2 / 9;
                    indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    indicateParams.setMargins(0, 0, 0, 0);
                    ll.setLayoutParams(indicateParams);
                } else if (list.size() <= 4) {
                    LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                    indicateParams.width = w / list.size();
                    indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    indicateParams.setMargins(0, 0, 0, 0);
                    ll.setLayoutParams(indicateParams);
                }
            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * A step cell, w / num wide: 1080 / 4 gives 270 px.
     */
    class MyHolderSeven extends RecyclerView.ViewHolder {
        public TextView tv1, tv_line1, tv_line2, tvnum;
        public LinearLayout ll;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
            tvnum = itemView.findViewById(R.id.tvnum);
            ll = itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * A step cell without the number bubble, w / num wide like MyHolderSeven.
     */
    class MyHolderSixteen extends RecyclerView.ViewHolder {
        public TextView tv1, tv_line1, tv_line2;
        public LinearLayout ll;

        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
            ll = itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * The function code remembered from the last setSelectedPosition2 call. Only the selected
     * branch of TYPE_Six reads it, comparing it with "S001". It starts empty, so no logo appears
     * until setSelectedPosition2 passes S001.
     */
    private String mfunc_no = "";

    /**
     * Writes one item's flag without changing mSelectedPosition. A later setSelectedPosition
     * clears only the recorded position and leaves this flag as set.
     */
    public void setSelectedonly(int postion, boolean isselect) {
        list.get(postion).isSelected = isselect;
        notifyItemChanged(mSelectedPosition);

    }

    /**
     * Moves a single selection. It clears the flag at the recorded position, sets it at postion,
     * requests a rebind of both rows, then records postion. Example: recorded 2, tap 4 gives item
     * 2 false and rebound, item 4 true and rebound, and mSelectedPosition 4. The size check skips
     * the clear when the list has shrunk below the recorded index; postion itself must be a valid
     * index.
     */
    public void setSelectedPosition(int postion) {//点击之后改变
        if (mSelectedPosition < list.size()) {
            list.get(mSelectedPosition).isSelected = false;
            notifyItemChanged(mSelectedPosition);
        }
        list.get(postion).isSelected = true;
        notifyItemChanged(postion);
        mSelectedPosition = postion;

    }

    /**
     * The same move as setSelectedPosition, but it also stores func_no in mfunc_no, which decides
     * whether the newly selected TYPE_Six cell shows the logo. There is no size check, so the
     * recorded position must still be a valid index in the current list.
     */
    public void setSelectedPosition2(int postion, String func_no) {//点击之后改变
        mfunc_no = func_no;
        list.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        list.get(postion).isSelected = true;
        notifyItemChanged(postion);
        mSelectedPosition = postion;

    }

    /**
     * Index of the selected item. It starts at 0, is public so callers can read or overwrite it,
     * and setData does not reset it.
     */
    public int mSelectedPosition;

    /**
     * A two-icon cell. Only img2 has a click listener, so taps on img1 do nothing here.
     */
    class MyHolderEleven extends RecyclerView.ViewHolder {
        public ImageView img1, img2;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }

    }

    /**
     * A text-only cell. The listener sits on tv1 itself, so only the text view's area responds to
     * taps.
     */
    class MyHolderTwelve extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * The row from visittaskitem16. Taps on ll are forwarded to the listener; the checkbox is set
     * only when binding, from isSelected.
     */
    class MyHolderThirteen extends RecyclerView.ViewHolder {
        public TextView tv1, tv2;
        public LinearLayout ll;
        public CheckBox checkBox;

        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * The same width rule as MyHolderEight, but with RecyclerView.LayoutParams because ll is the
     * item root. With four or fewer items, (w - 3) is split: 1080 with 3 items gives 1077 / 3 =
     * 359 px. More than four items give w * 2 / 9 each.
     */
    class MyHolderFifteen extends RecyclerView.ViewHolder {
        public TextView tv1, view;
        public LinearLayout ll;

        public MyHolderFifteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
            ll = itemView.findViewById(R.id.ll);
            if (num == -1) {
                RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
                indicateParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.setMargins(30, 0, 30, 0);
                ll.setLayoutParams(indicateParams);
            } else {
                if (list.size() > 4) {
                    RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
                    indicateParams.width = w * 2 / 9;
                    indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    indicateParams.setMargins(0, 0, 0, 0);
                    ll.setLayoutParams(indicateParams);
                } else if (list.size() <= 4) {
                    RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
                    indicateParams.width = (w - 3) / list.size();
                    indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    indicateParams.setMargins(0, 0, 0, 0);
                    ll.setLayoutParams(indicateParams);
                }
            }
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * A label-and-icon cell, w / num wide: 1080 / 5 gives 216 px. The RecyclerView.LayoutParams
     * cast relies on ll being the root of szsy_bottomitem1.
     */
    class MyHolderEightteen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public LinearLayout ll;

        public MyHolderEightteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            ll = itemView.findViewById(R.id.ll);
            RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
            indicateParams.width = w / num;
            indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * Loads url into ig with Glide, showing drawable id while loading and on failure. The w
     * parameter hides the field w, so here w means the requested width. A positive h resizes the
     * image to w by h and keeps the decoded result in the disk cache. Otherwise the image is not
     * resized and nothing is written to disk. Both paths skip the memory cache, so every bind
     * loads again.
     */
    private void SetNetwork(int id, int h, int w, String url, ImageView ig) {
        if (h > 0) {
            options = new RequestOptions().placeholder(id).override(w, h).fitCenter().dontAnimate().error(context.getResources().getDrawable(id));
            // The two apply calls merge their options: the first gives placeholder, size,
            // fitCenter and error drawable, and the second adds the cache settings.
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ig);
        } else {
            options = new RequestOptions().placeholder(id).fitCenter().dontAnimate().error(context.getResources().getDrawable(id));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(ig);
        }
    }
}
