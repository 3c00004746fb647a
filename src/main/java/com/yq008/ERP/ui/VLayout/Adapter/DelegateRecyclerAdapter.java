/*
 * Fills one section of a vlayout DelegateAdapter page from a list of MallFirstData items, turning
 * each item's viewType into one of nineteen view types and binding its texts and Glide-loaded
 * images at sizes derived from the w, num and reduce values given to the constructor. Items whose
 * viewType is not listed fall back to the banner type, which AddViewbanner sets up as a
 * BannerView2 whose pages are either single images tied to mlist or tiles parsed from a JSONArray
 * through SetDataSecond. New rows arrive either through setData, which swaps the list without
 * notifying, or through replaceData, which diffs old and new lists with DiffCallBack on an
 * AsyncTask and sends the result through listUpdateCallback to the notify methods. Holders that
 * take taps pass their adapter position to the listener set with SetOnItemClickListener, in most
 * holders after a fast-double-click check.
 */
package com.yq008.ERP.ui.VLayout.Adapter;

import android.content.Context;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import java.util.List;

import org.json.JSONArray;
import android.util.TypedValue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.lang.reflect.Field;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.os.Bundle;
import java.io.Serializable;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

/**
 * 商城布局委托适配器
 *
 */

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {

    /**
     * Receives the adapter position of a tapped row. The holders that report taps pass
     * getAdapterPosition(), which RecyclerView sets to NO_POSITION (-1) while a holder is being
     * removed or before a pending layout has placed it. An implementation that indexes a list with
     * the value should check for -1 first.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * View-type codes handed to RecyclerView. Each code has the same number as the
     * MallFirstData.viewType it serves, so getItemViewType maps 23 to 23, 41 to 41 and so on. A
     * viewType missing from this set, for example 2 or -1, falls through to TYPE_One and is bound
     * as a banner row. Adding a code means extending getItemViewType, onCreateViewHolder and
     * onBindViewHolder together, because all three switch on these numbers.
     */
    public static final int TYPE_One = 1;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Thirteen = 13;
    public static final int TYPE_Seventeen = 17;
    public static final int TYPE_Eighteen = 18;
    public static final int TYPE_TwentyThree = 23;
    public static final int TYPE_TwentyFour = 24;
    public static final int TYPE_Twenty = 20;
    public static final int TYPE_TwentyOne = 21;
    public static final int TYPE_TwentySix = 26;
    public static final int TYPE_TwentySeven = 27;
    public static final int TYPE_TwentyNine = 29;
    public static final int TYPE_FortyOne = 41;
    public static final int TYPE_FortyThree = 43;
    /**
     * Set through SetOnItemClickListener and read when a tap happens, not when a holder is built,
     * so registering or replacing it later also reaches holders already on screen. It starts null,
     * and every click handler skips the call while it is null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by the inflater, by drawable and colour lookups, by the screen-width reading in
     * getWindowsWidth and by every Glide request, so image requests follow this context's
     * lifecycle.
     */
    public Context context;
    /**
     * Only the full constructor assigns it. After the lightweight constructor it stays null, and
     * onCreateLayoutHelper hands that null to vlayout.
     */
    private LayoutHelper helper;
    /**
     * Bridges a DiffUtil.DiffResult to this adapter: replaceData dispatches each diff here, and
     * each operation becomes the matching notifyItem call, so only the touched rows are inserted,
     * removed, moved or rebound instead of the whole section being refreshed. Each callback also
     * prints its arguments to standard output.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            // DiffUtil issues operations in an order where each position is valid once the earlier
            // operations are applied, which is the order the notifyItemRange methods expect;
            // forwarding them one to one keeps the adapter and RecyclerView in step.
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position
                    + "  count: " + count);
        }

        // Removal counts are forwarded unchanged; a removal of three rows at position 2 becomes
        // one notifyItemRangeRemoved(2, 3).
        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position
                    + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Moves are reported only because replaceData asks calculateDiff to detect them;
            // without that flag a moved item would arrive as a removal plus an insertion.
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition
                    + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // payload is the Bundle that DiffCallBack.getChangePayload built for this pair of
            // items, holding the new values of only the fields that differ.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position
                    + "  count: " + count);
        }
    };

    /**
     * Built once from the context in both constructors and reused for every holder layout this
     * adapter inflates.
     */
    private LayoutInflater inflater;
    /**
     * Read only by AddViewbanner, and only for its first element's refresh_time, which sets the
     * banner's auto-play delay. It must hold at least one item whenever a banner row is bound, or
     * get(0) throws.
     */
    List<MallFirstData> firstlist;
    /**
     * Backing rows: getItemCount, getItemViewType and onBindViewHolder all index it. It is swapped
     * as a whole by setData or by replaceData's onPostExecute and is never edited in place by this
     * adapter.
     */
    List<MallFirstData> list;
    /**
     * Newest list that an unfinished replaceData will install, or null when no diff is waiting.
     * Chaining each new diff from it keeps back-to-back updates consistent: with updates A and
     * then B issued quickly, B is diffed against A rather than against the list still on screen.
     */
    private List<MallFirstData> pendingList;
    /**
     * Banner pages given to BannerView2.setListData. Its size also decides auto-play, which is
     * switched on only for two or more pages.
     */
    List<BannerBean1> ListForB;

    /**
     * Per-page JSON for the tile banners, types 3 to 6: element k holds a list_1 array with the
     * tiles of the page whose getPoition is k.
     */
    JSONArray mjlist;
    /**
     * Sizing inputs read by the holder constructors and onBindViewHolder: w is a width in pixels,
     * reduce is taken off w, and the rest is split into num columns. With w=1080, reduce=40 and
     * num=4 one column is (1080-40)/4=260. reduce also works as a switch for type 41 rows, where
     * 41 and 42 force one of two price rows. num must be non-zero for every view type that divides
     * by it.
     */
    int num, reduce, w;

    /**
     * Lightweight constructor: only context, inflater and the three sizing values are stored, so
     * list, helper, firstlist, ListForB and mjlist stay null and type stays 0. setData or
     * replaceData has to supply a list before RecyclerView asks for the count, and a banner row
     * cannot be bound because AddViewbanner reads firstlist.
     */
    public DelegateRecyclerAdapter(Context context, LayoutHelper helper, int w, int num, int reduce) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.w = w;
        this.num = num;
        this.reduce = reduce;
    }

    int type;

    /**
     * Full constructor used when the section can hold a banner. The lists and the JSONArray are
     * stored as given, not copied, so later changes the caller makes to mlist show here until
     * setData or replaceData installs another list. type is the banner layout code that
     * AddViewbanner reads for every banner row of this adapter.
     */
    public DelegateRecyclerAdapter(Context context, LayoutHelper helper, List<MallFirstData> mfirstlist, List<MallFirstData> mlist, int w, int num, int reduce, JSONArray jlist, List<BannerBean1> ListForB, int type) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.firstlist = mfirstlist;
        this.list = mlist;
        this.w = w;
        this.num = num;
        this.reduce = reduce;
        this.mjlist = jlist;
        this.ListForB = ListForB;
        this.type = type;
    }

    /**
     * Swaps the backing list without telling RecyclerView, so the caller must call a notify method
     * afterwards. It also leaves pendingList alone, so a replaceData still in flight will
     * overwrite this list when its diff completes.
     */
    public void setData(List<MallFirstData> mList) {
        this.list = mList;
    }

    /**
     * Reassigned by every SetNetwork call just before its request is built, so it only ever holds
     * the last request's options; each request applies its own copy at build time.
     */
    RequestOptions options;

    /**
     * vlayout calls this to learn how to lay out this adapter's rows; it returns the helper passed
     * to the full constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    /**
     * Chooses a layout and holder class per view-type code. The pairing must match what
     * onBindViewHolder casts to for the same code, or binding throws ClassCastException. Several
     * codes share a layout file or a holder class, listed below.
     */
    @Override
    public DelegateRecyclerAdapter.BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        DelegateRecyclerAdapter.BaseViewHolder viewHolder = null;
        switch (viewType) {
            // The banner row. Nothing banner-specific is set up here because AddViewbanner resizes
            // and configures the BannerView2 on every bind.
            case TYPE_One:
                viewHolder = new DelegateRecyclerAdapter.MyHolderOne(inflater.inflate(R.layout.sc_element_banner_anglebanner3, parent,
                        false));
                break;
            case TYPE_Three:
                viewHolder = new DelegateRecyclerAdapter.MyHolderThree(inflater.inflate(R.layout.mobanadapter3, parent,
                        false));
                break;

            case TYPE_Five:
                viewHolder = new DelegateRecyclerAdapter.MyHolderFive(inflater.inflate(R.layout.mobanadapter5, parent,
                        false));
                break;

            // Seventeen, Eighteen and Nine share the mobanadapter9 layout and differ only in
            // holder sizing: Seventeen and Nine make their images one column wide at 3/5 of that
            // height, while Eighteen makes them a full (w-reduce) square.
            case TYPE_Seventeen:
                viewHolder = new DelegateRecyclerAdapter.MyHolderSeventeen(inflater.inflate(R.layout.mobanadapter9, parent,
                        false));
                break;
            // TwentyFour and TwentyThree share the mobanadapter23 layout; their holders differ
            // only in the image height, 3/7 of the width for 24 and 4/15 for 23.
            case TYPE_TwentyFour:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentyFour(inflater.inflate(R.layout.mobanadapter23, parent,
                        false));
                break;
            case TYPE_Eighteen:
                viewHolder = new DelegateRecyclerAdapter.MyHolderEighteen(inflater.inflate(R.layout.mobanadapter9, parent,
                        false));
                break;
            case TYPE_Eight:
                viewHolder = new DelegateRecyclerAdapter.MyHolderEight(inflater.inflate(R.layout.mobanadapter8, parent,
                        false));
                break;
            case TYPE_Nine:
                viewHolder = new DelegateRecyclerAdapter.MyHolderNine(inflater.inflate(R.layout.mobanadapter9, parent,
                        false));
                break;
            case TYPE_FortyThree:
                viewHolder = new DelegateRecyclerAdapter.MyHolderFortyThree(inflater.inflate(R.layout.companychooseitem, parent,
                        false));
                break;
            case TYPE_TwentyThree:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentyThree(inflater.inflate(R.layout.mobanadapter23, parent,
                        false));
                break;
            // Ten reuses Five's mobanadapter5 layout, and MyHolderTen applies the same one-column,
            // 3/5-height sizing as MyHolderFive.
            case TYPE_Ten:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTen(inflater.inflate(R.layout.mobanadapter5, parent,
                        false));
                break;
            case TYPE_Eleven:
                viewHolder = new DelegateRecyclerAdapter.MyHolderEleven(inflater.inflate(R.layout.mobanadapter11, parent,
                        false));
                break;
            // Code 13 shares MyHolderEleven and the mobanadapter11 layout with code 11, which is
            // why the case 13 bind casts to MyHolderEleven. Because the codes differ, RecyclerView
            // keeps their holders in separate recycled pools, so a type 13 holder is never one
            // that a type 11 bind last filled.
            case TYPE_Thirteen:
                viewHolder = new DelegateRecyclerAdapter.MyHolderEleven(inflater.inflate(R.layout.mobanadapter11, parent,
                        false));
                break;
            case TYPE_Twenty:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwenty(inflater.inflate(R.layout.mobanadapter20, parent,
                        false));
                break;
            case TYPE_TwentyOne:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentyOne(inflater.inflate(R.layout.mobanadapter21, parent,
                        false));
                break;
            case TYPE_TwentySix:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentySix(inflater.inflate(R.layout.mobanadapter26, parent,
                        false));
                break;
            // TwentyNine inflates the same mobanadapter11 layout as Eleven but with its own
            // holder, whose icon fills the whole column instead of 4/5 of it.
            case TYPE_TwentyNine:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentyNine(inflater.inflate(R.layout.mobanadapter11, parent,
                        false));
                break;
            case TYPE_FortyOne:
                viewHolder = new DelegateRecyclerAdapter.MyHolderFortyOne(inflater.inflate(R.layout.mobanadapter41, parent,
                        false));
                break;
            case TYPE_TwentySeven:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTwentySeven(inflater.inflate(R.layout.mobanadapter27, parent,
                        false));
                break;
            // Any other code would return a null holder, which RecyclerView cannot use;
            // getItemViewType returns only the codes handled above, so a new code needs a case
            // here as well.
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Maps an item's viewType to a view-type code by a chain of comparisons. Each listed number
     * maps to itself and anything else becomes TYPE_One: viewType 41 gives 41, viewType 7 gives 1,
     * so an item of an unknown kind is drawn as a banner row. The same code is recomputed in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // position comes from RecyclerView and is below getItemCount, so it indexes the current
        // list; replaceData swaps the list on the main thread, so the count and this lookup see
        // the same list.
        MallFirstData moreTypeBean = list.get(position);
        return moreTypeBean.viewType == 3 ? TYPE_Three : moreTypeBean.viewType == 11 ? TYPE_Eleven :
                moreTypeBean.viewType == 13 ? TYPE_Thirteen :
                        moreTypeBean.viewType == 5 ? TYPE_Five :
                                moreTypeBean.viewType == 8 ? TYPE_Eight :
                                        moreTypeBean.viewType == 9 ? TYPE_Nine :
                                                moreTypeBean.viewType == 10 ? TYPE_Ten : moreTypeBean.viewType == 17 ? TYPE_Seventeen :
                                                        moreTypeBean.viewType == 18 ? TYPE_Eighteen :
                                                                moreTypeBean.viewType == 23 ? TYPE_TwentyThree : moreTypeBean.viewType == 24 ? TYPE_TwentyFour :
                                                                        moreTypeBean.viewType == 20 ? TYPE_Twenty : moreTypeBean.viewType == 21 ? TYPE_TwentyOne :
                                                                                moreTypeBean.viewType == 26 ? TYPE_TwentySix :
                                                                                        moreTypeBean.viewType == 27 ? TYPE_TwentySeven :
                                                                                                moreTypeBean.viewType == 29 ? TYPE_TwentyNine :
                                                                                                        moreTypeBean.viewType == 41 ? TYPE_FortyOne : moreTypeBean.viewType == 43 ? TYPE_FortyThree : TYPE_One;

    }

    /**
     * Common base so the adapter can be generic over one holder type. It and every holder are
     * inner, non-static classes, which lets their constructors read w, reduce and num and their
     * click handlers read onItemClickListener from the adapter that created them.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    //广告栏
    class MyHolderOne extends BaseViewHolder {
        public ImageView img1;

        /**
         * The only view this constructor looks up; AddViewbanner resizes and fills it on each
         * bind.
         */
        public BannerView2 bannerView2;
        public LinearLayout ll;

        /**
         * Runs ScreenAdapterTools on the inflated view before the banner view is found. No sizes
         * are fixed here since AddViewbanner sets them per bind from the banner type and the
         * screen width.
         */
        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerView2 = itemView.findViewById(R.id.bannerview);
        }
    }

    /**
     * Fills a holder from list.get(position). The view-type code is recomputed, and each case
     * casts holder to the class onCreateViewHolder made for that code, so both switches must stay
     * in step. Many cases load two images: the item's icon, from a bundled drawable when
     * menu_icon_url is empty and from the network otherwise, plus an overlay from
     * menu_active_url_open in img2 with a transparent placeholder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                // The banner layout comes from the adapter-wide type field, not from the item, so
                // every banner row in this adapter shares one layout. The bean list, firstlist,
                // list and mjlist passed in are the adapter's own fields.
                AddViewbanner(((MyHolderOne) holder).bannerView2,ListForB,type,firstlist,list,mjlist);
                break;
            case 3:
                ((MyHolderThree) holder).tv1.setText(list.get(position).name);
                // The label size in pixels follows the column count: 32 px for five columns and 36
                // px for four; for any other num the size stays as the layout or a previous bind
                // left it.
                if(num==5){
                    ((MyHolderThree) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,32);
                } else if(num==4){
                    ((MyHolderThree) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);
                }
                // An empty icon URL means the icon is a bundled drawable named by menu_icon_label;
                // any other value is loaded through Glide with scimg1 as placeholder and error
                // image.
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderThree) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The icon is requested at half a column square: with w=1080 and num=5 that is
                    // 1080/5/2=108 px, the size MyHolderThree gave the view. reduce plays no part
                    // for this type.
                    SetNetwork(R.drawable.scimg1,w/num/2,w/num/2,list.get(position).menu_icon_url,((MyHolderThree) holder).img1);
                }
                // The overlay is requested on every bind whichever branch set the icon, using the
                // transparent drawable as placeholder and error image, so an empty or failing
                // overlay URL leaves the icon visible.
                SetNetwork(R.drawable.alltransparent,w/num/2,w/num/2,list.get(position).menu_active_url_open,((MyHolderThree) holder).img2);
                break;
            case 5:
                // Same choice between bundled and remote icon as type 3, but this type shows no
                // text.
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFive) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Requested one column wide and 3/5 as tall, dividing before multiplying: with
                    // w=1080, reduce=40 and num=4 that is 1040/4=260 wide and 260/5*3=156 tall,
                    // the same box MyHolderFive gave its images.
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderFive) holder).img1);
                }
                // The overlay gets the same box as the icon, so the two images line up in frames
                // of equal size.
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderFive) holder).img2);
                break;
            // Tiles of this type are 7/24 of (w-reduce) wide, a fixed fraction that does not
            // depend on num.
            case 8:
                //头条（一行1个以上，带背景图）菜单位（admin_index:8）
                ((MyHolderEight) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEight) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The icon is 4/5 of the tile: with w=1080 and reduce=40, (1040/24)*7 = 43*7 =
                    // 301, then 301*4/5 = 240 px square, the size MyHolderEight gave img1.
                    SetNetwork(R.drawable.scimg1,(w-reduce) / 24*7*4/5,(w-reduce) /24*7*4/5,list.get(position).menu_icon_url,((MyHolderEight) holder).img1);
                }
                // The background follows the same empty-URL rule as the icon, using menu_back_url
                // and menu_back_label, with a white placeholder.
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEight) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // The background is requested 301 wide and 301*23/16 = 432 tall for w=1080 and
                    // reduce=40, while the holder made the view 301*11/8 = 413 tall; Glide's
                    // fitCenter keeps the image's proportions within the requested box.
                    SetNetwork(R.drawable.white,(w-reduce)/24*7,(w-reduce)/24*7*23/16,list.get(position).menu_back_url,((MyHolderEight) holder).imgback);
                }
                // The overlay is square at the tile width, 301 px in the example, rather than
                // matching the taller background.
                SetNetwork(R.drawable.alltransparent,(w-reduce) / 24*7,(w-reduce) /24*7,list.get(position).menu_active_url_open,((MyHolderEight) holder).img2);
                break;
            case 9:
                // Same sizing and loading as type 5; only the holder class differs.
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderNine) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderNine) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderNine) holder).img2);
                break;
            // Same binding as types 5 and 9, on MyHolderTen.
            case 10:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderTen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderTen) holder).img2);
                break;
            // Column tiles with a divider. The divider hides when the item's img value is below
            // num and shows otherwise; with num=3, items whose img is 0, 1 or 2 hide it and an
            // item with img 3 shows it.
            case 11:
                //左图右文字，部分带背景（admin_index:11）
                if(list.get(position).img<num){
                    ((MyHolderEleven) holder).line.setVisibility(View.GONE);
                }else{
                    ((MyHolderEleven) holder).line.setVisibility(View.VISIBLE);
                }
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name);
                // The icon fills 4/5 of a column: with w=1080, reduce=40 and num=3, 1040/3=346 and
                // 346*4/5=276 px square, the size MyHolderEleven gave img1.
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num * 4/5,(w-reduce)/num * 4/5,list.get(position).menu_icon_url,((MyHolderEleven) holder).img1);
                }
                // The background and the overlay are handled together. The overlay is only
                // requested when menu_back_url is non-empty and num is 3 or 4; for a bundled
                // background, or any other num, img2 is not touched on this bind.
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // With three columns the background is 72/55 as tall as wide: 346*72/55 = 452
                    // px for w=1080 and reduce=40, the height MyHolderEleven gave the frame.
                    if(num==3){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/72/55,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    } else if(num==4){
                        // With four columns the ratio is 56/39: 1040/4=260 wide and 260*56/39 =
                        // 373 px tall.
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/56/39,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    }

                }
                break;
            // Same binding as type 11 on the same holder class, except that the divider is not
            // touched; since type 13 holders are pooled apart from type 11 ones, the divider keeps
            // the state the layout gave it.
            case 13:
                //左图右文字，部分带背景菜单位（admin_index:13）
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // As in case 11, the icon is requested at 4/5 of a column square.
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num * 4/5,(w-reduce)/num * 4/5,list.get(position).menu_icon_url,((MyHolderEleven) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).imgback,list.get(position).menu_back_label);
                }else{
                    if(num==3){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/72/55,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    } else if(num==4){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/56/39,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    }

                }
                break;
            // Same sizing and loading as types 5, 9 and 10.
            case 17:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderSeventeen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderSeventeen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderSeventeen) holder).img2);
                break;
            // Full-width square: with w=1080 and reduce=40 both images are requested at 1040 by
            // 1040, matching MyHolderEighteen.
            case 18:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEighteen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,w-reduce,w-reduce,list.get(position).menu_icon_url,((MyHolderEighteen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,w-reduce,w-reduce,list.get(position).menu_active_url_open,((MyHolderEighteen) holder).img2);
                break;
            // Product cell with one image and two text lines, name_1 in tv1 and name_7 in tv2.
            case 20:
                //标准型(admin_index:20)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwenty) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The request uses (w-60)/2, which is 510 for w=1080 and does not involve
                    // reduce, while MyHolderTwenty sized its views at (w-reduce)/2, 520 with
                    // reduce=40.
                    SetNetwork(R.drawable.scimg1,(w-60) / 2,(w-60) / 2,list.get(position).menu_icon_url,((MyHolderTwenty) holder).img1);
                }
                ((MyHolderTwenty) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderTwenty) holder).tv2.setText(list.get(position).name_7);
                SetNetwork(R.drawable.alltransparent,(w-60) / 2,(w-60) / 2,list.get(position).menu_active_url_open,((MyHolderTwenty) holder).img2);
                break;
            // Logo row: name_2 and name_3 fill the first line, and name_1, name_4, name_6 and
            // name_7 fill tv3, tv4, tv5 and tv7.
            case 21:
                //LOGO+字号标准型(admin_index:21)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyOne) holder).img,list.get(position).menu_icon_label);
                }else{
                    // A fixed 360 px square request, whatever the screen width.
                    SetNetwork(R.drawable.scimg1,360,360,list.get(position).menu_icon_url,((MyHolderTwentyOne) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,360,360,list.get(position).menu_active_url_open,((MyHolderTwentyOne) holder).img2);
                ((MyHolderTwentyOne) holder).tv1.setText(list.get(position).name_2);
                ((MyHolderTwentyOne) holder).tv2.setText(list.get(position).name_3);
                // The separator between tv1 and tv2 shows only when neither text equals the empty
                // string. The texts were set just above, so the check sees this item's values
                // rather than those of the holder's previous item.
                if (((MyHolderTwentyOne) holder).tv1.getText().equals("") || ((MyHolderTwentyOne) holder).tv2.getText().equals("")) {
                    ((MyHolderTwentyOne) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentyOne) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentyOne) holder).tv3.setText(list.get(position).name_1);
                ((MyHolderTwentyOne) holder).tv4.setText(list.get(position).name_4);
                ((MyHolderTwentyOne) holder).tv5.setText(list.get(position).name_6);
                ((MyHolderTwentyOne) holder).tv7.setText(list.get(position).name_7);
                break;
            // Full-width strip: 1040 wide and 1040*4/15 = 277 tall for w=1080 and reduce=40, the
            // box MyHolderTwentyThree gave the view. Only the image is bound; there is no overlay
            // or text.
            case 23:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyThree) holder).img,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h3,w-reduce,(w-reduce)*4/15,list.get(position).menu_icon_url,((MyHolderTwentyThree) holder).img);
                }
                break;
            // A taller strip at 3/7 of the width: 1040*3/7 = 445 px for the same inputs, matching
            // MyHolderTwentyFour.
            case 24:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyFour) holder).img,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h3,w-reduce,(w-reduce) * 3/7,list.get(position).menu_icon_url,((MyHolderTwentyFour) holder).img);
                }
                break;
            // Company card with a round logo and six text fields.
            case 26:
                //Logo+文字内容标准型（admin_index:26）
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentySix) holder).img,list.get(position).menu_icon_label);
                }else{
                    // The logo is requested at 200 px and the overlay at 220 px, both fixed
                    // whatever the screen width.
                    SetNetwork(R.drawable.company_logo,200,200,list.get(position).menu_icon_url,((MyHolderTwentySix) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,220,220,list.get(position).menu_active_url_open,((MyHolderTwentySix) holder).img2);
                ((MyHolderTwentySix) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderTwentySix) holder).tv2.setText(list.get(position).name_2);
                ((MyHolderTwentySix) holder).tv3.setText(list.get(position).name_5);
                // Here the separator depends on tv2 (name_2) and tv3 (name_5), not on tv1.
                if (((MyHolderTwentySix) holder).tv2.getText().equals("") || ((MyHolderTwentySix) holder).tv3.getText().equals("")) {
                    ((MyHolderTwentySix) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentySix) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentySix) holder).tv4.setText(list.get(position).name_10);
                ((MyHolderTwentySix) holder).tv5.setText(list.get(position).name_7);
                ((MyHolderTwentySix) holder).tv6.setText(list.get(position).name_8);
                break;
            // Bound like type 21 except that tv7 shows name_10 instead of name_7, which matches
            // the fields DiffCallBack compares for type 27.
            case 27:
                //LOGO+字号标准型2(admin_index:27)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentySeven) holder).img,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,360,360,list.get(position).menu_icon_url,((MyHolderTwentySeven) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,360,360,list.get(position).menu_active_url_open,((MyHolderTwentySeven) holder).img2);
                ((MyHolderTwentySeven) holder).tv1.setText(list.get(position).name_2);
                ((MyHolderTwentySeven) holder).tv2.setText(list.get(position).name_3);
                // Same separator rule as type 21: it shows only when both first-line texts are
                // non-empty.
                if (((MyHolderTwentySeven) holder).tv1.getText().equals("") || ((MyHolderTwentySeven) holder).tv2.getText().equals("")) {
                    ((MyHolderTwentySeven) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentySeven) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentySeven) holder).tv3.setText(list.get(position).name_1);
                ((MyHolderTwentySeven) holder).tv4.setText(list.get(position).name_4);
                ((MyHolderTwentySeven) holder).tv5.setText(list.get(position).name_6);
                ((MyHolderTwentySeven) holder).tv7.setText(list.get(position).name_10);
                break;
            // Like type 11 on its own holder: the divider is decided by img against num, the icon
            // spans a full column, and the background and overlay share one height.
            case 29:
                //新菜单左右布局（上下图）
                if(list.get(position).img<num){
                    ((MyHolderTwentyNine) holder).line.setVisibility(View.GONE);
                }else{
                    ((MyHolderTwentyNine) holder).line.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentyNine) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyNine) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // The icon spans the full column: 1040/3 = 346 px square for w=1080, reduce=40
                    // and num=3.
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num,list.get(position).menu_icon_url,((MyHolderTwentyNine) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderTwentyNine) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // The overlay is requested at the same box as the background, 346 by 452 for
                    // three columns or 260 by 373 for four, with w=1080 and reduce=40; any other
                    // num loads neither image.
                    if(num==3){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderTwentyNine) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_active_url_open,((MyHolderTwentyNine) holder).img2);
                    } else if(num==4){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderTwentyNine) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_active_url_open,((MyHolderTwentyNine) holder).img2);
                    }

                }
                break;
            // Product listing row. Each optional part below is shown or hidden explicitly on every
            // bind, because the holder may last have shown another item.
            case 41:
                //文字广告条
                if (!list.get(position).name_35.equals("")) {
                    ((MyHolderFortyOne) holder).tv.setText(list.get(position).name_35);
                    ((MyHolderFortyOne) holder).tv.setVisibility(View.VISIBLE);
                } else {
                    ((MyHolderFortyOne) holder).tv.setVisibility(View.GONE);
                }
                // Label count picks the layout: 0 hides the label row, and 1 to 4 show that many
                // labels. Any other count leaves the row container as the recycled view last had
                // it. All labels are hidden first, and only the used ones are shown again.
                ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.GONE);
                ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.GONE);
                ((MyHolderFortyOne) holder).btnbj_tv3.setVisibility(View.GONE);
                ((MyHolderFortyOne) holder).btnbj_tv4.setVisibility(View.GONE);
                // The label maps come from the item's name_33 list; each map supplies label_title
                // for the text and label_colour for the style.
                if(list.get(position).name_33.size()==0){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.GONE);
                }else if(list.get(position).name_33.size()==1){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    // A label_colour of gray selects the gray outline and gray text; any other
                    // value gets the orange outline and orange text.
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==2){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    // Each label's style is chosen on its own, so two labels in one row can differ
                    // in colour.
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==3){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    // Three labels: the styles are applied in slot order, entry 0 to btnbj_tv1
                    // through entry 2 to btnbj_tv3.
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(2).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==4){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv4.setText(list.get(position).name_33.get(3).get("label_title").toString());
                    // Four labels fill every slot; entry k always goes to slot k+1, so the order
                    // in name_33 is the order on screen.
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(2).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(3).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv4.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv4.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv4.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv4.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }
                ((MyHolderFortyOne) holder).tv1.setText(list.get(position).name_1);
                // The second line, name_32, is hidden when empty so it takes no space; otherwise
                // it is shown with that text.
                if (list.get(position).name_32.equals("")) {
                    ((MyHolderFortyOne) holder).tv2.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv2.setText(list.get(position).name_32);
                }
                // The same rule applies to name_34 in tv3.
                if (list.get(position).name_34.equals("")) {
                    ((MyHolderFortyOne) holder).tv3.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv3.setText(list.get(position).name_34);
                }
                // name_7 controls the whole llone row, text included; an empty value hides the
                // row.
                if (list.get(position).name_7.equals("")) {
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv5.setText(list.get(position).name_7);
                }
                // name_10 controls the lltow row in the same way.
                if (list.get(position).name_10.equals("")) {
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv6.setText(list.get(position).name_10);
                }
                // The tv4 row hides only when both name_31 and name_11 are empty. The count part
                // appears only when name_11 is non-empty and is hidden otherwise.
                if (list.get(position).name_31.equals("") && list.get(position).name_11.equals("")) {
                    ((MyHolderFortyOne) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).ll_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv4.setText(list.get(position).name_31);
                    if (!list.get(position).name_11.equals("")) {
                        ((MyHolderFortyOne) holder).ll_tv4num.setVisibility(View.VISIBLE);
                        ((MyHolderFortyOne) holder).tv4num.setText(list.get(position).name_11);
                    } else {
                        ((MyHolderFortyOne) holder).ll_tv4num.setVisibility(View.GONE);
                    }
                }
                // reduce values 42 and 41 override the two rows after the data checks above, so
                // this step has to stay last: 42 shows llone and hides lltow even when name_7 is
                // empty, and 41 does the reverse. Other reduce values keep the result of the data
                // checks.
                if(reduce==42){
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.GONE);
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.VISIBLE);
                }else if(reduce==41){
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.GONE);
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.VISIBLE);
                }
                // The product image is loaded from the network at 300 px whatever menu_icon_url
                // holds; this type has no bundled-drawable fallback.
                SetNetwork(R.drawable.scimg1,300,300,list.get(position).menu_icon_url,((MyHolderFortyOne) holder).img);
                break;
            // Company entry with a logo, two texts and up to three pictures.
            case 43:
                //文字图片混合广告
                ((MyHolderFortyThree) holder).tv1.setText(list.get(position).name);
                ((MyHolderFortyThree) holder).tv2.setText(list.get(position).name_5);
                // The round logo is requested at a fixed 150 px.
                SetNetwork(R.drawable.company_logo,150,150,list.get(position).menu_icon_url,((MyHolderFortyThree) holder).img);
                // Up to three image slots fill in order. A slot is shown only when its entry has a
                // non-null menu_icon_url_open. All slots are hidden first on each rebind, so four
                // or more entries leave every slot hidden.
                if(list.get(position).name_36.size() == 0){
                    ((MyHolderFortyThree) holder).ll_img.setVisibility(View.GONE);
                }else{
                    ((MyHolderFortyThree) holder).ll_img.setVisibility(View.VISIBLE);
                    ((MyHolderFortyThree) holder).img1.setVisibility(View.GONE);
                    ((MyHolderFortyThree) holder).img2.setVisibility(View.GONE);
                    ((MyHolderFortyThree) holder).img3.setVisibility(View.GONE);
                    // One, two or three entries fill that many slots from the left; a slot stays
                    // hidden when its entry has no menu_icon_url_open value.
                    if(list.get(position).name_36.size()==1){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            // Each picture is requested at (w-80)/3, which is 1000/3 = 333 px for
                            // w=1080, while MyHolderFortyThree gave the views (w-140)/3 = 313 px.
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                    } else if(list.get(position).name_36.size()==2){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                        if(list.get(position).name_36.get(1).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img2.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(1).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img2);
                        }
                    }else if(list.get(position).name_36.size()==3){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                        if(list.get(position).name_36.get(1).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img2.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(1).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img2);
                        }
                        if(list.get(position).name_36.get(2).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img3.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(2).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img3);
                        }
                    }

                }
                break;
            // Not reached through getItemViewType, which only returns the codes handled above.
            default:
                break;
        }
    }


    /**
     * 按名称加载 res/drawable 下的本地图片
     *
     * @param name 图片资源名称，与 R.drawable 中的字段名相同
     */
    private void SetLocalImg(ImageView img, String name) {
        // Looks up a public static int field of R.drawable whose name equals the argument and
        // shows that drawable. getField throws NoSuchFieldException when no drawable has that
        // name, and the empty catch then leaves the ImageView with whatever it showed before,
        // which on a recycled holder can be another item's image.
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // getInt on a static field ignores its argument, so passing the field's name has
                // no effect; the value read is the drawable's resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
            else{
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }

    }
    /**
     * Loads name into img through Glide with the drawable tx as placeholder and error image. The w
     * and h parameters hide the adapter's w field inside this method. A positive w fixes the
     * decode size and keeps the transformed result in the disk cache; a w of 0 or less leaves
     * sizing to Glide and caches nothing on disk. Both paths skip the memory cache, so every bind
     * reloads from disk or the network.
     */
    private void SetNetwork(int tx,int w,int h,String name,ImageView img){
        if(w>0){
            // override makes Glide produce an image that fits this box, and fitCenter scales it to
            // fit inside while keeping its proportions. dontAnimate removes the fade, so a
            // recycled view switches straight to the new image.
            options = new RequestOptions()
                    .placeholder(tx) //load和into之间的占位，可以是drawable也可以是ImageView 。静态的占位图，加载过程中展示给用户
                    .override(w, h)//变成规定的尺寸
                    .fitCenter() //等比缩放图片，使其完整显示在ImageView内
                    .dontAnimate()
                    .error(context.getResources().getDrawable(tx));//放错图片就用默认的
            // Glide.with(context) ties the request to the context's lifecycle, and into(img)
            // cancels any earlier request still running for the same ImageView, so a fast-scrolled
            // holder does not receive an image meant for its previous item.
            Glide.with(context)
                    .load(name)//数据源，可以是Url,Uri,资源id,file
                    .apply(options)//变换
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            // Without override, Glide sizes the decode from the ImageView's own measured size.
            options = new RequestOptions()
                    .placeholder(tx) //load和into之间的占位，可以是drawable也可以是ImageView 。静态的占位图，加载过程中展示给用户
                    .fitCenter() //等比缩放图片，使其完整显示在ImageView内
                    .dontAnimate()
                    .error(context.getResources().getDrawable(tx));//放错图片就用默认的
            // DiskCacheStrategy.NONE means neither the source nor the result is written to disk,
            // so this path downloads again on every bind.
            Glide.with(context)
                    .load(name)//数据源，可以是Url,Uri,资源id,file
                    .apply(options)//变换
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }


    /**
     * Counts the current list; list must be non-null by the time RecyclerView asks, which the
     * lightweight constructor alone does not provide.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * The listener is read when a tap happens, so setting or replacing it also applies to holders
     * already on screen.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*
     * Sizes and fills a banner by type:
     *   type 0, 1  wide banner image, height 3/7 of its width
     *   type 2     square banner image
     *   type 3, 5  pages of three tiles
     *   type 4, 6  pages of four tiles
     */
    public void AddViewbanner(BannerView2 bannerview, List<BannerBean1> mListForB, int type,
                              List<MallFirstData> firstlist, List<MallFirstData> mlist, JSONArray list) {
        // Sets up a banner row from scratch on each bind: sizes the BannerView2 for the type,
        // picks a page layout for tile types, installs a callback that fills each page, then sets
        // timing, indicator and auto-play and starts it. The parameters firstlist, mlist and list
        // (a JSONArray here) hide fields of similar names, and the callback reads the parameter
        // type. The cast requires the banner view's parent to be a RelativeLayout.
        final RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        if (type == 2) {
            indicateParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A square banner: its height equals the screen width, so 1080 by 1080 on a 1080 px
            // screen.
            indicateParams.height = (getWindowsWidth());
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 0 || type == 1) {
            indicateParams.width = ((getWindowsWidth() - 40));
            // On a 1080 px screen the banner is 1040 wide and 1040*3/7 = 445 tall, the same box
            // the callback requests images at.
            indicateParams.height = ((getWindowsWidth() - 40) * 3 / 7);
            indicateParams.setMargins(0, 0, 0, 0);
        } else {
            // Three-tile pages: one tile is (1080-80)/3 = 333 wide on a 1080 px screen, so the
            // banner is 333*72/55 = 435 tall, the height each tile gets in the callback.
            if (type == 3 || type == 5) {
                indicateParams.width = (getWindowsWidth());
                indicateParams.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                indicateParams.setMargins(0, 0, 0, 0);
            } else {
                // Four-tile pages: (1080-100)/4 = 245 per tile and 245*56/39 = 351 tall. A type
                // outside 0 to 6 keeps the layout's own size, though its params are still written
                // back below.
                if (type == 4 || type == 6) {
                    indicateParams.width = (getWindowsWidth());
                    indicateParams.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
            }
        }
        // Writing the params back is what makes the new size take effect; changing the returned
        // object alone does not request a new layout.
        bannerview.setLayoutParams(indicateParams);
        // Tile types need a page layout holding three or four tile containers; the other types
        // keep BannerView2's own page layout.
        if (type == 3 || type == 5) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        } else if (type == 4 || type == 6) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        // Called with a page view and its bean; getPoition is the page's index into mlist for
        // image types and into the JSONArray for tile types.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(final View view, final BannerBean1 bannerBean1, int poition) {
                // Square image page; its tap passes the mlist item at the bean's position, with
                // its function fields, to ItemOnClick.
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // Requested as a screen-width square, 1080 by 1080 on a 1080 px screen.
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is read from mlist when the tap happens, so the bean's
                            // position must still be a valid index into mlist at that time.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()),mlist.get(bannerBean1.getPoition()).func_no,mlist.get(bannerBean1.getPoition()).func_key,
                                    mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 0 || type == 1) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // Requested at the same 1040 by 445 box as the banner itself on a 1080 px
                    // screen.
                    SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()),mlist.get(bannerBean1.getPoition()).func_no,mlist.get(bannerBean1.getPoition()).func_key,
                                    mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else {
                    if (type == 3 || type == 5) {
                        // Every tile container reuses the same child ids, so each lookup is done
                        // inside its own container to reach the right tile.
                        final LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                        RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        final ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                        final ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                        final ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                        final ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                        final ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        final ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        final TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                        final TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                        final TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);

                        // Tiles are sized in code every time a page is filled: 333 wide and 435
                        // tall on a 1080 px screen.
                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        indicateParamsone.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsone.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        // The background fills the whole tile, 333 by 435.
                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        // A square frame for the icon, 333 by 333.
                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);

                        // Type 3 insets the icon to 4/5 of the frame, 333*4/5 = 266 px; type 5
                        // lets it fill the 333 px frame.
                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing1.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing1.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }

                        // The overlay covers the square frame, 333 by 333.
                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing1_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        // The second and third tiles are sized exactly as the first.
                        final LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamstow.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);


                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl2.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);

                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing2.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing2.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing2_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing2_1);


                        final LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsthree.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl3.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);

                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing3.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing3.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }

                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing3_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);


                        // A new list per page fill; the click handlers below capture it, so each
                        // page's taps reach that page's own items.
                        List<MallFirstData> mlistsp = new ArrayList<>();
                        try {
                            // list_1 is read twice, once as HashMaps for SetDataSecond's string
                            // fields and once as a JSONArray for its nested arrays; the two stay
                            // index-aligned because both come from the same array.
                            List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                            // viewType -1 marks these as tile items, and SetDataSecond gives each
                            // one its index as img.
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                            // The branch fills as many tiles as there are entries. SetDataSecond
                            // adds one item per map, so mlistsp.size() equals
                            // smallhashMaps.size(). With zero or more than three entries no branch
                            // runs, and the tiles keep whatever a previous fill of this page view
                            // left.
                            if (mlistsp.size() == 1) {
                                // The handler reads mlistsp when tapped; mlistsp is effectively
                                // final, which is what lets the anonymous class capture it.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    // The icon request matches the icon view set above: 266 px for
                                    // type 3 and 333 px for type 5 on a 1080 px screen.
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    // The background is requested at the full tile, 333 by 435.
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                // INVISIBLE keeps the unused tiles' space, so the single tile
                                // stays in its own column position.
                                ll_tow.setVisibility(View.INVISIBLE);
                                // Drops a listener that an earlier fill of this page view
                                // attached, so the hidden tile no longer holds a reference to
                                // older items.
                                ll_tow.setOnClickListener(null);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 2) {
                                // Two entries: the first two tiles are filled and the third is
                                // hidden.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    } else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                // The overlay of the second tile reads the URL of entry 1.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                // Shown again because this page view may have had it hidden by an
                                // earlier one-entry fill.
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 3) {
                                // Three entries fill every tile in order.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                // As for the second tile in the two-entry case, the overlay reads
                                // the URL of entry 1.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")) {
                                    SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }
                                }
                                if (mlistsp.get(2).menu_back_url.equals("")) {
                                    SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                }
                                // This branch fills all three tiles, so nothing is hidden. Tiles
                                // that an earlier page hid on a reused view are made visible
                                // again here.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_three.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A missing or non-array list_1 throws JSONException; the trace is
                            // printed and the page keeps its previous contents.
                            e.printStackTrace();
                        }
                    } else if (type == 4 || type == 6) {
                        // Four-tile pages for types 4 and 6, built like the three-tile pages but
                        // with four containers and the 56/39 height ratio.
                        final LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                        LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                        RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                        final ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                        final ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        final ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        final ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
                        FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                        final ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                        final ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                        final ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                        final ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);
                        final ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);
                        final TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                        final TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                        final TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                        final TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

                        // Each tile is (1080-100)/4 = 245 wide and 245*56/39 = 351 tall on a 1080
                        // px screen.
                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        indicateParamsone.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsone.height = ((getWindowsWidth() - 100) / 4 * 56 / 39);
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        // The background view takes its width from the three-column formula,
                        // (1080-80)/3 = 333, with height 333*56/39 = 478.
                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        // A square icon frame, 245 by 245.
                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);

                        // Type 4 insets the icon to 245*4/5 = 196 px; type 6 lets it fill the 245
                        // px frame.
                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing1.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing1.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }

                        // The overlay covers the square frame, 245 by 245.
                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing1_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        final LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamstow.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);


                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl2.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing2.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing2.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing2_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing1_1);


                        final LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsthree.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl3.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing3.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing3.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }

                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing3_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);


                        final LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                        indicateParamsfour.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsfour.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamsfour.setMargins(0, 0, 0, 0);
                        ll_four.setLayoutParams(indicateParamsfour);

                        final RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                        indicateParamsimgback4.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback4.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback4.setMargins(0, 0, 0, 0);
                        imgback4.setLayoutParams(indicateParamsimgback4);


                        final RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                        indicateParamsrl4.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl4.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl4.setMargins(0, 0, 0, 0);
                        ll_img4.setLayoutParams(indicateParamsrl4);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing4.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing4.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        }

                        final FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                        indicateParamsing4_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing4_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing4_1.setMargins(0, 0, 0, 0);
                        img4_1.setLayoutParams(indicateParamsing4_1);


                        // As for three-tile pages, a new list per fill, captured by this page's
                        // handlers.
                        List<MallFirstData> mlistsp = new ArrayList<>();
                        try {
                            List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                            // Up to four entries fill that many tiles; none, or more than four,
                            // leave the tiles as an earlier fill left them.
                            if (mlistsp.size() == 1) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    // The background is requested at 245 by 351, the tile size, on
                                    // a 1080 px screen.
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                // The three unused tiles keep their space but are hidden and lose
                                // any earlier listener.
                                ll_tow.setVisibility(View.INVISIBLE);
                                ll_tow.setOnClickListener(null);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                                ll_four.setVisibility(View.INVISIBLE);
                                ll_four.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 2) {
                                // Two entries fill the first two tiles; the last two are hidden.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                // The overlay of the second tile reads the URL of entry 1.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                                ll_four.setVisibility(View.INVISIBLE);
                                ll_four.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 3) {
                                // Three entries fill three tiles; only the fourth is hidden.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")) {
                                    SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }
                                }
                                if (mlistsp.get(2).menu_back_url.equals("")) {
                                    SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_three.setVisibility(View.VISIBLE);
                                ll_four.setVisibility(View.INVISIBLE);
                                ll_four.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 4) {
                                // Four entries fill every tile in order.
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")) {
                                    SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }
                                }
                                if (mlistsp.get(2).menu_back_url.equals("")) {
                                    SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                                ll_four.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(3),mlistsp.get(3).func_no,mlistsp.get(3).func_key,
                                                mlistsp.get(3).func_value,mlistsp.get(3).func_value_name,mlistsp.get(3).name,mlistsp.get(3).id);
                                    }
                                });
                                tv4.setText(mlistsp.get(3).name);
                                if (mlistsp.get(3).menu_icon_url.equals("")) {
                                    SetLocalImg(img4, mlistsp.get(3).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                    }
                                }
                                if (mlistsp.get(3).menu_back_url.equals("")) {
                                    SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);
                                // All four are made visible, undoing any hiding from an earlier
                                // partial fill of this page view.
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_three.setVisibility(View.VISIBLE);
                                ll_four.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        bannerview.setIndicatorGravity(6);
        // The auto-play delay comes from firstlist's first item: "0" or an empty string gives 5000
        // ms, and any other value is read as whole seconds, so "3" gives 3000 ms. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException during the bind.
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Indicators are hidden by giving them zero size for types 1, 3, 4, 5 and 6; types 0 and
        // 2, and any other value, get 40 by 40 dots.
        if(type ==1||type ==3||type ==4||type ==5||type ==6){
            bannerview.setIndicatorWH(0, 0);
        }else {
            bannerview.setIndicatorWH(40, 40);
        }
        // A single page does not rotate; two or more pages auto-play.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150.0F);
        // Data and start come after every setting. This whole method runs on each bind of the
        // banner row, so the banner is reconfigured and restarted each time the row is rebound.
        bannerview.setListData(mListForB, "");
        bannerview.start();
    }

    /**
     * The device's screen width in pixels.
     */
    private int getWindowsWidth() {
        // Full display width in pixels from the resources' DisplayMetrics; the banner code uses
        // this instead of the field w, so the two can differ.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Turns each map in contenthashMaps into a MallFirstData appended to list, reading the nested
     * arrays name_33, name_36, func_value_field, func_value and func_value_name from data at the
     * same index. Both inputs must come from the same JSON array so index i names the same entry
     * in each. Absent or null string keys become empty strings, except menu_icon_url and
     * menu_back_url, which keep MallFirstData's own default when the key is missing.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int second_spid) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // Every item gets the caller's second_spid as its viewType; AddViewbanner passes -1.
            bigItem.viewType = second_spid;
            // img records the item's index within the array: 0 for the first entry, 1 for the
            // second.
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null)
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            else
                bigItem.id = "";

            if (contenthashMaps.get(i).get("name") != null)
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            else
                bigItem.name = "";
            // The remote icon comes from the menu_icon_url_open key; the bind code treats an empty
            // menu_icon_url as a cue to use the bundled drawable named by menu_icon_label.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null)
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            if (contenthashMaps.get(i).get("menu_back_url_open") != null)
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();

            if (contenthashMaps.get(i).get("menu_icon_label") != null)
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            else
                bigItem.menu_icon_label = "";

            if (contenthashMaps.get(i).get("menu_back_label") != null)
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            else
                bigItem.menu_back_label = "";

            // The overlay URL defaults to an empty string, which SetNetwork still passes to Glide,
            // where it falls back to the error drawable.
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            // The nested arrays are read through org.json, whose isNull is true both for a missing
            // key and for an explicit JSON null, so either case yields an empty list or an empty
            // string.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray arr = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    // Label maps for type 41 rows, each read for label_title and label_colour.
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;
                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    // Picture maps for type 43 rows, each read for menu_icon_url_open.
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);

                }
                bigItem.name_36 = name_36;
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Stored as the array's JSON text rather than parsed into a list.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
                // Values are appended one at a time with getString, which turns numbers into their
                // text, so [1, 2] becomes "1" and "2".
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e){
                // A nested value of the wrong type throws JSONException and stops the remaining
                // nested fields for this entry; the trace is printed and the item is still added
                // with whatever was filled so far.
                e.printStackTrace();
            }

            // Items are appended in array order, so list grows by exactly contenthashMaps.size()
            // entries.
            list.add(bigItem);
        }
    }
    private void ItemOnClick(MallFirstData bigItem, String typeFuncNo, String typeFuncStr, List<String> typeFuncValue, List<String> typeFuncValueName, String nexts, String follows) {}

    /**
     * Replaces the rows through DiffUtil so only the rows that changed are animated or rebound.
     * The diff runs off the main thread in an AsyncTask, and the result is applied in
     * onPostExecute on the main thread.
     */
    public void replaceData(List<MallFirstData> mlist) {
        // Each diff starts from the list the previous pending update will install, or from the
        // current field list when none is pending.
        final List<MallFirstData> oldList = pendingList != null ? pendingList : list;
        // The copy is also what the diff thread reads, so the caller's later edits to mlist cannot
        // race with calculateDiff.
        final List<MallFirstData> newList = new ArrayList<>(mlist);
        // Recorded before the task starts, so a replaceData call made before this diff finishes
        // diffs against this list instead of the one on screen.
        pendingList = newList;
        // execute runs AsyncTasks one after another on the shared serial executor, so results
        // arrive in call order and each onPostExecute installs the list its diff was computed
        // against.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            //计算DiffResult
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // params[0] is newList, as passed to execute.
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // The diff runs on a background thread against the old list taken above and the
                // incoming list; the field is not replaced until onPostExecute, so the old
                // contents stay in place while the diff is computed.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList,listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // The field is swapped on the main thread just before dispatching, so the
                // adapter's data and the notified changes match when RecyclerView applies them. A
                // copy was taken, so later changes to mlist by the caller do not reach the adapter.
                list = newList;
                // Clears pendingList only when no later call has replaced it; otherwise the later
                // call's list stays as the base for any further diff.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // Dispatched after list is swapped, so the rows rebound by these notifications
                // read the new data.
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newList);
    }

    /**
     * Compares two snapshots of MallFirstData for DiffUtil. Identity is the viewType, plus the id
     * for types 1, 20, 21, 26, 27 and 41. Content equality is checked only for types 20, 21, 26
     * and 27, and a changed pair of those types or of type 41 gets a Bundle of the differing
     * fields.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas;
        private List<MallFirstData> mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //老数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty, so a first replaceData while list is still null reports
            // every new item as an insertion.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据集size
        @Override
        public int getNewListSize() {
            // Same null rule for the new list; replaceData always passes a copied, non-null list
            // here.
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //判断Item是否一样：viewType相同，部分类型还需id相同
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Example: old {viewType 21, id "7"} and new {viewType 21, id "8"} are different
            // items, so DiffUtil removes one and inserts the other; two type 3 items match
            // whatever their ids, so a changed type 3 row is rebound in place.
            boolean result = true;

            int oldItem = mOldDatas.get(oldItemPosition).viewType;
            int newItem = mNewDatas.get(newItemPosition).viewType;
            // A changed viewType always makes the pair different, so DiffUtil removes the old row
            // and inserts a new one with a holder of the new type.
            if (!(oldItem==newItem)) {
                result = false;
            }else {

                // For the banner type the id must also match; the id checks below apply the same
                // rule to types 21, 20, 26, 27 and 41.
                if (mNewDatas.get(newItemPosition).viewType==1) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==21) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==20) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==26) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==27) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==41) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

            }

            return result;
        }

        //用于判断Item的内容是否一样,这里我们判断的是Item的所以展示属性和内容是否一样
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Starts false, so every type without a block below, banners and menu types included,
            // counts as changed whenever it is matched, and DiffUtil rebinds it on each
            // replaceData.
            boolean result = false;

            // Type 21 is unchanged only when name_1, name_2, name_3, name_4, name_6, name_7 and
            // menu_icon_url all match, the fields case 21 binds.
            if (mNewDatas.get(newItemPosition).viewType==21) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }
            }

            // Type 20 compares name_1, name_7 and the icon URL, the fields case 20 binds.
            if (mNewDatas.get(newItemPosition).viewType==20) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_price = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_price = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_name.equals(newItemsp_name)
                        && oldItemsp_price.equals(newItemsp_price)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }

            }

            // Type 26 compares name_1, name_2, name_5, name_10, name_8, name_7 and the icon URL,
            // the fields case 26 binds.
            if (mNewDatas.get(newItemPosition).viewType==26) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_5;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_10;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_10;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_8;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_8;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }


            }


            // Type 27 compares the same fields as type 21 but with name_10 in place of name_7,
            // matching its bind.
            if (mNewDatas.get(newItemPosition).viewType==27) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_10;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_10;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }


            }

            // 此类型总是视为内容已变
            if (mNewDatas.get(newItemPosition).viewType==41) {
                result = false;
            }

            return result;
        }

        //供recyclerView刷新时，item局部刷新item属性
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs that areItemsTheSame matched and
            // areContentsTheSame reported as changed. The Bundle holds the new value of each
            // differing field under the field's name, so a type 20 item whose price name_7 went
            // from "5" to "6" yields a Bundle with name_7 = "6"; types without a block return an
            // empty Bundle.
            Bundle diffBundle = new Bundle();

            // Type 21 reports the icon URL and the six text fields it compares.
            if (mNewDatas.get(newItemPosition).viewType==21) {
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }

                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }

                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }

                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_3", newItemsp_name);
                }

                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_4", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_6", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_7", newItemsp_gg);
                }
            }



            // Type 20 reports the icon URL, name_1 and name_7.
            if (mNewDatas.get(newItemPosition).viewType==20) {

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_1", newItemsp_name);
                }
                String oldItemsp_price = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_price = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_price.equals(newItemsp_price)) {
                    diffBundle.putString("name_7", newItemsp_price);
                }
            }

            // Type 26 reports the icon URL and its six text fields.
            if (mNewDatas.get(newItemPosition).viewType==26) {
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_5;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_5", newItemsp_name);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_10;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_10", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_8;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_8", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_7", newItemsp_gg);
                }

            }


            // Type 27 reports the icon URL and its six text fields, with name_10 where type 21 has
            // name_7.
            if (mNewDatas.get(newItemPosition).viewType==27) {

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_3", newItemsp_name);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_4", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_6", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_10;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_10", newItemsp_gg);
                }

            }


            // For type 41 the Bundle carries changed texts and the icon URL, and always carries
            // the full name_33 label list under order_button, even when the labels did not change.
            if (mNewDatas.get(newItemPosition).viewType==41) {

                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemspec = mOldDatas.get(oldItemPosition).name_7;
                String newItemspec = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemspec.equals(newItemspec)) {
                    diffBundle.putString("name_7", newItemspec);
                }
                String oldItemcart_qty = mOldDatas.get(oldItemPosition).name_8;
                String newItemcart_qty = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemcart_qty.equals(newItemcart_qty)) {
                    diffBundle.putString("name_8", newItemcart_qty);
                }
                String oldItemprice = mOldDatas.get(oldItemPosition).name_10;
                String newItempirce = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemprice.equals(newItempirce)) {
                    diffBundle.putString("name_10", newItempirce);
                }
                String oldItemsku_name = mOldDatas.get(oldItemPosition).name_11;
                String newItemsku_name = mNewDatas.get(newItemPosition).name_11;
                if (!oldItemsku_name.equals(newItemsku_name)) {
                    diffBundle.putString("name_11", newItemsku_name);
                }
                String oldItemsku_yf_price = mOldDatas.get(oldItemPosition).name_31;
                String newItemsku_yf_price = mNewDatas.get(newItemPosition).name_31;
                if (!oldItemsku_yf_price.equals(newItemsku_yf_price)) {
                    diffBundle.putString("name_31", newItemsku_yf_price);
                }
                String oldItemprice_title = mOldDatas.get(oldItemPosition).name_32;
                String newItempirce_title = mNewDatas.get(newItemPosition).name_32;
                if (!oldItemprice_title.equals(newItempirce_title)) {
                    diffBundle.putString("name_32", newItempirce_title);
                }
                String oldItemlt_delivery_ype = mOldDatas.get(oldItemPosition).name_34;
                String newItemlt_delivery_ype = mNewDatas.get(newItemPosition).name_34;
                if (!oldItemlt_delivery_ype.equals(newItemlt_delivery_ype)) {
                    diffBundle.putString("name_34", newItemlt_delivery_ype);
                }
                String oldItemmeno = mOldDatas.get(oldItemPosition).name_35;
                String newItemmeno = mNewDatas.get(newItemPosition).name_35;
                if (!oldItemmeno.equals(newItemmeno)) {
                    diffBundle.putString("name_35", newItemmeno);
                }
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }

                // The cast needs the stored list to be Serializable; SetDataSecond's default for
                // an absent name_33 is an ArrayList, which is.
                List<HashMap> order_button = mNewDatas.get(newItemPosition).name_33;
                diffBundle.putSerializable("order_button",(Serializable) order_button);

            }





            // An empty Bundle still counts as a payload for the change notification.
            return diffBundle;
        }
    }
    //29
    class MyHolderTwentyNine extends BaseViewHolder {
        /**
         * ll is the tile that takes taps; imgback, ll_img, img1 and img2 are sized in the
         * constructor.
         */
        public LinearLayout ll;
        public TextView tv1;
        public TextView line;
        public ImageView img1;
        public ImageView img2;
        public ImageView imgtop;
        public FrameLayout ll_img;
        public ImageView imgback;

        /**
         * Sizes the tile once, at creation, from w, reduce and num; only the constructors set
         * those fields, so every holder of this type gets the same size.
         */
        public MyHolderTwentyNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            line = (TextView) itemView.findViewById(R.id.line);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            imgtop = (ImageView) itemView.findViewById(R.id.imgtop);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);

            // Background box: with w=1080, reduce=40 and num=3 it is 346 wide and 346*72/55 = 452
            // tall; num=4 gives 260 by 373; any other num keeps the layout's height.
            RelativeLayout.LayoutParams indicateParams0 = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
            indicateParams0.width = (w - reduce) / num;
            if (num == 3) {
                indicateParams0.height = (w - reduce) / num * 72 / 55;
            } else if (num == 4) {
                indicateParams0.height = (w - reduce) / num * 56 / 39;
            }
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);

            // The tile container gets the same box, so the background fills it exactly.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            if (num == 3) {
                indicateParams.height = (w - reduce) / num * 72 / 55;
            } else if (num == 4) {
                indicateParams.height = (w - reduce) / num * 56 / 39;
            }
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);

            // A square icon frame one column wide, 346 px for three columns in the example.
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams2);

            // The overlay and the icon both fill the square frame.
            FrameLayout.LayoutParams indicateParams4 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams4.width = (w - reduce) / num;
            indicateParams4.height = (w - reduce) / num;
            indicateParams4.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams4);

            FrameLayout.LayoutParams indicateParams3 = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams3.width = (w - reduce) / num;
            indicateParams3.height = (w - reduce) / num;
            indicateParams3.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams3);


            // A tap anywhere on the tile reports this holder's current adapter position.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When ButtonUtils reports a fast repeat for this view id, the tap is dropped.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略

                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //27
    class MyHolderTwentySeven extends BaseViewHolder {
        public ImageView img;
        public ImageView img2;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public LinearLayout ll;
        public TextView tvline;

        /**
         * Only finds views; this row's sizes come from its layout, and the bind requests images at
         * fixed 360 px sizes.
         */
        public MyHolderTwentySeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tvline = (TextView) itemView.findViewById(R.id.tvline);


            // Taps on the row container are reported, after the same fast-repeat check as the
            // other holders.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //26
    class MyHolderTwentySix extends BaseViewHolder {
        /**
         * A round logo view, filled by case 26.
         */
        public CircleImageView img;
        public ImageView img2;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public LinearLayout ll;
        public TextView tvline;

        /**
         * Only finds views; no sizes are set in code for this row type.
         */
        public MyHolderTwentySix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tvline = (TextView) itemView.findViewById(R.id.tvline);


            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //24
    class MyHolderTwentyFour extends BaseViewHolder {

        public ImageView img;

        /**
         * Sets the image box once from w and reduce, independent of num.
         */
        public MyHolderTwentyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            // The image is (w-reduce) wide and 3/7 as tall: 1040 by 445 for w=1080 and reduce=40,
            // the box case 24 requests.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = (w - reduce);
            indicateParams.height = (w - reduce) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);

            // The image itself takes taps, since this row has no container view.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //23
    class MyHolderTwentyThree extends BaseViewHolder {

        public ImageView img;

        public MyHolderTwentyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);

            // (w-reduce) wide and 4/15 as tall: 1040 by 277 for w=1080 and reduce=40, matching
            // case 23's request.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = (w - reduce);
            indicateParams.height = (w - reduce) * 4 / 15;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //41
    class MyHolderFortyOne extends BaseViewHolder {
        /**
         * ll takes taps; llone and lltow are the two alternative rows chosen by name_7, name_10
         * and reduce; ll_btnbj_tv holds the four label views.
         */
        public LinearLayout ll;
        public LinearLayout llone;
        public LinearLayout lltow;
        public ImageView img;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv;
        public LinearLayout ll_tv4;
        public LinearLayout ll_tv4num;
        public TextView tv4num;

        public LinearLayout ll_btnbj_tv;
        public TextView btnbj_tv1;
        public TextView btnbj_tv2;
        public TextView btnbj_tv3;
        public TextView btnbj_tv4;

        /**
         * No sizes are set here; every visibility in this row is decided at bind time.
         */
        public MyHolderFortyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            llone = (LinearLayout) itemView.findViewById(R.id.llone);
            lltow = (LinearLayout) itemView.findViewById(R.id.lltow);

            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_tv4 = (LinearLayout) itemView.findViewById(R.id.ll_tv4);
            ll_tv4num = (LinearLayout) itemView.findViewById(R.id.ll_tv4num);
            tv4num = (TextView) itemView.findViewById(R.id.tv4num);

            ll_btnbj_tv = (LinearLayout) itemView.findViewById(R.id.ll_btnbj_tv);
            btnbj_tv1 = (TextView) itemView.findViewById(R.id.btnbj_tv1);
            btnbj_tv2 = (TextView) itemView.findViewById(R.id.btnbj_tv2);
            btnbj_tv3 = (TextView) itemView.findViewById(R.id.btnbj_tv3);
            btnbj_tv4 = (TextView) itemView.findViewById(R.id.btnbj_tv4);

            // Taps on the whole row are reported after the fast-repeat check.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //43
    class MyHolderFortyThree extends BaseViewHolder {
        /**
         * Round company logo; it is private, but the outer class can still reach it when binding.
         */
        private CircleImageView img;
        public TextView tv1;
        public TextView tv2;
        public LinearLayout ll_one;
        public LinearLayout ll_img;
        public ImageView img1, img2, img3;

        public MyHolderFortyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);

            // The three picture views are (w-140)/3 square: 940/3 = 313 px for w=1080.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w - 140) / 3;
            indicateParams.height = (w - 140) / 3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - 140) / 3;
            indicateParams2.height = (w - 140) / 3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) img3.getLayoutParams();
            indicateParams3.width = (w - 140) / 3;
            indicateParams3.height = (w - 140) / 3;
            indicateParams3.setMargins(0, 0, 0, 0);
            img3.setLayoutParams(indicateParams3);

            // Only ll_one takes taps; the pictures have no listener of their own.
            ll_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


    class MyHolderEleven extends BaseViewHolder {
        public TextView line,tv1;
        public ImageView imgtop,imgback,img1,img2;
        public LinearLayout ll;
        public FrameLayout ll_img;
        /**
         * Sizes one column tile from w, reduce and num once, at creation.
         */
        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            line=(TextView)itemView.findViewById(R.id.line);
            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);
            imgtop=(ImageView)itemView.findViewById(R.id.imgtop);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);

            // Background box as in MyHolderTwentyNine: 346 by 452 for three columns and 260 by 373
            // for four, with w=1080 and reduce=40.
            RelativeLayout.LayoutParams indicateParams0 = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
            indicateParams0.width = (w-reduce) / num;
            if(num==3){
                indicateParams0.height = (w-reduce) / num*72/55;
            }else if(num==4){
                indicateParams0.height = (w-reduce) / num*56/39;
            }
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);

            // The tile container gets the same box as the background.
            LinearLayout.LayoutParams indicateParams1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams1.width = (w-reduce) / num;
            if(num==3){
                indicateParams1.height = (w-reduce) / num*72/55;
            }else if(num==4){
                indicateParams1.height = (w-reduce) / num*56/39;
            }
            indicateParams1.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams1);

            // A square frame one column wide.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w-reduce) / num;
            indicateParams.height = (w-reduce) / num;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);

            // The overlay fills the square frame.
            FrameLayout.LayoutParams indicateParams3 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams3.width = (w-reduce) / num;
            indicateParams3.height = (w-reduce) / num;
            indicateParams3.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams3);

            // The icon is inset to 4/5 of a column, 276 px for three columns, and case 11 requests
            // it at the same size.
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w-reduce) / num*4/5;
            indicateParams2.height = (w-reduce) / num*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // return only ends the handler, so a tap judged a fast repeat is ignored.
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                       if(onItemClickListener!=null){
                           onItemClickListener.onItemClick(getAdapterPosition());
                       }
                    }
                }
            });
        }
    }
    class MyHolderTen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            // Both images are one column wide and 3/5 as tall, dividing first: with w=1080,
            // reduce=32 and num=4 the column is 262, and 262/5*3 = 156, one less than 262*3/5 =
            // 157.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w-reduce) / num;
            indicateParams.height = (w-reduce) / num/5*3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / num;
            indicateParams2.height = (w-reduce) / num/5*3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            // Taps on img1 are reported after the fast-repeat check.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    class MyHolderSeventeen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            // Same one-column, 3/5-height box as MyHolderTen: 260 by 156 for w=1080, reduce=40,
            // num=4.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w-reduce) / num;
            indicateParams.height = (w-reduce) / num/5*3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / num;
            indicateParams2.height = (w-reduce) / num/5*3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            // Taps on img1 are reported after the fast-repeat check.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    class MyHolderEighteen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderEighteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            // Both images are a full (w-reduce) square, 1040 px for w=1080 and reduce=40.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = w-reduce;
            indicateParams.height = w-reduce;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = w-reduce;
            indicateParams2.height = w-reduce;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            // Taps on img1 are reported after the fast-repeat check.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    class MyHolderTwenty extends BaseViewHolder {
        public TextView  tv1,tv2;
        public ImageView img1,img2;
        public FrameLayout ll_img;
        public LinearLayout ll;
        public MyHolderTwenty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);

            // Half of (w-reduce): 520 px square for w=1080 and reduce=40.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w-reduce) / 2;
            indicateParams.height = (w-reduce) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / 2;
            indicateParams2.height = (w-reduce) / 2;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            // The frame gets the same half-width square as both images.
            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams3.width = (w-reduce) / 2;
            indicateParams3.height = (w-reduce) / 2;
            indicateParams3.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams3);

            // ll is looked up after the sizing, since only the click handler needs it.
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
    class MyHolderTwentyOne extends BaseViewHolder {
        public TextView  tv1,tv2,tv3,tv4,tv5,tv6,tv7,tvline;
        public ImageView img,img2;
        public LinearLayout ll;
        /**
         * Only finds views; this row's sizes come from its layout, and the bind requests images at
         * a fixed 360 px.
         */
        public MyHolderTwentyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img=(ImageView)itemView.findViewById(R.id.img);
            img2=(ImageView)itemView.findViewById(R.id.img2);


            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            tv3=(TextView)itemView.findViewById(R.id.tv3);
            tv4=(TextView)itemView.findViewById(R.id.tv4);
            tv5=(TextView)itemView.findViewById(R.id.tv5);
            tv6=(TextView)itemView.findViewById(R.id.tv6);
            tv7=(TextView)itemView.findViewById(R.id.tv7);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            tvline=(TextView)itemView.findViewById(R.id.tvline);

            // Taps on the row container are reported after the fast-repeat check.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //导航9点
    class MyHolderZEO extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img1;

        /**
         * Sizes the icon from the full width w, without reduce.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            // The icon is half a column wide: 1080/4/2 = 135 px with num=4.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = w / num / 2;
            indicateParams.height = w / num / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negated check has the same effect as the if-else form in other holders:
                    // only taps that are not fast repeats reach the listener.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //图1点
    class MyHolderTow extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1;

        /**
         * Only a text and a tap target; no sizes are set in code.
         */
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            ll = itemView.findViewById(R.id.ll);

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

    //图1点必用点底部
    class MyHolderThree extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public ImageView img2;
        public TextView tv1;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Icon and overlay are both w/num/2 square: 108 px for w=1080 and num=5, matching the
            // case 3 request.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = w / num / 2;
            indicateParams.height = w / num / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = w / num / 2;
            indicateParams2.height = w / num / 2;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            // ll is the tap target for the whole cell.
            ll = itemView.findViewById(R.id.ll);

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

    //3行一个商品
    class MyHolderFour extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;

        /**
         * Only finds two texts; it sets no sizes and no click handler.
         */
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }

    //图2点向下
    class MyHolderFive extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public ImageView img2;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Both images one column wide and 3/5 as tall: 260 by 156 for w=1080, reduce=40,
            // num=4, the box case 5 requests.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            indicateParams.height = (w - reduce) / num / 5 * 3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num / 5 * 3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);
            // Taps on img1 are reported after the fast-repeat check.
            img1.setOnClickListener(new View.OnClickListener() {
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
     * 产品组件
     */
    class MyHolderSeven extends BaseViewHolder {
        public FrameLayout fl;
        public ImageView img1;
        public ImageView img2;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            fl = itemView.findViewById(R.id.fl);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // The frame is (w-100)/num square: 980/4 = 245 px for w=1080 and num=4; reduce is not
            // used.
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) fl.getLayoutParams();
            indicateParams2.width = (w - 100) / num;
            indicateParams2.height = (w - 100) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            fl.setLayoutParams(indicateParams2);
            // This handler calls the listener without the fast-repeat check, so each tap is
            // reported.
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    class MyHolderTwelve extends BaseViewHolder {
        public FrameLayout fl;
        public ImageView img1;
        public ImageView img2;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            fl = itemView.findViewById(R.id.fl);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Same (w-100)/num square frame as MyHolderSeven, 245 px for w=1080 and num=4.
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) fl.getLayoutParams();
            indicateParams2.width = (w - 100) / num;
            indicateParams2.height = (w - 100) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            fl.setLayoutParams(indicateParams2);
            // As in MyHolderSeven, taps reach the listener without the fast-repeat check.
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    //图2
    class MyHolderEight extends BaseViewHolder {
        public LinearLayout ll;
        public RelativeLayout ll_img;
        public ImageView img1;
        public ImageView imgback;
        public ImageView img2;
        public ImageView imgtop;
        public TextView tv1;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            imgtop=itemView.findViewById(R.id.imgtop);
            ll_img=itemView.findViewById(R.id.ll_img);
            imgback=itemView.findViewById(R.id.imgback);
            img2 = itemView.findViewById(R.id.img2);
            // Background and overlay are 7/24 of (w-reduce) wide and 11/8 as tall:
            // ((1040/24)*7)*11/8 = 301*11/8 = 413 for w=1080 and reduce=40.
            FrameLayout.LayoutParams indicateParams0 = (FrameLayout.LayoutParams) imgback.getLayoutParams();
            indicateParams0.width = (w - reduce) / 24 * 7;
            indicateParams0.height = (w - reduce) / 24 * 7 * 11 / 8;
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);
            FrameLayout.LayoutParams indicateParams01 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams01.width = (w - reduce) / 24 * 7;
            indicateParams01.height =(w - reduce) / 24 * 7 * 11 / 8;
            indicateParams01.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams01);
            // The tile container gets the same 301 by 413 box.
            LinearLayout.LayoutParams indicateParams1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams1.width = (w - reduce) / 24 * 7;
            indicateParams1.height = (w - reduce) / 24 * 7 * 11 / 8;
            indicateParams1.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams1);
            // A square icon frame, 301 px.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w - reduce) / 24 * 7;
            indicateParams.height = (w - reduce) / 24 * 7 ;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            // The icon is 4/5 of the frame, 240 px, matching case 8's icon request.
            RelativeLayout.LayoutParams indicateParams2 = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w - reduce) / 24 * 7*4/5;
            indicateParams2.height =   (w - reduce) / 24 * 7*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            // Taps on the tile are reported after the fast-repeat check.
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

    //图一点
    class MyHolderNine extends BaseViewHolder {
        public ImageView img1;
        public ImageView img2;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2=itemView.findViewById(R.id.img2);
            // Both images one column wide and 3/5 as tall, the same box case 9 requests.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            indicateParams.height = (w - reduce) / num / 5 * 3;
            indicateParams.setMargins(0,  0,  0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num / 5 * 3;
            indicateParams2.setMargins(0,  0,  0, 0);
            img2.setLayoutParams(indicateParams2);

            // Taps on img1 are reported after the fast-repeat check.
            img1.setOnClickListener(new View.OnClickListener() {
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
    }}
