/*
 * Drives a RecyclerView that mixes many row layouts: each Tab1RecyclerViewData item carries a
 * viewType code that getItemViewType maps to a constant, onCreateViewHolder inflates the matching
 * layout into one of the inner holder classes, and onBindViewHolder copies the item's string
 * fields into that holder's views. Clicks on row views are forwarded to optional listener
 * interfaces, whose setters store them in fields that the handlers read at click time. Data
 * arrives either through setData, which swaps the list reference without notifying, or through
 * replaceData, which diffs old and new lists on an AsyncTask with DiffCallBack and dispatches
 * fine-grained notifications. When DiffCallBack reports a changed row, it packs only the differing
 * fields into a Bundle, and the three-argument onBindViewHolder applies just those. Images go
 * through SetNetwork, which wraps Glide with a placeholder, an error drawable and a size override.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.yq008.ERP.widget.ClearWriteEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every holder class below is an inner, non-static class, so its click handlers read the adapter's
 * listener fields directly, and a listener set after the holders were created is still seen on the
 * next click. The single type parameter BaseViewHolder lets one onBindViewHolder receive all of
 * them. Each switch case then casts back to the concrete holder that onCreateViewHolder built for
 * that view type.
 */
public class PaymentVoucherAdapter extends RecyclerView.Adapter<PaymentVoucherAdapter.BaseViewHolder> {
    /**
     * Rows backing the adapter. setData stores the caller's reference as is, while replaceData
     * installs its own copy once the diff finishes. getItemCount and every bind read this field,
     * so it must be non-null before the RecyclerView first lays out; until then list.size() would
     * throw.
     */
    List<Tab1RecyclerViewData> list;
    /**
     * Used to inflate layouts, look up drawables and colours, and start Glide requests.
     * TextSwitcher also casts it to SaveEditListener, which requires the context to implement that
     * interface.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten on every SetNetwork call, so it only ever holds the options of the latest image
     * request.
     */
    RequestOptions options;
    private RecyclerView recyclerView;
    /**
     * List that the newest still-running replaceData will install, or null when none is in flight.
     * replaceData diffs against it instead of list, so back-to-back calls each compare against the
     * state the previous call will leave behind.
     */
    private List<Tab1RecyclerViewData> pendingList;

    /**
     * These constants serve both as RecyclerView view types and as the raw viewType codes stored
     * on each item, which DiffCallBack compares directly. No constant has the value 3, and
     * getItemViewType routes 2, 3 and any code not listed to TYPE_Tow.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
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
    public static final int TYPE_Fiveteen = 15;
    public static final int TYPE_Sixteen = 16;
    public static final int TYPE_Seventeen = 17;

    /**
     * 列表item点击事件接口
     **/
    public interface OnItemOneClickListener {
        /**
         * Called when btn_tv1 of a TYPE_Five row is clicked and passes the fast-double-click
         * check. It receives the holder's adapter position at click time, and the three strings
         * are always empty at that call site.
         */
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Same contract as OnItemOneClickListener, fired by btn_tv2 of a TYPE_Five row with three
     * empty strings.
     */
    public interface OnItemTowClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by btn_tv3 of a TYPE_Five row after the double-click gate. The value arguments are
     * always empty strings.
     */
    public interface OnItemThreeClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by btn_tv4 of a TYPE_Five row after the double-click gate. That button is visible only
     * when order_button has four entries.
     */
    public interface OnItemFourClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by tv_Add in a TYPE_One row, with no double-click gate. It receives tv2, the view
     * bound to sp_number, so the receiver can change the shown number directly without a rebind.
     */
    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView numberView);
    }

    /**
     * Mirror of OnItemAddClickListener for tv_Less in a TYPE_One row; it also gets tv2, the
     * sp_number view.
     */
    public interface OnItemLessClickListener {
        void onItemClick(int position, TextView numberView);
    }

    /**
     * Fired when tv2 of a TYPE_One row is clicked. The number argument is tv2's text at click
     * time, which differs from the item's sp_number if a receiver already wrote into the view.
     */
    public interface OnItemNumClickListener {
        void onItemClick(int position, String number, TextView numberView);
    }

    /**
     * Fired when tv4 of a TYPE_One row is clicked, passing tv4's current text and the view itself.
     * ModifyPrice is the adapter-side way to store a new price and rebind the row.
     */
    public interface OnItemPriceClickListener {
        void onItemClick(int position, String price, TextView priceView);
    }

    /**
     * Shared by several row kinds. ll_checkBox in TYPE_Zeo, ll_company in TYPE_Eight and ll in
     * TYPE_Fiveteen report the click-time adapter position. tvedit in TYPE_Twelve and ll in
     * TYPE_Thirteen report the position captured when the row was bound.
     */
    public interface OnItemCompanyClickListener {
        void onItemClick(int position);
    }

    /**
     * Fired by btn_tv1 of a TYPE_Four row after the double-click gate, with empty value strings.
     * TYPE_Five rows use OnItemOneClickListener instead.
     */
    public interface OnItemOne2ClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by btn_tv2 of a TYPE_Four row, which is visible when update_button has at least two
     * entries.
     */
    public interface OnItemTow2ClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by btn_tv3 of a TYPE_Four row, which is visible when update_button has three or four
     * entries.
     */
    public interface OnItemThree2ClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired by btn_tv4 of a TYPE_Four row, which is visible only when update_button has exactly
     * four entries.
     */
    public interface OnItemFour2ClickListener {
        void onItemClick(int position, String value1, String value2, String value3);
    }

    /**
     * Fired when ll_img of a TYPE_Fourteen row is clicked. That handler has no double-click gate
     * and no position check, so a receiver can see RecyclerView.NO_POSITION for a row that is
     * being removed.
     */
    public interface OnItemWebUrlClickListener {
        void onItemClick(int position);
    }

    /**
     * Fired by ll of a TYPE_Twelve row with the position captured at bind time. TYPE_Four's
     * ll_SendTime goes through OnItemDeliveryClickListener instead.
     */
    public interface OnItemSendTimeClickListener {
        void onItemClick(int position);
    }

    /**
     * Fired by ll_remark of a TYPE_Four row with the click-time position. ModifyAddress(int,
     * String) is the matching way to store the remark and rebind.
     */
    public interface OnItemRemarkClickListener {
        void onItemClick(int position);
    }

    /**
     * Serves two TYPE_Four areas: ll_Delivery passes type "mail_type" and ll_SendTime passes
     * "send_time", so a single receiver must branch on that string.
     */
    public interface OnItemDeliveryClickListener {
        void onItemClick(int position, String type);
    }

    /**
     * Fired by ll_address of a TYPE_Four row. ModifyAddress with three strings is the matching way
     * to write name, phone and address back and rebind.
     */
    public interface OnItemAddressClickListener {
        void onItemClick(int position);
    }

    /**
     * TYPE_Nine rows pass the row's id, read from list at click time. TYPE_One rows pass an empty
     * string, so receivers cannot rely on id being set.
     */
    public interface OnItemSpDetailsClickListener {
        void onItemClick(int position, String id);
    }

    /**
     * Each field stays null until its setter runs. Every handler checks for null before calling,
     * so an unset listener makes that click do nothing.
     */
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    private OnItemLessClickListener onItemLessClickListener;
    private OnItemNumClickListener onItemNumClickListener;
    private OnItemPriceClickListener onItemPriceClickListener;
    private OnItemCompanyClickListener onItemCompanyClickListener;
    private OnItemOne2ClickListener onItemOne2ClickListener;
    private OnItemTow2ClickListener onItemTow2ClickListener;
    private OnItemThree2ClickListener onItemThree2ClickListener;
    private OnItemFour2ClickListener onItemFour2ClickListener;
    private OnItemWebUrlClickListener onItemWebUrlClickListener;
    private OnItemAddressClickListener onItemAddressClickListener;
    private OnItemDeliveryClickListener onItemDeliveryClickListener;
    private OnItemRemarkClickListener onItemRemarkClickListener;
    private OnItemSendTimeClickListener onItemSendTimeClickListener;
    private OnItemSpDetailsClickListener onItemSpDetailsClickListener;

    /**
     * The inflater is built once here and reused by onCreateViewHolder. list stays null until
     * setData or replaceData provides one.
     */
    public PaymentVoucherAdapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = mrecyclerView;
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must trigger a refresh. A
     * replaceData still running will later overwrite this list with its own copy when its
     * onPostExecute runs.
     */
    public void setData(List<Tab1RecyclerViewData> list) {
        this.list = list;
    }

    /**
     * Pairs each view type with its layout and holder class. Layout names do not follow the type
     * numbers: for example TYPE_Tow uses paymentvoucheradapter3, TYPE_Four uses
     * paymentvoucheradapter2, and TYPE_Seven and TYPE_Eight use myorderadapter layouts. Every
     * value getItemViewType can return has a case here, so the null start value is never returned
     * for those types.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.paymentvoucheradapter1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.paymentvoucheradapter6_1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.paymentvoucheradapter3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.paymentvoucheradapter2, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.paymentvoucheradapter4, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.paymentvoucheradapter5, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.myorderadapteradapter4, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.myorderadapteradapter8, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.paymentvoucheradapter6, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.paymentvoucheradapter10, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.paymentvoucheradapter11, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.paymentvoucheradapter12, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(inflater.inflate(R.layout.paymentvoucheradapter13, parent, false));
                break;
            case TYPE_Fourteen:
                viewHolder = new MyHolderFourteen(inflater.inflate(R.layout.paymentvoucheradapter14, parent, false));
                break;
            case TYPE_Fiveteen:
                viewHolder = new MyHolderFiveteen(inflater.inflate(R.layout.paymentvoucheradapter15, parent, false));
                break;
            case TYPE_Sixteen:
                viewHolder = new MyHolderSixteen(inflater.inflate(R.layout.paymentvoucheradapter16, parent, false));
                break;
            case TYPE_Seventeen:
                viewHolder = new MyHolderSeventeen(inflater.inflate(R.layout.paymentvoucheradapter17, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Translates the item's raw viewType into a view type through an if chain. Example: raw 16
     * gives TYPE_Sixteen, while raw 3 or raw 99 fall to the final else and both become TYPE_Tow.
     * Those rows are then inflated and bound as the postage and sum_jine row.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Throws if list is null or position is out of range. RecyclerView only asks for positions
        // below getItemCount.
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == 4) {
            type = TYPE_Four;
        } else if (moreTypeBean.viewType == 5) {
            type = TYPE_Five;
        } else if (moreTypeBean.viewType == 6) {
            type = TYPE_Six;
        } else if (moreTypeBean.viewType == 7) {
            type = TYPE_Seven;
        } else if (moreTypeBean.viewType == 8) {
            type = TYPE_Eight;
        } else if (moreTypeBean.viewType == 9) {
            type = TYPE_Nine;
        } else if (moreTypeBean.viewType == 10) {
            type = TYPE_Ten;
        } else if (moreTypeBean.viewType == 11) {
            type = TYPE_Eleven;
        } else if (moreTypeBean.viewType == 12) {
            type = TYPE_Twelve;
        } else if (moreTypeBean.viewType == 13) {
            type = TYPE_Thirteen;
        } else if (moreTypeBean.viewType == 14) {
            type = TYPE_Fourteen;
        } else if (moreTypeBean.viewType == 15) {
            type = TYPE_Fiveteen;
        } else if (moreTypeBean.viewType == 16) {
            type = TYPE_Sixteen;
        } else if (moreTypeBean.viewType == 17) {
            type = TYPE_Seventeen;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }

    /**
     * Full bind, used on first display, after notifyItemChanged without a payload, and whenever
     * the payload list is empty. Each case casts holder to the class onCreateViewHolder built for
     * that type. TYPE_Seven and TYPE_Sixteen have no case, so their rows show the inflated layout
     * unchanged. Because holders are recycled, any view a case changes conditionally, such as
     * visibility, has to be set on both branches, or an earlier row's state shows through.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The type is recomputed from the current list, so it matches the holder's class only
        // while the item at this position keeps the viewType it had when the holder was created or
        // last notified.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).company_name);
                // A 60 by 60 request has a positive height, so it takes the sized, disk-cached
                // branch of SetNetwork. The company_logo drawable shows while the image loads and
                // after an error.
                SetNetwork(R.drawable.company_logo, 60, 60, list.get(position).company_logo_url, ((MyHolderZEO) holder).img);
                break;
            case TYPE_One:

                // An empty string means the view is hidden, so each of the four optional texts
                // sets visibility on both branches. A recycled holder whose tv1 was GONE for an
                // earlier row is shown again here. The fields must be non-null, because equals is
                // called on them.
                if (list.get(position).sp_name.equals("")) {
                    ((MyHolderONE) holder).tv1.setVisibility(View.GONE);
                } else {
                    ((MyHolderONE) holder).tv1.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv1.setText(list.get(position).sp_name);
                }
                if (list.get(position).manufactor.equals("")) {
                    ((MyHolderONE) holder).tv5.setVisibility(View.GONE);
                } else {
                    ((MyHolderONE) holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv5.setText(list.get(position).manufactor);
                }
                if (list.get(position).sp_pzwh_sp_gg.equals("")) {
                    ((MyHolderONE) holder).tv6.setVisibility(View.GONE);
                } else {
                    ((MyHolderONE) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv6.setText(list.get(position).sp_pzwh_sp_gg);
                }
                if (list.get(position).sp_gg_sp_unit.equals("")) {
                    ((MyHolderONE) holder).tv7.setVisibility(View.GONE);
                } else {
                    ((MyHolderONE) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv7.setText(list.get(position).sp_gg_sp_unit);
                }
                ((MyHolderONE) holder).tv4.setText(list.get(position).price);
                ((MyHolderONE) holder).tv2.setText(list.get(position).sp_number);
                // Loads picture_3_url at 300 by 300 into img, with scimg1 as placeholder. The
                // payload path in the three-argument bind loads the same field at 250 by 250.
                SetNetwork(R.drawable.scimg1, 300, 300, list.get(position).picture_3_url, ((MyHolderONE) holder).img);
                break;
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).postage);
                ((MyHolderTow) holder).tv2.setText(list.get(position).sum_jine);
                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).user_name);
                ((MyHolderFour) holder).tv2.setText(list.get(position).user_phone);
                ((MyHolderFour) holder).tv3.setText(list.get(position).address);
                ((MyHolderFour) holder).tv4.setText(list.get(position).mail_type_str);
                ((MyHolderFour) holder).tv5.setText(list.get(position).send_time);
                ((MyHolderFour) holder).tv6.setText(list.get(position).remark);
                // Button row: an empty update_button hides the whole ll_tvbtn container. Sizes 1
                // to 4 fill btn_tv1 onward and mark the rest INVISIBLE, which keeps their space in
                // the layout. A size above 4 shows the container but matches none of the branches
                // below, so each button stays as the recycled holder last had it.
                if (list.get(position).update_button.size() == 0) {
                    ((MyHolderFour) holder).ll_tvbtn.setVisibility(View.GONE);
                } else {
                    ((MyHolderFour) holder).ll_tvbtn.setVisibility(View.VISIBLE);
                    // Example: four entries make btn_tv1 to btn_tv4 visible and style each one
                    // from entries 0 to 3 in order.
                    if (list.get(position).update_button.size() == 4) {
                        ((MyHolderFour) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv3.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv4.setVisibility(View.VISIBLE);
                        // Style rule for every button: a button_colour equal to "gray" gets the
                        // gray outline and tvGray text, and any other value gets the orange
                        // outline and Orange text. Each map must contain button_colour and
                        // button_title, since equals and toString are called on their values.
                        if (list.get(position).update_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(2).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(3).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFour) holder).btn_tv1.setText(list.get(position).update_button.get(0).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv2.setText(list.get(position).update_button.get(1).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv3.setText(list.get(position).update_button.get(2).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv4.setText(list.get(position).update_button.get(3).get("button_title").toString());
                    }
                    // The size checks are separate ifs rather than else-ifs, but only one can
                    // match a given size. Example: three entries show btn_tv1 to btn_tv3, styled
                    // from entries 0 to 2. btn_tv4 turns INVISIBLE, so the three buttons stay in
                    // their usual slots.
                    if (list.get(position).update_button.size() == 3) {
                        ((MyHolderFour) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv3.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).update_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(2).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFour) holder).btn_tv1.setText(list.get(position).update_button.get(0).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv2.setText(list.get(position).update_button.get(1).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv3.setText(list.get(position).update_button.get(2).get("button_title").toString());
                    }
                    // Two entries: btn_tv1 and btn_tv2 take entries 0 and 1, and btn_tv3 and
                    // btn_tv4 become INVISIBLE.
                    if (list.get(position).update_button.size() == 2) {
                        ((MyHolderFour) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv3.setVisibility(View.INVISIBLE);
                        ((MyHolderFour) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).update_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).update_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFour) holder).btn_tv1.setText(list.get(position).update_button.get(0).get("button_title").toString());
                        ((MyHolderFour) holder).btn_tv2.setText(list.get(position).update_button.get(1).get("button_title").toString());
                    }
                    // One entry: only btn_tv1 is styled and titled, and the other three become
                    // INVISIBLE.
                    if (list.get(position).update_button.size() == 1) {
                        ((MyHolderFour) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).btn_tv2.setVisibility(View.INVISIBLE);
                        ((MyHolderFour) holder).btn_tv3.setVisibility(View.INVISIBLE);
                        ((MyHolderFour) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).update_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFour) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFour) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFour) holder).btn_tv1.setText(list.get(position).update_button.get(0).get("button_title").toString());
                    }
                }
                break;
            case TYPE_Five:
                // TYPE_Five repeats the TYPE_Four button logic on order_button. Clicks on these
                // buttons go to OnItemOne to OnItemFourClickListener, not the ...2 variants used
                // by TYPE_Four.
                if (list.get(position).order_button.size() == 0) {
                    ((MyHolderFive) holder).ll_tvbtn.setVisibility(View.GONE);
                } else {
                    ((MyHolderFive) holder).ll_tvbtn.setVisibility(View.VISIBLE);
                    // Example: entries whose button_colour values are "gray", another value,
                    // "gray" and "gray" give btn_tv1, btn_tv3 and btn_tv4 the gray style and
                    // btn_tv2 the orange style.
                    if (list.get(position).order_button.size() == 4) {
                        ((MyHolderFive) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv3.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv4.setVisibility(View.VISIBLE);
                        if (list.get(position).order_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(2).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(3).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFive) holder).btn_tv1.setText(list.get(position).order_button.get(0).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv2.setText(list.get(position).order_button.get(1).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv3.setText(list.get(position).order_button.get(2).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv4.setText(list.get(position).order_button.get(3).get("button_title").toString());
                    }
                    if (list.get(position).order_button.size() == 3) {
                        ((MyHolderFive) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv3.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).order_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(2).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFive) holder).btn_tv1.setText(list.get(position).order_button.get(0).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv2.setText(list.get(position).order_button.get(1).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv3.setText(list.get(position).order_button.get(2).get("button_title").toString());
                    }
                    if (list.get(position).order_button.size() == 2) {
                        ((MyHolderFive) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv2.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv3.setVisibility(View.INVISIBLE);
                        ((MyHolderFive) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).order_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (list.get(position).order_button.get(1).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFive) holder).btn_tv1.setText(list.get(position).order_button.get(0).get("button_title").toString());
                        ((MyHolderFive) holder).btn_tv2.setText(list.get(position).order_button.get(1).get("button_title").toString());
                    }
                    if (list.get(position).order_button.size() == 1) {
                        ((MyHolderFive) holder).btn_tv1.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).btn_tv2.setVisibility(View.INVISIBLE);
                        ((MyHolderFive) holder).btn_tv3.setVisibility(View.INVISIBLE);
                        ((MyHolderFive) holder).btn_tv4.setVisibility(View.INVISIBLE);
                        if (list.get(position).order_button.get(0).get("button_colour").equals("gray")) {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            ((MyHolderFive) holder).btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            ((MyHolderFive) holder).btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        ((MyHolderFive) holder).btn_tv1.setText(list.get(position).order_button.get(0).get("button_title").toString());
                    }
                }
                break;
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).order_status_text);
                // order_status is checked against "0" to "9" with independent ifs, so a value
                // outside that set leaves img1 showing whatever the recycled holder last had. The
                // drawable suffix does not follow the digit: "1" uses orderstauts2_, "2" uses
                // orderstauts1_, "3" to "6" use 4_ to 7_, and "7" and "8" share orderstauts8_.
                if (list.get(position).order_status.equals("0")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts0_));
                }
                if (list.get(position).order_status.equals("1")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts2_));
                }
                if (list.get(position).order_status.equals("2")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts1_));
                }
                if (list.get(position).order_status.equals("3")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts4_));
                }
                if (list.get(position).order_status.equals("4")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts5_));
                }
                if (list.get(position).order_status.equals("5")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts6_));
                }
                if (list.get(position).order_status.equals("6")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts7_));
                }
                if (list.get(position).order_status.equals("7")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts8_));
                }
                if (list.get(position).order_status.equals("8")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts8_));
                }
                if (list.get(position).order_status.equals("9")) {
                    ((MyHolderSix) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderstauts9_));
                }
                break;
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).company_name);
                // Same company row as TYPE_Zeo, but the logo is requested at 80 by 80. The payload
                // path for this type also uses 80.
                SetNetwork(R.drawable.company_logo, 80, 80, list.get(position).company_logo_url, ((MyHolderEight) holder).img);
                break;
            // TYPE_Nine sets its click listeners on every bind, replacing the previous ones on the
            // recycled views. Unlike TYPE_Twelve, they read the position at click time, so they
            // stay correct after insertions and moves without a rebind.
            case TYPE_Nine:
                ((MyHolderNine) holder).tv1.setText(list.get(position).sp_name);
                ((MyHolderNine) holder).tv4.setText(list.get(position).price);
                ((MyHolderNine) holder).tv3.setText(list.get(position).sp_gg);
                ((MyHolderNine) holder).tv2.setText(list.get(position).sp_number);
                ((MyHolderNine) holder).ll.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // ButtonUtils.isFastDoubleClick is keyed by the clicked view's id. When it
                        // returns true, the click is dropped entirely.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // getAdapterPosition returns NO_POSITION while the row is being
                            // removed or its data is waiting for an update. The check below skips
                            // the callback in that case instead of calling list.get(-1).
                            int pos = holder.getAdapterPosition();
                            if (null != onItemSpDetailsClickListener && pos != RecyclerView.NO_POSITION) {
                                // The id comes from list at the click-time position, so after a
                                // replaceData it belongs to the row now shown there.
                                onItemSpDetailsClickListener.onItemClick(pos, list.get(pos).id);
                            }
                        }
                    }
                });
                ((MyHolderNine) holder).img.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The image click runs the same gate and lookup as the ll click above, so
                        // both areas lead to the same details callback.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            int pos = holder.getAdapterPosition();
                            if (null != onItemSpDetailsClickListener && pos != RecyclerView.NO_POSITION) {
                                onItemSpDetailsClickListener.onItemClick(pos, list.get(pos).id);
                            }
                        }
                    }
                });
                // scimg1 serves as both placeholder and error image, and the size is 300 by 300,
                // as for TYPE_One.
                SetNetwork(R.drawable.scimg1, 300, 300, list.get(position).picture_3_url, ((MyHolderNine) holder).img);
                break;
            // TYPE_Ten binds three text fields only. Its ll_address and ll_Delivery views get no
            // listeners anywhere in this adapter.
            case TYPE_Ten:
                ((MyHolderTen) holder).tv1.setText(list.get(position).user_name);
                ((MyHolderTen) holder).tv2.setText(list.get(position).user_phone);
                ((MyHolderTen) holder).tv3.setText(list.get(position).address);
                break;
            // TYPE_Eleven copies six item fields to tv1 to tv6 with no visibility logic. A
            // TextView given null text shows it as empty.
            case TYPE_Eleven:
                ((MyHolderEleven) holder).tv1.setText(list.get(position).shop_company_name);
                ((MyHolderEleven) holder).tv2.setText(list.get(position).buy_company_name);
                ((MyHolderEleven) holder).tv3.setText(list.get(position).order_sn);
                ((MyHolderEleven) holder).tv4.setText(list.get(position).sp_number);
                ((MyHolderEleven) holder).tv5.setText(list.get(position).postage);
                ((MyHolderEleven) holder).tv6.setText(list.get(position).price);
                break;
            // TYPE_Twelve's listeners close over the position parameter of this bind and are
            // replaced on each bind. Example: if a row bound at position 5 moves to 4 through
            // notifyItemMoved, which does not rebind, a tvedit click still reports 5.
            case TYPE_Twelve:
                ((MyHolderTwelve) holder).tvedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both TYPE_Twelve areas use the double-click gate. tvedit goes to the
                        // company listener, and ll goes to the send-time listener.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (null != onItemCompanyClickListener) {
                                onItemCompanyClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderTwelve) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (null != onItemSendTimeClickListener) {
                                onItemSendTimeClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderTwelve) holder).tv1.setText(list.get(position).account_title);
                ((MyHolderTwelve) holder).tv2.setText(list.get(position).company_name);
                ((MyHolderTwelve) holder).tv3.setText(list.get(position).account_name);
                ((MyHolderTwelve) holder).tv4.setText(list.get(position).bank_name);
                ((MyHolderTwelve) holder).tv5.setText(list.get(position).account_number);
                // Only the exact string "1" shows the checked image, and any other value,
                // including an empty string, shows the unchecked one. is_default must be non-null.
                if (list.get(position).is_default.equals("1")) {
                    ((MyHolderTwelve) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_yes));
                } else {
                    ((MyHolderTwelve) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
                }
                break;
            // TYPE_Thirteen binds only account_title. Like TYPE_Twelve, it reports the bind-time
            // position to the company listener.
            case TYPE_Thirteen:
                ((MyHolderThirteen) holder).tv1.setText(list.get(position).account_title);
                ((MyHolderThirteen) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (null != onItemCompanyClickListener) {
                                onItemCompanyClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Fourteen:
                // order_status sets three things together. "1" shows myorderstateimg1, makes
                // ll_top visible and uses the whitetopshadow background. "2" uses
                // myorderstateimg2, hides ll_top and uses whitecentonshadow. Any other value uses
                // myorderstateimg2 with whitebottomshadow. All three are set in every branch, so
                // recycled rows never keep an earlier row's look.
                if (list.get(position).order_status.equals("1")) {
                    ((MyHolderFourteen) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg1));
                    ((MyHolderFourteen) holder).ll_top.setVisibility(View.VISIBLE);
                    ((MyHolderFourteen) holder).ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitetopshadow));
                } else if (list.get(position).order_status.equals("2")) {
                    ((MyHolderFourteen) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg2));
                    ((MyHolderFourteen) holder).ll_top.setVisibility(View.GONE);
                    ((MyHolderFourteen) holder).ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitecentonshadow));
                } else {
                    ((MyHolderFourteen) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg2));
                    ((MyHolderFourteen) holder).ll_top.setVisibility(View.GONE);
                    ((MyHolderFourteen) holder).ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitebottomshadow));
                }
                ((MyHolderFourteen) holder).tv1.setText(list.get(position).add_date);
                ((MyHolderFourteen) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderFourteen) holder).tv3.setText(list.get(position).order_sn);
                // A non-empty pz_url_url shows ll_img and loads the image at 100 by 100 into img2.
                // An empty one hides ll_img, and a GONE view cannot receive the web-url click.
                if (!list.get(position).pz_url_url.equals("")) {
                    ((MyHolderFourteen) holder).ll_img.setVisibility(View.VISIBLE);
                    SetNetwork(R.drawable.scimg1, 100, 100, list.get(position).pz_url_url, ((MyHolderFourteen) holder).img2);
                } else {
                    ((MyHolderFourteen) holder).ll_img.setVisibility(View.GONE);
                }

                break;
            // TYPE_Fiveteen shows the same five account fields as TYPE_Twelve but has no default
            // marker. Its single click listener is attached once, in the holder constructor.
            case TYPE_Fiveteen:
                ((MyHolderFiveteen) holder).tv1.setText(list.get(position).account_title);
                ((MyHolderFiveteen) holder).tv2.setText(list.get(position).company_name);
                ((MyHolderFiveteen) holder).tv3.setText(list.get(position).account_name);
                ((MyHolderFiveteen) holder).tv4.setText(list.get(position).bank_name);
                ((MyHolderFiveteen) holder).tv5.setText(list.get(position).account_number);
                break;
            // TYPE_Seventeen shows name_1 and name_2. DiffCallBack uses name_1 as this row's
            // identity.
            case TYPE_Seventeen:
                ((MyHolderSeventeen) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderSeventeen) holder).tv2.setText(list.get(position).name_2);
                break;
        }
    }

    /**
     * Partial bind. RecyclerView passes in the payloads queued by notifyItemRangeChanged with a
     * payload; in this adapter those come from listUpdateCallback.onChanged carrying the Bundle
     * built by DiffCallBack.getChangePayload. An empty list, which is what a null payload or a
     * plain notifyItemChanged produces, falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {

            // Only the first payload is read, and the cast assumes every payload is a Bundle. If
            // several changes were queued for the same row before it was rebound, the later
            // Bundles in the list are not applied.
            Bundle bundle = (Bundle) payloads.get(0);

            // The branches cover the same seven types for which getChangePayload fills a Bundle.
            // Other types only get null payloads from it, so they take the full bind above.
            if (getItemViewType(position) == TYPE_Four) {

                MyHolderFour viewHolder = ((MyHolderFour) holder);
                String user_name = bundle.getString("user_name");
                String user_phone = bundle.getString("user_phone");
                String address = bundle.getString("address");
                String send_time = bundle.getString("send_time");
                String mail_type_str = bundle.getString("mail_type_str");
                String remark = bundle.getString("remark");
                // getString returns null for a key that getChangePayload did not put, which means
                // the field is unchanged and its view is left alone. An empty string is a real new
                // value and is applied.
                if (user_name != null) {
                    viewHolder.tv1.setText(user_name);
                }
                if (user_phone != null) {
                    viewHolder.tv2.setText(user_phone);
                }
                if (address != null) {
                    viewHolder.tv3.setText(address);
                }
                if (mail_type_str != null) {
                    viewHolder.tv4.setText(mail_type_str);
                }
                if (send_time != null) {
                    viewHolder.tv5.setText(send_time);
                }
                if (remark != null) {
                    viewHolder.tv6.setText(remark);
                }
                // update_button is put into every TYPE_Four payload, so the button row is always
                // fully restyled here. Example: going from two to three buttons, size 3 sets
                // btn_tv3 VISIBLE and btn_tv4 INVISIBLE.
                List<HashMap> update_button = (List) bundle.getSerializable("update_button");
                if (update_button.size() == 0) {
                    viewHolder.ll_tvbtn.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_tvbtn.setVisibility(View.VISIBLE);
                    if (update_button.size() == 4) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.VISIBLE);
                        if (update_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(2).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(3).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(update_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(update_button.get(1).get("button_title").toString());
                        viewHolder.btn_tv3.setText(update_button.get(2).get("button_title").toString());
                        viewHolder.btn_tv4.setText(update_button.get(3).get("button_title").toString());
                    }
                    if (update_button.size() == 3) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (update_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(2).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(update_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(update_button.get(1).get("button_title").toString());
                        viewHolder.btn_tv3.setText(update_button.get(2).get("button_title").toString());
                    }
                    if (update_button.size() == 2) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (update_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (update_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(update_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(update_button.get(1).get("button_title").toString());
                    }
                    if (update_button.size() == 1) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (update_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(update_button.get(0).get("button_title").toString());
                    }
                }
            } else if (getItemViewType(position) == TYPE_Eight) {
                MyHolderEight viewHolder = ((MyHolderEight) holder);
                String company_name = bundle.getString("company_name");
                String company_logo_url = bundle.getString("company_logo_url");
                if (company_name != null) {
                    viewHolder.tv1.setText(company_name);
                }
                // Only a changed logo URL starts a new Glide request, so a change to the name
                // alone does not reload the image.
                if (company_logo_url != null) {
                    SetNetwork(R.drawable.company_logo, 80, 80, company_logo_url, viewHolder.img);
                }

            } else if (getItemViewType(position) == TYPE_One) {
                // TYPE_One payload: each optional text follows the same rule as the full bind,
                // where an empty string hides the view, but only for keys present in the Bundle.
                MyHolderONE viewHolder = ((MyHolderONE) holder);
                String sp_name = bundle.getString("sp_name");
                String manufactor = bundle.getString("manufactor");
                String sp_pzwh_sp_gg = bundle.getString("sp_pzwh_sp_gg");
                String sp_gg_sp_unit = bundle.getString("sp_gg_sp_unit");
                String price = bundle.getString("price");
                String sp_number = bundle.getString("sp_number");
                String picture_3_url = bundle.getString("picture_3_url");

                if (sp_name != null) {
                    if (sp_name.equals("")) {
                        viewHolder.tv1.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv1.setVisibility(View.VISIBLE);
                        viewHolder.tv1.setText(sp_name);
                    }
                }
                if (manufactor != null) {
                    if (manufactor.equals("")) {
                        viewHolder.tv5.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv5.setVisibility(View.VISIBLE);
                        viewHolder.tv5.setText(manufactor);
                    }
                }
                if (sp_pzwh_sp_gg != null) {
                    if (sp_pzwh_sp_gg.equals("")) {
                        viewHolder.tv6.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv6.setVisibility(View.VISIBLE);
                        viewHolder.tv6.setText(sp_pzwh_sp_gg);
                    }
                }
                if (sp_gg_sp_unit != null) {
                    if (sp_gg_sp_unit.equals("")) {
                        viewHolder.tv7.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv7.setVisibility(View.VISIBLE);
                        viewHolder.tv7.setText(sp_gg_sp_unit);
                    }
                }
                if (price != null) {
                    viewHolder.tv4.setText(price);
                }
                if (sp_number != null) {
                    viewHolder.tv2.setText(sp_number);
                }
                // The image is loaded at 250 by 250 here, against 300 by 300 in the full bind, so
                // after a picture change the new request uses the smaller size.
                if (picture_3_url != null) {
                    SetNetwork(R.drawable.scimg1, 250, 250, picture_3_url, viewHolder.img);
                }
            } else if (getItemViewType(position) == TYPE_Tow) {
                // postage and sum_jine are applied independently, and either may be absent from
                // the Bundle.
                MyHolderTow viewHolder = ((MyHolderTow) holder);
                String postage = bundle.getString("postage");
                String sum_jine = bundle.getString("sum_jine");

                if (postage != null) {
                    viewHolder.tv1.setText(postage);
                }
                if (sum_jine != null) {
                    viewHolder.tv2.setText(sum_jine);
                }
            } else if (getItemViewType(position) == TYPE_Seventeen) {
                MyHolderSeventeen viewHolder = ((MyHolderSeventeen) holder);
                String name_1 = bundle.getString("name_1");
                String name_2 = bundle.getString("name_2");

                if (name_1 != null) {
                    viewHolder.tv1.setText(name_1);
                }
                if (name_2 != null) {
                    viewHolder.tv2.setText(name_2);
                }
            } else if (getItemViewType(position) == TYPE_Five) {
                // order_button is always in a TYPE_Five payload, because areContentsTheSame always
                // reports a change for this type. Every diff pass therefore restyles these
                // buttons.
                MyHolderFive viewHolder = ((MyHolderFive) holder);
                List<HashMap> order_button = (List) bundle.getSerializable("order_button");
                if (order_button.size() == 0) {
                    ((MyHolderFive) holder).ll_tvbtn.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_tvbtn.setVisibility(View.VISIBLE);
                    if (order_button.size() == 4) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.VISIBLE);
                        if (order_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(2).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(3).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(order_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(order_button.get(1).get("button_title").toString());
                        viewHolder.btn_tv3.setText(order_button.get(2).get("button_title").toString());
                        viewHolder.btn_tv4.setText(order_button.get(3).get("button_title").toString());
                    }
                    if (order_button.size() == 3) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (order_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(2).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(order_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(order_button.get(1).get("button_title").toString());
                        viewHolder.btn_tv3.setText(order_button.get(2).get("button_title").toString());
                    }
                    if (order_button.size() == 2) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (order_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (order_button.get(1).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(order_button.get(0).get("button_title").toString());
                        viewHolder.btn_tv2.setText(order_button.get(1).get("button_title").toString());
                    }
                    if (order_button.size() == 1) {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btn_tv2.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv3.setVisibility(View.INVISIBLE);
                        viewHolder.btn_tv4.setVisibility(View.INVISIBLE);
                        if (order_button.get(0).get("button_colour").equals("gray")) {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btn_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btn_tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        viewHolder.btn_tv1.setText(order_button.get(0).get("button_title").toString());
                    }
                }
            } else if (getItemViewType(position) == TYPE_Fourteen) {
                // TYPE_Fourteen payload: status, date, name, order_sn and pz_url_url each arrive
                // only when they changed.
                MyHolderFourteen viewHolder = ((MyHolderFourteen) holder);
                String order_status = bundle.getString("order_status");
                String add_date = bundle.getString("add_date");
                String user_name = bundle.getString("user_name");
                String pz_url_url = bundle.getString("pz_url_url");
                String order_sn = bundle.getString("order_sn");

                // A status change resets img1, ll_top and the ll_all background together, using
                // the same three cases as the full bind.
                if (order_status != null) {
                    if (order_status.equals("1")) {
                        viewHolder.img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg1));
                        viewHolder.ll_top.setVisibility(View.VISIBLE);
                        viewHolder.ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitetopshadow));
                    } else if (order_status.equals("2")) {
                        viewHolder.img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg2));
                        viewHolder.ll_top.setVisibility(View.GONE);
                        viewHolder.ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitecentonshadow));
                    } else {
                        viewHolder.img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg2));
                        viewHolder.ll_top.setVisibility(View.GONE);
                        viewHolder.ll_all.setBackground(context.getResources().getDrawable(R.drawable.whitebottomshadow));
                    }
                }
                if (add_date != null) {
                    viewHolder.tv1.setText(add_date);
                }
                if (user_name != null) {
                    viewHolder.tv2.setText(user_name);
                }
                if (order_sn != null) {
                    viewHolder.tv3.setText(order_sn);
                }
                // A URL that changes to empty hides ll_img without clearing img2. A URL that
                // changes to a non-empty value shows ll_img and starts a 100 by 100 load.
                if (pz_url_url != null) {
                    if (!pz_url_url.equals("")) {
                        viewHolder.ll_img.setVisibility(View.VISIBLE);
                        SetNetwork(R.drawable.scimg1, 100, 100, pz_url_url, viewHolder.img2);
                    } else {
                        viewHolder.ll_img.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Throws NullPointerException if no list has been set yet.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 添加数据修改指定position的价格
     */
    public void ModifyPrice(int position, String price) {
        // Edits the item object in place, then calls notifyItemChanged without a payload, which
        // reaches the full onBindViewHolder. replaceData copies only the list, not its items. So
        // if the caller passes this same item object to a later replaceData, it already carries
        // the new price, and the diff sees no price change for it.
        list.get(position).price = price;
        notifyItemChanged(position);
    }

    /**
     * 添加数据修改指定position的地址
     */
    public void ModifyAddress(int position, String user_name, String user_phone, String user_address) {
        // Writes the three fields that TYPE_Four and TYPE_Ten rows show in tv1 to tv3, then
        // rebinds the whole row.
        list.get(position).user_name = user_name;
        list.get(position).user_phone = user_phone;
        list.get(position).address = user_address;
        notifyItemChanged(position);
    }

    /**
     * 添加数据修改指定position的备注
     */
    public void ModifyAddress(int position, String remark) {
        // This two-argument overload stores only remark, which TYPE_Four rows show in tv6. Java
        // picks it over the three-string overload by argument count.
        list.get(position).remark = remark;
        notifyItemChanged(position);
    }

    /**
     * 添加数据修改指定position的物流方式
     */
    public void ModifyMailType(int position, String mail_type) {
        // Only mail_type is written. The full bind displays mail_type_str, so any change to the
        // shown text has to come through that field.
        list.get(position).mail_type = mail_type;
        notifyItemChanged(position);
    }

    /**
     * 添加数据修改指定position的送货时间
     */
    public void ModifySendTime(int position, String send_time) {
        // send_time is shown in tv5 of TYPE_Four rows. The rebind is full, so the buttons and
        // every other text are applied again too.
        list.get(position).send_time = send_time;
        notifyItemChanged(position);
    }

    /**
     * 添加数据修改指定position的物流费
     */
    public void ModifyDelivery(int position, String price) {
        // Writes price, the same field ModifyPrice writes, then rebinds. Where it shows depends on
        // the item's viewType: for example tv4 of TYPE_One or tv6 of TYPE_Eleven.
        list.get(position).price = price;
        notifyItemChanged(position);
    }

    /**
     * 删除指定position的数据
     */
    public void Del(int position) {
        // notifyItemRangeChanged makes the rows after the removed one rebind. This refreshes click
        // listeners that captured their position at bind time in types 12 and 13. Example:
        // removing row 2 of 6 rebinds positions 2 to 4.
        list.remove(position);
        // The notify comes after the list has already shrunk, because RecyclerView expects the
        // data to reflect the removal by the time it is told. A position outside the list throws
        // in list.remove before any notify runs.
        notifyItemRemoved(position);//删除动画
        // The count is measured after removal. Example: removing the last row of 6 at position 5
        // leaves 5 rows, so the count is 0 and nothing is rebound.
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * The TYPE_Twelve holder only looks views up. Its listeners are attached in onBindViewHolder
     * because they capture the bind-time position.
     */
    class MyHolderTwelve extends BaseViewHolder {
        public TextView tvedit;
        public TextView tv1, tv2, tv3, tv4, tv5;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            // Every holder hands its item view to ScreenAdapterTools.getInstance().loadView once,
            // at creation and before looking up children, so this runs once per inflated view and
            // not once per bind.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tvedit = (TextView) itemView.findViewById(R.id.tvedit);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    /**
     * TYPE_Thirteen holder; its ll listener is also set at bind time.
     */
    class MyHolderThirteen extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll;

        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    /**
     * TYPE_Fourteen holder. Its ll_img listener is set once here and reads getAdapterPosition at
     * click time, so it stays correct across moves without a rebind.
     */
    class MyHolderFourteen extends BaseViewHolder {
        public TextView tv1, tv2, tv3;
        public ImageView img1;
        public LinearLayout ll_img;
        public ImageView img2;
        public LinearLayout ll_top;
        public LinearLayout ll_all;

        public MyHolderFourteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemWebUrlClickListener) {
                        onItemWebUrlClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * TYPE_Fiveteen holder. Clicks on ll pass through the double-click gate to the company
     * listener with the click-time position.
     */
    class MyHolderFiveteen extends BaseViewHolder {
        public TextView tv1, tv2, tv3, tv4, tv5;
        public LinearLayout ll;

        public MyHolderFiveteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemCompanyClickListener) {
                            onItemCompanyClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    /**
     * TYPE_Sixteen has no bound content: the holder only registers its view with
     * ScreenAdapterTools, and onBindViewHolder has no case for it.
     */
    class MyHolderSixteen extends BaseViewHolder {
        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    class MyHolderSeventeen extends BaseViewHolder {
        public TextView tv1, tv2;

        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * The TYPE_One holder wires six click targets once. ll (the ll_content view) and img open
     * details with an empty id. tv2 and tv4 report their own text and view to the number and price
     * listeners. tv_Less and tv_Add hand over tv2. Only the two details targets use the
     * double-click gate.
     */
    class MyHolderONE extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1, tv4, tv5, tv6, tv7, tv2;
        public ImageView img;
        public TextView tv_Less, tv_Add;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_Less = (TextView) itemView.findViewById(R.id.tv_Less);
            tv_Add = (TextView) itemView.findViewById(R.id.tv_Add);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemSpDetailsClickListener) {
                            onItemSpDetailsClickListener.onItemClick(getAdapterPosition(), "");
                        }
                    }
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemSpDetailsClickListener) {
                            onItemSpDetailsClickListener.onItemClick(getAdapterPosition(), "");
                        }
                    }
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemNumClickListener) {
                        // The text is read from tv2 at click time, so the reported value is
                        // whatever tv2 currently shows: an earlier write by a receiver, or a
                        // payload update.
                        onItemNumClickListener.onItemClick(getAdapterPosition(), tv2.getText().toString(), tv2);
                    }
                }
            });
            tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemPriceClickListener) {
                        onItemPriceClickListener.onItemClick(getAdapterPosition(), tv4.getText().toString(), tv4);
                    }
                }
            });
            tv_Less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemLessClickListener) {
                        // There is no double-click gate here, so rapid taps each reach the
                        // receiver. The receiver gets the sp_number view, not a number.
                        onItemLessClickListener.onItemClick(getAdapterPosition(), tv2);

                    }
                }
            });
            tv_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemAddClickListener) {

                        onItemAddClickListener.onItemClick(getAdapterPosition(), tv2);
                    }
                }
            });

        }
    }

    /**
     * TYPE_Zeo holder. ll_checkBox reports the click-time position to the company listener without
     * the double-click gate.
     */
    class MyHolderZEO extends BaseViewHolder {
        public LinearLayout ll_checkBox;
        public TextView tv1;
        public CircleImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_checkBox = (LinearLayout) itemView.findViewById(R.id.ll_checkBox);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            ll_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemCompanyClickListener) {
                        onItemCompanyClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * TYPE_Four holder. Its four area listeners report the click-time position without a gate. Its
     * four buttons go through the gate to the ...2 listeners. Which buttons are visible is decided
     * at bind time by the size of update_button.
     */
    class MyHolderFour extends BaseViewHolder {
        public TextView tv1, tv2, tv3, tv4, tv5, tv6;
        public LinearLayout ll_remark, ll_address, ll_Delivery, ll_SendTime;
        public TextView btn_tv1, btn_tv2, btn_tv3, btn_tv4;
        public LinearLayout ll_tvbtn;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            ll_remark = (LinearLayout) itemView.findViewById(R.id.ll_remark);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            ll_Delivery = (LinearLayout) itemView.findViewById(R.id.ll_Delivery);
            ll_SendTime = (LinearLayout) itemView.findViewById(R.id.ll_SendTime);

            btn_tv1 = (TextView) itemView.findViewById(R.id.btn_tv1);
            btn_tv2 = (TextView) itemView.findViewById(R.id.btn_tv2);
            btn_tv3 = (TextView) itemView.findViewById(R.id.btn_tv3);
            btn_tv4 = (TextView) itemView.findViewById(R.id.btn_tv4);
            ll_tvbtn = (LinearLayout) itemView.findViewById(R.id.ll_tvbtn);

            ll_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemRemarkClickListener) {
                        onItemRemarkClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemAddressClickListener) {
                        onItemAddressClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // ll_Delivery and ll_SendTime both use the delivery listener and differ only by the
            // type string. The separate send-time listener is used by TYPE_Twelve, not here.
            ll_Delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemDeliveryClickListener) {
                        onItemDeliveryClickListener.onItemClick(getAdapterPosition(), "mail_type");
                    }
                }
            });
            ll_SendTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemDeliveryClickListener) {
                        onItemDeliveryClickListener.onItemClick(getAdapterPosition(), "send_time");
                    }
                }
            });
            // Button listeners report only the position, because the three value strings are
            // always empty. The receiver has to look up which update_button entry was in that
            // slot.
            btn_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemOne2ClickListener) {
                            onItemOne2ClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemTow2ClickListener) {
                            onItemTow2ClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemThree2ClickListener) {
                            onItemThree2ClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemFour2ClickListener) {
                            onItemFour2ClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
        }
    }

    class MyHolderTow extends BaseViewHolder {
        public TextView tv1, tv2;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * The TYPE_Seven holder looks up a button row, but onBindViewHolder has no TYPE_Seven case and
     * no listeners are attached. The row shows the myorderadapteradapter4 layout as inflated.
     */
    class MyHolderSeven extends BaseViewHolder {
        public LinearLayout ll_tvbtn;
        public TextView btn_tv1, btn_tv2, btn_tv3, btn_tv4;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_tvbtn = (LinearLayout) itemView.findViewById(R.id.ll_tvbtn);
            btn_tv1 = (TextView) itemView.findViewById(R.id.btn_tv1);
            btn_tv2 = (TextView) itemView.findViewById(R.id.btn_tv2);
            btn_tv3 = (TextView) itemView.findViewById(R.id.btn_tv3);
            btn_tv4 = (TextView) itemView.findViewById(R.id.btn_tv4);
        }
    }

    /**
     * TYPE_Eight holder. ll_company reports the click-time position to the company listener
     * without the double-click gate.
     */
    class MyHolderEight extends BaseViewHolder {
        public TextView tv1;
        public LinearLayout ll_company;
        public CircleImageView img;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll_company = (LinearLayout) itemView.findViewById(R.id.ll_company);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            ll_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemCompanyClickListener) {
                        onItemCompanyClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * TYPE_Nine holder; its listeners are attached at bind time instead of here.
     */
    class MyHolderNine extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1, tv4, tv3, tv2;
        public ImageView img;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    class MyHolderTen extends BaseViewHolder {
        public TextView tv1, tv2, tv3;
        public LinearLayout ll_address, ll_Delivery;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            ll_Delivery = (LinearLayout) itemView.findViewById(R.id.ll_Delivery);
        }
    }

    class MyHolderEleven extends BaseViewHolder {
        public TextView tv1, tv2, tv3, tv4, tv5, tv6;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
        }
    }

    /**
     * TYPE_Six holder: tv1 shows order_status_text, and img1 shows the status image chosen in
     * onBindViewHolder.
     */
    class MyHolderSix extends BaseViewHolder {
        public TextView tv1;
        public ImageView img1;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
        }
    }

    /**
     * TYPE_Five holder. The four buttons are wired once here and report the click-time position
     * through the double-click gate.
     */
    class MyHolderFive extends BaseViewHolder {
        public LinearLayout ll_tvbtn;
        public TextView btn_tv1, btn_tv2, btn_tv3, btn_tv4;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_tvbtn = (LinearLayout) itemView.findViewById(R.id.ll_tvbtn);
            btn_tv1 = (TextView) itemView.findViewById(R.id.btn_tv1);
            btn_tv2 = (TextView) itemView.findViewById(R.id.btn_tv2);
            btn_tv3 = (TextView) itemView.findViewById(R.id.btn_tv3);
            btn_tv4 = (TextView) itemView.findViewById(R.id.btn_tv4);
            btn_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemOneClickListener) {
                            onItemOneClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemTowClickListener) {
                            onItemTowClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemThreeClickListener) {
                            onItemThreeClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
            btn_tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (null != onItemFourClickListener) {
                            onItemFourClickListener.onItemClick(getAdapterPosition(), "", "", "");
                        }
                    }
                }
            });
        }
    }


    /**
     * 添加编辑框监听器，输入后保存值
     */
    class TextSwitcher implements TextWatcher {
        private PaymentVoucherAdapter.MyHolderONE mHolder;
        private ClearWriteEditText met;
        private String spid;
        private String Identification;

        /**
         * Ties the watcher to one edit field, a product id passed on to SaveEdit, and an
         * identification string forwarded unchanged.
         */
        public TextSwitcher(PaymentVoucherAdapter.MyHolderONE mHolder, String id, ClearWriteEditText et, String mIdentification) {
            this.mHolder = mHolder;
            met = et;
            spid = id;
            Identification = mIdentification;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Normalises the typed text before saving. Example: "." alone is cleared, "05" is replaced
         * by "0", and "12" or "3.5" go to SaveEdit. If this watcher is registered on met, each
         * setText comes back here with the replacement text. "" has length 0 and "0" has length 1,
         * so both fall through to the else branch and are saved.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The cast runs for every non-null edit, even on the branches that do not save, so
                // context must implement SaveEditListener or a ClassCastException is thrown.
                PaymentVoucherAdapter.SaveEditListener listener = (PaymentVoucherAdapter.SaveEditListener) context;//activity跟fragment的接口回调
                if (s.toString().length() == 1 && s.toString().substring(0, 1).equals(".")) {
                    met.setText("");
                } else if (s.toString().length() > 1 && (s.toString().substring(0, 1).equals("0"))) {
                    met.setText("0");
                } else {
                    // met's tag must hold the row index as a decimal string. Integer.parseInt
                    // throws NumberFormatException otherwise, and a null tag throws
                    // NullPointerException.
                    listener.SaveEdit(Integer.parseInt(met.getTag().toString()), s.toString(), spid, Identification);
                }
            }

        }
    }

    /**
     * Implemented by the context given to the adapter when TextSwitcher is used. i is the row
     * index taken from the edit field's tag, and s is the normalised text.
     */
    public interface SaveEditListener {
        void SaveEdit(int i, String s, String spid, String mIdentification);
    }

    /**
     * Common base for all holders, so the adapter needs only a single type parameter. It adds
     * nothing to RecyclerView.ViewHolder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Setters only store the listener. Click handlers read the field when the click happens, so a
     * listener can be set or replaced after rows are shown without a rebind, and passing null
     * turns that click off.
     */
    public void SetSpDetailsClickListener(OnItemSpDetailsClickListener onItemClickListener) {
        this.onItemSpDetailsClickListener = onItemClickListener;
    }

    public void SetOnItemAddressClickListener(OnItemAddressClickListener onItemClickListener) {
        this.onItemAddressClickListener = onItemClickListener;
    }

    /**
     * A single delivery listener serves both the mail-type and send-time areas of TYPE_Four rows.
     */
    public void SetOnItemDeliveryClickListener(OnItemDeliveryClickListener onItemClickListener) {
        this.onItemDeliveryClickListener = onItemClickListener;
    }

    public void SetOnItemRemarkClickListener(OnItemRemarkClickListener onItemClickListener) {
        this.onItemRemarkClickListener = onItemClickListener;
    }

    /**
     * Used only by TYPE_Twelve rows, with the bind-time position.
     */
    public void SetOnItemSendTimeClickListener(OnItemSendTimeClickListener onItemClickListener) {
        this.onItemSendTimeClickListener = onItemClickListener;
    }

    /**
     * The One to Four setters cover TYPE_Five buttons. The One2 to Four2 setters below cover
     * TYPE_Four buttons.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public void SetOnItemFourClickListener(OnItemFourClickListener onItemClickListener) {
        this.onItemFourClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    public void SetOnItemNumClickListener(OnItemNumClickListener onItemClickListener) {
        this.onItemNumClickListener = onItemClickListener;
    }

    public void SetOnItemPriceClickListener(OnItemPriceClickListener onItemClickListener) {
        this.onItemPriceClickListener = onItemClickListener;
    }

    /**
     * A single company listener serves five row kinds, each reporting the position as described on
     * OnItemCompanyClickListener.
     */
    public void SetOnItemCompanyClickListener(OnItemCompanyClickListener onItemClickListener) {
        this.onItemCompanyClickListener = onItemClickListener;
    }

    public void SetOnItemOne2ClickListener(OnItemOne2ClickListener onItemClickListener) {
        this.onItemOne2ClickListener = onItemClickListener;
    }

    public void SetOnItemTow2ClickListener(OnItemTow2ClickListener onItemClickListener) {
        this.onItemTow2ClickListener = onItemClickListener;
    }

    public void SetOnItemThree2ClickListener(OnItemThree2ClickListener onItemClickListener) {
        this.onItemThree2ClickListener = onItemClickListener;
    }

    public void SetOnItemFour2ClickListener(OnItemFour2ClickListener onItemClickListener) {
        this.onItemFour2ClickListener = onItemClickListener;
    }

    public void SetOnItemWebUrlClickListener(OnItemWebUrlClickListener onItemClickListener) {
        this.onItemWebUrlClickListener = onItemClickListener;
    }

    /**
     * 网络加载图片
     **/
    private void SetNetwork(int draw, int overridew, int overrideh, String url, ImageView img) {
        // A positive height selects the sized branch: the image is fitted into overridew by
        // overrideh, and that transformed result is kept in Glide's disk cache. A height of 0 or
        // less loads at the view's size with no caching at all. Only the height is tested, so a
        // width of 0 with a positive height still takes the sized branch.
        if (overrideh > 0) {
            // The placeholder resource doubles as the error drawable, so a failed load leaves the
            // same image in place as while loading.
            options = new RequestOptions()
                    .placeholder(draw)
                    .override(overridew, overrideh)//指定图片的尺寸
                    .dontAnimate()
                    .fitCenter()
                    .error(context.getResources().getDrawable(draw));
            // The second apply merges into the first set of options. skipMemoryCache means every
            // bind fetches again, and with RESOURCE the already-resized image is read from disk
            // instead of the source.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(draw)
                    //将图像转换为适合目标ImageView的边界（内部）之一。
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(draw));
            // With DiskCacheStrategy.NONE and skipMemoryCache, every request for the same URL goes
            // back to its source.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE))//不设置缓存
                    .into(img);
        }
    }

    /**
     * 优化数据
     *
     * @param mlist
     */
    public void replaceData(List<Tab1RecyclerViewData> mlist) {
        // The diff is computed off the main thread by doInBackground. It compares the list the
        // previous pending replaceData will produce (or the adapter's current list) against mlist,
        // and detectMoves is true, so reordered rows are reported as moves.
        final List<Tab1RecyclerViewData> oldList = pendingList != null ? pendingList : list;
        // Copying the caller's list means later adds or removes on mlist itself cannot alter the
        // diff or the installed list. The items are shared, not copied.
        final List<Tab1RecyclerViewData> newList = new ArrayList<>(mlist);
        // Recorded before the task starts, so a replaceData called before this one finishes diffs
        // against newList.
        pendingList = newList;
        // execute runs tasks one at a time on AsyncTask's default serial executor. Successive
        // calls therefore finish in call order, and their onPostExecute steps run on the main
        // thread one after another.
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // 计算结果
                List<Tab1RecyclerViewData> listInfos = (List<Tab1RecyclerViewData>) params[0];
                // params[0] is the same newList passed to execute, so the diff's new side and the
                // list installed afterwards are the same object.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
                // 返回结果
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // 刷新UI
                list = newList;
                // Clear pendingList only if no newer call has replaced it. Example: calls A then
                // B, where B diffs against A's list. When A finishes, pendingList is B's list and
                // stays set. When B finishes, it is cleared, and B's updates apply to A's list,
                // which is current by then.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // dispatchUpdatesTo routes inserts, removals, moves and changes through
                // listUpdateCallback. Change events carry the Bundle from getChangePayload.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        asyncTask.execute(newList);
    }

    // 实现ListUpdateCallback，RecyclerView的一些刷新方法
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Each callback maps directly onto the matching adapter notify method and logs the event
        // to standard output.
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            // notifyItemRangeRemoved does not rebind later rows. TYPE_Twelve and TYPE_Thirteen
            // rows after the removal are refreshed only when the diff also reports them as
            // changed, which it does whenever it matches them, since areContentsTheSame returns
            // false for those types.
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Moves arrive here because calculateDiff was asked to detect them; otherwise the same
            // reorder would arrive as a removal plus an insertion.
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // payload is the Bundle from getChangePayload, or null. RecyclerView hands it to the
            // three-argument onBindViewHolder, where null becomes an empty payload list and so a
            // full bind.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count );
        }
    };

    /**
     * 定义比较规则类
     */
    private class DiffCallBack extends DiffUtil.Callback {
        /**
         * The old side is the adapter's list or the pending one; the new side is the copy passed
         * to replaceData.
         */
        private List<Tab1RecyclerViewData> mOldDatas, mNewDatas;

        DiffCallBack(List<Tab1RecyclerViewData> mOldDatas, List<Tab1RecyclerViewData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {//老数据集size
            // A null list counts as empty. Example: on the first replaceData, with list and
            // pendingList both null, 0 old rows are compared against n new ones, so DiffUtil
            // reports one insertion of n rows at position 0.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {//新数据集size
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * 刷新的时候调用
         * 如果两个item是不是同一个Item，则直接返回false
         * 如果两个item是同一个Item，就会进行第二步判断，判断内容
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            //判断是否为一个Item，true为是，false为不是
            boolean result = true;
            // Rows of different viewType are never the same item. For types 4, 8, 1, 2, 5 and 14
            // identity is id, and for 17 it is name_1. Any other matching type counts as the same
            // item whatever its fields. Example: two type-12 rows at different positions both
            // match, so DiffUtil may pair them and then call areContentsTheSame. The compared
            // fields must be non-null.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType){
                result = false;
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Eight) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Seventeen) {
                String oldItem = mOldDatas.get(oldItemPosition).name_1;
                String newItem = mNewDatas.get(newItemPosition).name_1;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result = oldItem.equals(newItem);
            }

            return result;
        }

        /**
         * 如果新老数据集都存在这个Item，则会进入这个方法
         * 判断两个Item显示的内容是否是相同的
         * 如果内容相同的话，则不会进入 getChangePayload方法
         * 如果内容不同，则会进入getChangePayload方法，进行精确的刷新
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            //判断内容是否相同,true为是，false为不是
            boolean result = false;
            // Types 4 and 5 always report a change, so their button lists are sent again. Types 8,
            // 1, 2, 17 and 14 compare the fields their rows display. Every other type reports a
            // change and, since getChangePayload puts nothing for it, gets a full rebind. Example:
            // a type-14 row that differs only in a field outside the five compared here counts as
            // unchanged and is not redrawn.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {
                result = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Eight) {

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;

                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;

                // Name and logo URL must both match. If either differs, the payload holds only the
                // differing key.
                boolean result1 = (oldItemcompany_name.equals(newItemcompany_name)) && (oldItemcompany_logo_url.equals(newItemcompany_logo_url));
                result = result1;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;

                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;

                String oldItemsp_pzwh_sp_gg = mOldDatas.get(oldItemPosition).sp_pzwh_sp_gg;
                String newItemsp_pzwh_sp_gg = mNewDatas.get(newItemPosition).sp_pzwh_sp_gg;

                String oldItemsp_gg_sp_unit = mOldDatas.get(oldItemPosition).sp_gg_sp_unit;
                String newItemsp_gg_sp_unit = mNewDatas.get(newItemPosition).sp_gg_sp_unit;

                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String newItemprice = mNewDatas.get(newItemPosition).price;

                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String newItemsp_number = mNewDatas.get(newItemPosition).sp_number;

                String oldItempicture_3_url = mOldDatas.get(oldItemPosition).picture_3_url;
                String newItempicture_3_url = mNewDatas.get(newItemPosition).picture_3_url;

                // All seven displayed fields must match. A single differing price yields false and
                // then a payload holding only price.
                boolean result1 = (oldItemsp_name.equals(newItemsp_name)) && (oldItemmanufactor.equals(newItemmanufactor)) && (oldItemsp_pzwh_sp_gg.equals(newItemsp_pzwh_sp_gg))
                        && (oldItemprice.equals(newItemprice)) && (oldItemsp_gg_sp_unit.equals(newItemsp_gg_sp_unit)) && (oldItemsp_number.equals(newItemsp_number))
                        && (oldItempicture_3_url.equals(newItempicture_3_url));
                result = result1;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {

                String oldItempostage = mOldDatas.get(oldItemPosition).postage;
                String newItempostage = mNewDatas.get(newItemPosition).postage;

                String oldItemsum_jine = mOldDatas.get(oldItemPosition).sum_jine;
                String newItemsum_jine = mNewDatas.get(newItemPosition).sum_jine;

                // postage and sum_jine are the two values the TYPE_Tow row displays.
                boolean result1 = (oldItempostage.equals(newItempostage)) && (oldItemsum_jine.equals(newItemsum_jine));
                result = result1;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Seventeen) {

                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;

                String oldItemname_2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemname_2 = mNewDatas.get(newItemPosition).name_2;

                boolean result1 = (oldItemname_1.equals(newItemname_1)) && (oldItemname_2.equals(newItemname_2));
                result = result1;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                result = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {

                String oldItemusername = mOldDatas.get(oldItemPosition).user_name;
                String newItemusername = mNewDatas.get(newItemPosition).user_name;

                String oldItemadd_date = mOldDatas.get(oldItemPosition).add_date;
                String newItemadd_date = mNewDatas.get(newItemPosition).add_date;

                String oldItemorder_sn = mOldDatas.get(oldItemPosition).order_sn;
                String newItemorder_sn = mNewDatas.get(newItemPosition).order_sn;

                String oldItemorder_status = mOldDatas.get(oldItemPosition).order_status;
                String newItemorder_status = mNewDatas.get(newItemPosition).order_status;

                String oldItempz_url_url = mOldDatas.get(oldItemPosition).pz_url_url;
                String newItempz_url_url = mNewDatas.get(newItemPosition).pz_url_url;

                // order_status is compared too, so a status change alone yields a payload that
                // restyles img1, ll_top and ll_all.
                boolean result1 = (oldItemusername.equals(newItemusername)) && (oldItemadd_date.equals(newItemadd_date)) && (oldItemorder_sn.equals(newItemorder_sn))
                        && (oldItempz_url_url.equals(newItempz_url_url)) && (oldItemorder_status.equals(newItemorder_status));
                result = result1;
            }

            return result;
        }

        /**
         * 如果新老Item都存在且一样，则会进入这个方法，进行精确的更新，
         * 不至于去刷新整个Item
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Only fields that differ go into the Bundle, so the partial bind touches only changed
            // views. Example: a type-1 row whose price goes from "10" to "12" yields a Bundle
            // holding just price "12".
            Bundle diffBundle = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {

                String oldItemuser_name = mOldDatas.get(oldItemPosition).user_name;
                String newItemuser_name = mNewDatas.get(newItemPosition).user_name;
                // Each TYPE_Four field is compared with equals and added only when it differs, so
                // old and new values must both be non-null. The keys match the getString calls in
                // the partial bind.
                if (!oldItemuser_name.equals(newItemuser_name)) {
                    diffBundle.putString("user_name", newItemuser_name);  // 有区别时 放入newData
                }

                String oldItemuser_phone = mOldDatas.get(oldItemPosition).user_phone;
                String newItemuser_phone = mNewDatas.get(newItemPosition).user_phone;
                if (!oldItemuser_phone.equals(newItemuser_phone)) {
                    diffBundle.putString("user_phone", newItemuser_phone);  // 有区别时 放入newData
                }

                String oldItemaddress = mOldDatas.get(oldItemPosition).address;
                String newItemaddress = mNewDatas.get(newItemPosition).address;
                if (!oldItemaddress.equals(newItemaddress)) {
                    diffBundle.putString("address", newItemaddress);  // 有区别时 放入newData
                }

                String oldItemsend_time = mOldDatas.get(oldItemPosition).send_time;
                String newItemsend_time = mNewDatas.get(newItemPosition).send_time;
                if (!oldItemsend_time.equals(newItemsend_time)) {
                    diffBundle.putString("send_time", newItemsend_time);  // 有区别时 放入newData
                }

                String oldItemmail_type_str = mOldDatas.get(oldItemPosition).mail_type_str;
                String newItemmail_type_str = mNewDatas.get(newItemPosition).mail_type_str;
                if (!oldItemmail_type_str.equals(newItemmail_type_str)) {
                    diffBundle.putString("mail_type_str", newItemmail_type_str);  // 有区别时 放入newData
                }

                String oldItemremark = mOldDatas.get(oldItemPosition).remark;
                String newItemremark = mNewDatas.get(newItemPosition).remark;
                if (!oldItemremark.equals(newItemremark)) {
                    diffBundle.putString("remark", newItemremark);  // 有区别时 放入newData
                }

                // The button list is always included, because areContentsTheSame always reports a
                // change for this type. The cast requires the stored list to be Serializable,
                // which ArrayList is.
                diffBundle.putSerializable("update_button", (Serializable) mNewDatas.get(newItemPosition).update_button);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Eight) {

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                // A changed logo URL is the only thing that starts a new Glide request in the
                // partial bind for this type.
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);  // 有区别时 放入newData
                }

                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newItemcompany_logo_url);  // 有区别时 放入newData
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);  // 有区别时 放入newData
                }

                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("manufactor", newItemmanufactor);  // 有区别时 放入newData
                }

                String oldItemsp_pzwh_sp_gg = mOldDatas.get(oldItemPosition).sp_pzwh_sp_gg;
                String newItemsp_pzwh_sp_gg = mNewDatas.get(newItemPosition).sp_pzwh_sp_gg;
                if (!oldItemsp_pzwh_sp_gg.equals(newItemsp_pzwh_sp_gg)) {
                    diffBundle.putString("sp_pzwh_sp_gg", newItemsp_pzwh_sp_gg);  // 有区别时 放入newData
                }

                String oldItemsp_gg_sp_unit = mOldDatas.get(oldItemPosition).sp_gg_sp_unit;
                String newItemsp_gg_sp_unit = mNewDatas.get(newItemPosition).sp_gg_sp_unit;
                if (!oldItemsp_gg_sp_unit.equals(newItemsp_gg_sp_unit)) {
                    diffBundle.putString("sp_gg_sp_unit", newItemsp_gg_sp_unit);  // 有区别时 放入newData
                }

                String oldItemprice = mOldDatas.get(oldItemPosition).price;
                String newItemprice = mNewDatas.get(newItemPosition).price;
                if (!oldItemprice.equals(newItemprice)) {
                    diffBundle.putString("price", newItemprice);  // 有区别时 放入newData
                }

                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                if (!oldItemsp_number.equals(newItemsp_number)) {
                    diffBundle.putString("sp_number", newItemsp_number);  // 有区别时 放入newData
                }

                String oldItempicture_3_url = mOldDatas.get(oldItemPosition).picture_3_url;
                String newItempicture_3_url = mNewDatas.get(newItemPosition).picture_3_url;
                if (!oldItempicture_3_url.equals(newItempicture_3_url)) {
                    diffBundle.putString("picture_3_url", newItempicture_3_url);  // 有区别时 放入newData
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {

                String oldItempostage = mOldDatas.get(oldItemPosition).postage;
                String newItempostage = mNewDatas.get(newItemPosition).postage;
                if (!oldItempostage.equals(newItempostage)) {
                    diffBundle.putString("postage", newItempostage);  // 有区别时 放入newData
                }

                String oldItemsum_jine = mOldDatas.get(oldItemPosition).sum_jine;
                String newItemsum_jine = mNewDatas.get(newItemPosition).sum_jine;
                if (!oldItemsum_jine.equals(newItemsum_jine)) {
                    diffBundle.putString("sum_jine", newItemsum_jine);  // 有区别时 放入newData
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Seventeen) {

                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemname_1.equals(newItemname_1)) {
                    diffBundle.putString("name_1", newItemname_1);  // 有区别时 放入newData
                }

                String oldItemname_2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemname_2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemname_2.equals(newItemname_2)) {
                    diffBundle.putString("name_2", newItemname_2);  // 有区别时 放入newData
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {

                // As with update_button, order_button is sent whole on every diff that matches a
                // TYPE_Five row.
                diffBundle.putSerializable("order_button", (Serializable) mNewDatas.get(newItemPosition).order_button);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {

                String oldItemusername = mOldDatas.get(oldItemPosition).user_name;
                String newItemusername = mNewDatas.get(newItemPosition).user_name;
                if (!oldItemusername.equals(newItemusername)) {
                    diffBundle.putString("user_name", newItemusername);  // 有区别时 放入newData
                }

                String oldItemadd_date = mOldDatas.get(oldItemPosition).add_date;
                String newItemadd_date = mNewDatas.get(newItemPosition).add_date;
                if (!oldItemadd_date.equals(newItemadd_date)) {
                    diffBundle.putString("add_date", newItemadd_date);  // 有区别时 放入newData
                }

                String oldItemorder_sn = mOldDatas.get(oldItemPosition).order_sn;
                String newItemorder_sn = mNewDatas.get(newItemPosition).order_sn;
                if (!oldItemorder_sn.equals(newItemorder_sn)) {
                    diffBundle.putString("order_sn", newItemorder_sn);  // 有区别时 放入newData
                }

                String oldItemorder_status = mOldDatas.get(oldItemPosition).order_status;
                String newItemorder_status = mNewDatas.get(newItemPosition).order_status;
                if (!oldItemorder_status.equals(newItemorder_status)) {
                    diffBundle.putString("order_status", newItemorder_status);  // 有区别时 放入newData
                }

                String oldItempz_url_url = mOldDatas.get(oldItemPosition).pz_url_url;
                String newItempz_url_url = mNewDatas.get(newItemPosition).pz_url_url;
                if (!oldItempz_url_url.equals(newItempz_url_url)) {
                    diffBundle.putString("pz_url_url", newItempz_url_url);  // 有区别时 放入newData
                }

            }
            // An empty Bundle becomes null. RecyclerView then binds with an empty payload list,
            // which takes the full bind path. Example: every type-12 row matched by the diff ends
            // up here and is fully rebound.
            return diffBundle.isEmpty() ? null : diffBundle;
        }

    }

}
