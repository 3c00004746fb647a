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

/**
 * 商城布局委托适配器
 *
 */

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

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
    private OnItemClickListener onItemClickListener;
    public Context context;
    private LayoutHelper helper;
    /**
     * Forwards list-diff events straight to the adapter's notify methods, so positions must
     * already be relative to this adapter's own list. It is not offset for other adapters in the
     * DelegateAdapter.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position
                    + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position
                    + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition
                    + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position
                    + "  count: " + count);
        }
    };

    private LayoutInflater inflater;
    List<MallFirstData> firstlist;
    List<MallFirstData> list;
    List<BannerBean1> ListForB;

    JSONArray mjlist;
    int num, reduce, w;

    /**
     * This constructor leaves helper, list and the other data fields null. onCreateLayoutHelper
     * then returns null, and getItemViewType throws until setData supplies a list.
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
     * Stores the lists and the JSONArray by reference. Changes the caller makes to them later show
     * up here without any notify call.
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
     * Only swaps the reference. The caller must notify the adapter afterwards, or RecyclerView
     * keeps using the old item count and positions.
     */
    public void setData(List<MallFirstData> mList) {
        this.list = mList;
    }

    RequestOptions options;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    @Override
    public DelegateRecyclerAdapter.BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // This stays null for any viewType without a case. It cannot happen for types produced by
        // getItemViewType, but RecyclerView rejects a null holder, so every constant returned
        // there needs a case here.
        DelegateRecyclerAdapter.BaseViewHolder viewHolder = null;
        switch (viewType) {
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

            // Seventeen, Eighteen and Nine all inflate mobanadapter9, and Ten inflates
            // mobanadapter5 like Five. Changing one of these shared layouts affects every type
            // that uses it.
            case TYPE_Seventeen:
                viewHolder = new DelegateRecyclerAdapter.MyHolderSeventeen(inflater.inflate(R.layout.mobanadapter9, parent,
                        false));
                break;
            // TwentyFour and TwentyThree share mobanadapter23.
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
            case TYPE_Ten:
                viewHolder = new DelegateRecyclerAdapter.MyHolderTen(inflater.inflate(R.layout.mobanadapter5, parent,
                        false));
                break;
            case TYPE_Eleven:
                viewHolder = new DelegateRecyclerAdapter.MyHolderEleven(inflater.inflate(R.layout.mobanadapter11, parent,
                        false));
                break;
            // TYPE_Thirteen reuses the Eleven holder and layout, so rows of type 11 and 13 are
            // inflated identically. They are still separate view types and are not recycled into
            // each other.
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
            // TYPE_TwentyNine inflates the same layout as Eleven but wraps it in its own holder
            // class.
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
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads from list, not firstlist. It throws if list is null, which it always is when the
        // five-argument constructor was used and setData has not been called.
        MallFirstData moreTypeBean = list.get(position);
        // Maps each row's viewType to a holder type. Every code listed here maps to the constant
        // with the same number. Any other code, including 1, falls through to TYPE_One, so a row
        // type added here without a matching case in onCreateViewHolder gets the banner layout
        // rather than a null holder.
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
     * Common base so one adapter can hold holders for every row type. It adds nothing beyond
     * RecyclerView.ViewHolder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    //广告栏
    class MyHolderOne extends BaseViewHolder {
        public ImageView img1;

        public BannerView2 bannerView2;
        public LinearLayout ll;

        /**
         * Scales the inflated views for the screen before looking up the banner. img1 and ll are
         * never assigned here and stay null.
         */
        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerView2 = itemView.findViewById(R.id.bannerview);
        }
    }

}
