/*
 * Shows a list of SPListData2 items in a RecyclerView, using one of four row layouts picked from
 * each item's viewType. Full binds fill every view of a row from list. Partial binds read the
 * Bundle payload that DiffCallBack.getChangePayload builds. replaceData copies the new list and
 * diffs it against the shown one on a background AsyncTask. On the main thread it then swaps list
 * and sends the diff through listUpdateCallback to the notify methods. Row taps report the adapter
 * position to one of two listeners, which must be set with SetOnItemClickListener or
 * SetOnItemCheckBoxClickListener.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品模块
 */
public class ProductSettingsAdapter extends RecyclerView.Adapter<ProductSettingsAdapter.BaseViewHolder> {

    /**
     * The data being shown, indexed by adapter position by getItemViewType, the binds and
     * getItemCount; setData replaces it at once, replaceData only on the main thread just before
     * dispatching its diff.
     */
    List<SPListData2> list;
    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the options of the last image
     * request.
     */
    RequestOptions options;
    Context context;
    private LayoutInflater inflater;
    /**
     * These values match SPListData2.viewType and also serve as the RecyclerView view types; any
     * other viewType, such as 3, is shown with the TYPE_Four layout.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    private ProductSettingsAdapter.OnItemClickListener onItemClickListener;
    private ProductSettingsAdapter.OnItemCheckBoxClickListener onItemCheckBoxClickListener;
    /**
     * Base width for TYPE_One images, whose side is (white - 45) / 2 with integer division, e.g.
     * 720 gives 675 / 2 = 337.
     */
    int white;
    /** Copy of the newest list passed to replaceData whose diff has not been dispatched yet. */
    private List<SPListData2> pendingList;


    public ProductSettingsAdapter(Context context, int mwhite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.white = mwhite;
    }

    /**
     * Keeps the caller's list by reference, not as a copy, and does not notify, so the
     * RecyclerView shows the new list only after the caller notifies it.
     */
    public void setData(List<SPListData2> mList) {
        this.list = mList;
    }

    /**
     * viewType always comes from getItemViewType, which returns only 0, 1, 2 or 4, so each case
     * has a layout; any other value would return a null holder.
     */
    public ProductSettingsAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductSettingsAdapter.BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new ProductSettingsAdapter.MyHolderZEO(inflater.inflate(R.layout.splistadapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new ProductSettingsAdapter.MyHolderONE(inflater.inflate(R.layout.splistadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new ProductSettingsAdapter.MyHolderTow(inflater.inflate(R.layout.productsettingsadapteritem2, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new ProductSettingsAdapter.MyHolderFour(inflater.inflate(R.layout.productsettingsadapteritem4, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_One;
        SPListData2 moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == TYPE_Tow) {
            type = TYPE_Tow;
        } else {
            // any other view type is shown as TYPE_Four
            type = TYPE_Four;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payloads are empty for a normal bind and hold a Bundle when listUpdateCallback.onChanged
        // passed one from the diff.
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; each payload this adapter produces is a Bundle from
            // getChangePayload.
            Bundle bundle = (Bundle) payloads.get(0);

            // TYPE_Zeo and TYPE_One are fully rebound on a payload, since getChangePayload puts
            // only zeochoice or onechoice into the Bundle for them.
            if (getItemViewType(position) == TYPE_Zeo) {

                onBindViewHolder(holder, position);

            } else if (getItemViewType(position) == TYPE_One) {

                onBindViewHolder(holder, position);

            } else if (getItemViewType(position) == TYPE_Tow) {

                MyHolderTow viewHolder = (MyHolderTow) holder;
                // A key that is absent gives null and leaves its view as it was; sp_name and
                // picture_3 are present only when they changed.
                String choice = bundle.getString("choose");
                String sp_name = bundle.getString("sp_name");
                String picture_3 = bundle.getString("picture_3");
                if (choice != null) {
                    // "0" unchecks the box and any other value, such as "1", checks it.
                    if (choice.equals("0")) {
                        viewHolder.checkBox.setChecked(false);
                    } else {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (sp_name != null) {
                    viewHolder.tv1.setText(sp_name);
                }
                if (picture_3 != null) {
                    // Uses the same 60 by 60 size as the full bind, so both binds request the
                    // image the same way.
                    SetNetwork(R.drawable.scimg1, 60, 60, picture_3, viewHolder.img);
                }

            } else if (getItemViewType(position) == TYPE_Four) {

                MyHolderFour viewHolder = (MyHolderFour) holder;
                String foursp_name = bundle.getString("foursp_name");
                if (foursp_name != null) {
                    viewHolder.tv1.setText(foursp_name);
                }
            }
        }
    }


    /**
     * Sets every bound view from list.get(position), so a recycled holder keeps nothing from the
     * row it showed before.
     */
    public void onBindViewHolder(ProductSettingsAdapter.BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_no);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).sp_pzwh);
                ((MyHolderZEO) holder).tv3.setText(list.get(position).sp_name);
                ((MyHolderZEO) holder).tv4.setText(list.get(position).manufactor);
                ((MyHolderZEO) holder).tv5.setText(list.get(position).sp_unit);
                ((MyHolderZEO) holder).tv6.setText(list.get(position).sp_gg);
                ((MyHolderZEO) holder).commonname.setText(list.get(position).sp_tymc);
                break;
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).sp_name);
                // Odd positions hide tvline and even ones show it, e.g. 0, 2 and 4 show it and 1
                // and 3 do not; both branches set it because holders are recycled.
                if(position%2 != 0){
                    ((MyHolderONE) holder).tvline.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tvline.setVisibility(View.VISIBLE);
                }
                // Matches the size MyHolderONE gives the ImageView; if white is 46 or less, (white
                // - 45) / 2 is 0 or below (46 gives 1 / 2 = 0), and SetNetwork loads without a
                // size override.
                SetNetwork(R.drawable.scimg1, (white - 45) / 2, (white - 45) / 2, list.get(position).picture_3, ((MyHolderONE) holder).img);
                break;
            case TYPE_Tow:
                // Both states are set explicitly so a recycled holder does not keep the previous
                // row's check mark.
                if (list.get(position).choose == true) {
                    ((MyHolderTow) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderTow) holder).checkBox.setChecked(false);
                }
                ((MyHolderTow) holder).tv1.setText(list.get(position).sp_name);
                SetNetwork(R.drawable.scimg1, 60, 60, list.get(position).picture_3, ((MyHolderTow) holder).img);
                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).sp_name);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // list must be set by setData or by a finished replaceData before the RecyclerView asks; a
        // null list throws NullPointerException here.
        return list.size();
    }

    public void SetOnItemClickListener(ProductSettingsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void SetOnItemCheckBoxClickListener(ProductSettingsAdapter.OnItemCheckBoxClickListener onItemClickListener) {
        this.onItemCheckBoxClickListener = onItemClickListener;
    }

    /**
     * Both branches show placeholder while loading and on error, and skip Glide's memory cache.
     * With a positive overrideh the image is resized to overridew by overrideh and the resized
     * resource is cached on disk; otherwise it is loaded at its natural fit without disk caching.
     * Only overrideh is tested.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        if (overrideh > 0) {
            options = new RequestOptions().placeholder(placeholder).override(overridew, overrideh).dontAnimate().fitCenter().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions().placeholder(placeholder).fitCenter().dontAnimate().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }

    /**
     * Common base so onCreateViewHolder can return any of the four holders; the binds cast back by
     * view type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    class MyHolderZEO extends ProductSettingsAdapter.BaseViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView commonname;
        public LinearLayout ll_tv4;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            commonname = (TextView) itemView.findViewById(R.id.commonname);
            ll_tv4 = (LinearLayout) itemView.findViewById(R.id.ll_tv4);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(R.id.ll)) {//点击过快
                        return;
                    }
                    if(null != onItemClickListener){
                        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the holder
                        // is being removed, and that value is passed on unchanged.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    class MyHolderONE extends ProductSettingsAdapter.BaseViewHolder {

        public TextView tv1;
        public TextView tvline;
        public LinearLayout ll;
        public ImageView img;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv);
            tvline = (TextView) itemView.findViewById(R.id.tvline);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img1);
            // The cast needs img's parent in splistadapteritem1 to be a LinearLayout, otherwise it
            // throws ClassCastException; the square size matches the override used in the bind,
            // e.g. 337 for white = 720.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = (white - 45) / 2;
            indicateParams.height = (white - 45) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(R.id.ll)) {//点击过快
                        return;
                    }
                    if(null != onItemClickListener){
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }


    class MyHolderTow extends ProductSettingsAdapter.BaseViewHolder {

        public TextView tv1;
        public LinearLayout ll;
        public LinearLayout ll_checkbox;
        public CheckBox checkBox;
        public ImageView img;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.r1);
            ll_checkbox = (LinearLayout) itemView.findViewById(R.id.ll_checkbox);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            img = (ImageView) itemView.findViewById(R.id.img1);

            // A row tap and a tap on the checkbox area go to separate listeners; neither changes
            // choose or the CheckBox here, and the box follows the data on the next bind, e.g.
            // through the "choose" payload of replaceData.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(R.id.r1)) {//点击过快
                        return;
                    }
                    if(null != onItemClickListener){
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            ll_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(R.id.ll_checkbox)) {//点击过快
                        return;
                    }
                    if(null != onItemCheckBoxClickListener){
                        // Receives the same adapter position as the row listener, including -1
                        // while the holder is being removed.
                        onItemCheckBoxClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }


    class MyHolderFour extends ProductSettingsAdapter.BaseViewHolder {

        public TextView tv1;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            // Only the name is shown; the layout uses R.id.tv for it, like MyHolderONE.
            tv1 = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Called with the tapped row's adapter position from the ZEO, ONE and Tow row layouts.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Separate listener, used only by the checkbox area of TYPE_Tow rows.
     */
    public interface OnItemCheckBoxClickListener {
        void onItemClick(int position);
    }


    /**
     * Computes the diff between the current list and mlist on a background thread, then applies it
     * on the main thread. list is replaced with a copy of mlist only in onPostExecute, just before
     * dispatch, so binds in between still see the old list. Calls that overlap diff against the
     * list passed to the previous call.
     */
    public void replaceData(final List<SPListData2> mlist) {
        // Example: call A, then call B before A has finished; B diffs against A's copy rather than
        // list, so each diff starts from what the screen will show once the earlier diff is
        // applied. If nothing was set yet, oldList is null.
        final List<SPListData2> oldList = pendingList != null ? pendingList : (list != null ? new ArrayList<SPListData2>(list) : null);
        // Copied so that later changes to mlist by the caller do not reach the diff or the shown
        // list; the copies are shallow, so an item changed in place looks the same in both lists
        // and is not reported.
        final List<SPListData2> newList = new ArrayList<SPListData2>(mlist);
        pendingList = newList;

        android.os.AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new android.os.AsyncTask<Object, Void, DiffUtil.DiffResult>() {


            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<SPListData2> listInfos = (List<SPListData2>) params[0];
                // params[0] is newList; with detectMoves set to true, reordered items come through
                // as onMoved rather than as a removal plus an insertion.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }


            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // Set before dispatch so that binds triggered by the notify calls read positions
                // from the new list.
                list = newList;
                // Cleared only if no later call has replaced pendingList; otherwise a third call
                // made before the later one finishes would diff against this older list.
                if (pendingList == newList) {
                    pendingList = null;
                }
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // AsyncTask.execute runs on the shared serial executor, so overlapping calls are diffed
        // and applied in call order.
        asyncTask.execute(newList);
    }

    /**
     * Compares two list snapshots for DiffUtil; a null list counts as size 0.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<SPListData2> mOldDatas, mNewDatas;

        DiffCallBack(List<SPListData2> mOldDatas, List<SPListData2> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //老数据集size
        @Override
        public int getOldListSize() {
            // A null old list, as on the first replaceData with no list yet, makes every new item
            // an insertion.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据集size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //新旧数据对比 判断是否为同一个Item
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            boolean result = true;
            // Items with different viewType never match; otherwise TYPE_Four compares erp_spid and
            // the other types compare id, and the old value must not be null because equals is
            // called on it. Another viewType, such as 3, skips every branch and stays true.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                result = false;
            } else {
                if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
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
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {
                    String oldItem = mOldDatas.get(oldItemPosition).erp_spid;
                    String newItem = mNewDatas.get(newItemPosition).erp_spid;
                    result = oldItem.equals(newItem);
                }
            }
            return result;

        }

        //areItemsTheSame 为true才进入 判断内容是否一样 判断刷新方式
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Example: a TYPE_Zeo item with the same id whose choose goes from true to false gives
            // false and so gets a payload. TYPE_Tow always gives false, so each matching row gets
            // a payload bind. TYPE_One and other viewTypes reach no branch and also give false.
            boolean result = false;
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;
                result = oldItemchoice == newItemchoice;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;
                result = oldItemchoice == newItemchoice;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                result = false;

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {
                // The old sp_name must not be null because equals is called on it.
                String mOldsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String mNewsp_name = mNewDatas.get(newItemPosition).sp_name;
                result = mOldsp_name.equals(mNewsp_name);
            }

            return result;
        }

        //可选实现 返回payload 属于哪些元素变化
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs that match by areItemsTheSame but not by
            // areContentsTheSame; the Bundle becomes the onChanged payload.
            Bundle diffBundle = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {

                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;

                if (mNewDataschoice) {
                    diffBundle.putString("zeochoice", "1");
                } else {
                    diffBundle.putString("zeochoice", "0");
                }


            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                if (mNewDataschoice) {
                    diffBundle.putString("onechoice", "1");
                } else {
                    diffBundle.putString("onechoice", "0");
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                // For TYPE_Tow, "choose" is always written, even when unchanged, so the checkbox
                // is resynced on every payload bind.
                if (mNewDataschoice) {
                    diffBundle.putString("choose", "1");
                } else {
                    diffBundle.putString("choose", "0");
                }

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                // sp_name and picture_3 are compared null-safely.
                if (!TextUtils.equals(oldItemsp_name, newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                if (!TextUtils.equals(oldItempicture_3, newItempicture_3)) {
                    diffBundle.putString("picture_3", newItempicture_3);
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Four) {


                // areContentsTheSame has already found the names different, so in practice
                // foursp_name is always written here.
                String mOldsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String mNewsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!mOldsp_name.equals(mNewsp_name)) {
                    diffBundle.putString("foursp_name", mNewsp_name);
                }
            }


            return diffBundle;
        }

    }


    /**
     * Passes each diff operation to the matching notify method so the RecyclerView animates it;
     * the payload given to onChanged reaches the three-argument onBindViewHolder.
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
            // Only produced because calculateDiff runs with detectMoves set to true.
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // payload is the Bundle from getChangePayload for these rows.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };

}
