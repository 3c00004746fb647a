/*
 * Drives a multi-type list whose rows are chosen by each item's viewType: six holder classes, one
 * per layout, bind a name, a title, a fallback text or an icon loaded through Glide. Rows report
 * taps through OnItemNextClickListener with their current adapter position. The list is filled
 * either directly with setData or with replaceData, which diffs the old and new lists on a
 * background AsyncTask using DiffCallBack, then swaps list and sends the result through
 * listUpdateCallback into the adapter's notify methods. DiffCallBack always reports changed
 * contents with a Bundle payload, so matched rows come back through the three-argument
 * onBindViewHolder and are fully rebound.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.BaseViewHolder> {

    Context context;
    List<Tab1RecyclerViewData> list;
    private LayoutInflater inflater;
    /**
     * Reassigned by every SetNetwork call, so it only ever holds the options of the most recent
     * image request.
     */
    RequestOptions options;
    //数据类型
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    int w;

    public ResumeAdapter(Context context,int mwhite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        w=mwhite;
    }

    /**
     * Replaces list without notifying and without touching pendingList, so a replaceData task
     * still running will later overwrite list with its own new list.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for an unknown view type, but getItemViewType only returns the six
        // constants below.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.resumeadapteritem0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.resumeadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.resumeadapteritem2, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.resumeadapteritem3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.resumeadapteritem4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.resumeadapteritem5, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        // The starting value of 1 is always overwritten by the if-chain that follows.
        int type = 1;

        if (moreTypeBean.viewType == 0) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == 2) {
            type = TYPE_Tow;
        } else if (moreTypeBean.viewType == 3) {
            type = TYPE_Three;
        } else if (moreTypeBean.viewType == 5) {
            type = TYPE_Five;
        } else {
            // Any viewType other than 0, 1, 2, 3 or 5 lands here, so 4, 6 or -1 all use the
            // two-text layout of MyHolderFour.
            type = TYPE_Four;
        }


        return type;
    }

    @Override
    public void onBindViewHolder(ResumeAdapter.BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty one, as sent through DiffCallBack's
        // Bundle, also rebinds the row's views.
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            //局部刷新
            Bundle bundle = (Bundle) payloads.get(0);
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ResumeAdapter.BaseViewHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);

               // Loads the item's icon URL at 150 by 150, with act_heart2 shown while loading and
               // on failure. Only types 0 and 3 show an icon.
               SetNetwork(R.drawable.act_heart2, 150, 150, list.get(position).menu_icon_url, ((MyHolderZEO) holder).img);
                break;
            case TYPE_One:

                ((MyHolderONE) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Tow:

                ((MyHolderTow) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Three:

                ((MyHolderThree) holder).tv1.setText(list.get(position).name);
                SetNetwork(R.drawable.act_heart2, 150, 150, list.get(position).menu_icon_url, ((MyHolderThree) holder).img);

                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).title);
                ((MyHolderFour) holder).tv2.setText(list.get(position).name);
                break;
            // name must not be null, since equals is called on it. An empty name shows defaultname
            // instead, and any other text is shown as is.
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).title);
                //内容为空时显示默认内容
                if(list.get(position).name.equals("")){
                    ((MyHolderFive) holder).tv2.setText(list.get(position).defaultname);
                }else{
                    ((MyHolderFive) holder).tv2.setText(list.get(position).name);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Needs setData or a finished replaceData first; list is null until one of them sets it.
        return list.size();
    }

    //修改单个条目
    public void ModifyOnly(int i, String Key, String value) {
        // Keys are matched exactly. Any other key changes no field but still rebinds row i.
        // notifyItemChanged is sent without a payload, so the row arrives with an empty payload
        // list and gets a full bind.
        if (Key.equals("name")) {
            list.get(i).name = value;
        } else if (Key.equals("order_status_text")) {
            list.get(i).order_status_text = value;
        }
        notifyItemChanged(i);
    }


    /**
     * The click listener is attached once per holder and reads getAdapterPosition at tap time, so
     * the reported index stays right after rows are inserted or moved by replaceData. While a
     * removal is pending, that position can be RecyclerView.NO_POSITION, and it is passed on
     * unchanged.
     */
    public class MyHolderZEO extends BaseViewHolder {
        public TextView tv1;
        public RelativeLayout rl;
        public CircleImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    } else {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same tap handling as MyHolderZEO. Binding fills only tv1, even though tv2 is looked up.
     */
    public class MyHolderONE extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public RelativeLayout rl;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    } else {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same tap handling as the other clickable holders. Only tv1 is bound.
     */
    class MyHolderTow extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public RelativeLayout rl;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    } else {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }


    class MyHolderThree extends BaseViewHolder {
        public TextView tv1;
        public RelativeLayout rl;
        public CircleImageView img;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    } else {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * This holder has no click listener, so type-4 rows, and every viewType that falls back to
     * them, never report taps.
     */
    class MyHolderFour extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * Same tap handling as the other clickable holders. tv2 shows either name or defaultname, as
     * chosen in onBindViewHolder.
     */
    class MyHolderFive extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public RelativeLayout rl;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    } else {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


    /**
     * Looks up the public static int field of R.drawable named by name and shows that resource.
     * getInt ignores its argument because the field is static. If no field has that name, the
     * exception is swallowed and the image view keeps its current content.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            //暴力反射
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


    //加载网络图片
    private void SetNetwork(int drawable, int w, int h, String url, ImageView img) {
        // A positive width makes Glide resize to w by h and keep the transformed result in the
        // disk cache. Otherwise no size override is applied and nothing is cached on disk. Both
        // paths skip the memory cache and use the same drawable as placeholder and error image.
        if (w > 0) {

            //加载网络图
            options = new RequestOptions()
                    .placeholder(drawable)
                    .override(w, h)
                    .fitCenter()
                                .dontAnimate()
                    .error(context.getResources().getDrawable(drawable));
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(drawable)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(drawable));
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }


    //下一个条目的点击事件
    private ResumeAdapter.OnItemNextClickListener onItemNextClickListener;

    //条目点击回调接口
    public interface OnItemNextClickListener {
        void onItemClick(int position);

    }

    //条目的删除事件
    private OnItemDelClickListener onItemDelClickListener;

    public void SetOnItemNextClickListener(ResumeAdapter.OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    //条目点击回调接口
    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    private OnItemTowClickListener onItemTowClickListener;

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    //条目点击回调接口
    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    /** DiffUtil対応ここから */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Each callback forwards DiffUtil's range straight to the matching notify method of this
        // adapter, then logs it.
        @Override
        public void onInserted(int position, int count) {
            ResumeAdapter.this.notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------"+"position: "+position+"  count: "+count);
        }

        @Override
        public void onRemoved(int position, int count) {
            ResumeAdapter.this.notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------"+"position: "+position+"  count: "+count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            ResumeAdapter.this.notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------"+"fromPosition: "+fromPosition+"  toPosition: "+toPosition);
        }

        // Forwarding the payload is what makes the three-argument onBindViewHolder receive the
        // Bundle from DiffCallBack.
        @Override
        public void onChanged(int position, int count, Object payload) {
            ResumeAdapter.this.notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------"+"position: "+position+"  count: "+count);
        }
    };


    /** Latest list handed to replaceData whose diff has not been dispatched yet. */
    private List<Tab1RecyclerViewData> pendingList;

    /**
     * The diff runs off the main thread against the list from the previous replaceData, or the
     * current list when none is pending. list is swapped only in onPostExecute, right before
     * dispatch, so getItemCount matches the updates as they are sent.
     */
    public void replaceData(final List<Tab1RecyclerViewData> mlist) {
        // Diffing against the newest pending list keeps overlapping calls consistent. If call A is
        // still running when call B starts, B diffs A's list against B's. A then swaps in its list
        // and dispatches its own diff, and B's result is applied on top of that.
        final List<Tab1RecyclerViewData> oldList = pendingList != null ? pendingList : list;
        // The copy means later edits to mlist by the caller change neither what is diffed nor what
        // is shown. It also gives each call a distinct object for the identity check in
        // onPostExecute.
        final List<Tab1RecyclerViewData> newList = new ArrayList<>(mlist);
        pendingList = newList;
        //启动一个异步任务
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // params[0] is the same newList passed to execute below.
                List<Tab1RecyclerViewData> listInfos = (List<Tab1RecyclerViewData>) params[0];//更新后的数据
                //计算差异
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {

                //3 更新数据

                list = newList;
                // pendingList is cleared only if no later replaceData has replaced it. Otherwise
                // the newer call's diff would lose the base it was computed against.
                if (pendingList == newList) {
                    pendingList = null;
                }
                //4. 更新列表
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }

        };

        // With the default serial executor, AsyncTask runs tasks one at a time in submission
        // order, so the onPostExecute calls arrive in the order replaceData was called.
        asyncTask.execute(newList);

    }

    /** 比较节不同的操作 */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<Tab1RecyclerViewData> mOldDatas, mNewDatas;

        DiffCallBack(List<Tab1RecyclerViewData> mOldDatas, List<Tab1RecyclerViewData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //旧数据列表大小
        @Override
        public int getOldListSize() {
            // A null list counts as empty. The first replaceData on an adapter with no data
            // therefore reports only inserts: a new list of three gives onInserted(0, 3).
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据列表大小
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //按viewType判断新旧数据是否是同一个条目
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two rows count as the same item whenever their viewType matches, regardless of name
            // or title. Old types [0, 4] against new types [0, 4, 5] keep both rows and insert one
            // row at position 2.
            return mOldDatas.get(oldItemPosition).viewType == mNewDatas.get(newItemPosition).viewType;
        }

        //内容总是视为已改变
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every row matched by viewType is reported as changed and rebound,
            // even when its text is identical.
            return false;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The empty Bundle only makes the payload list non-empty. In the three-argument
            // onBindViewHolder that path takes the partial-refresh branch, which rebinds the row.
            return new Bundle();
        }
    }

    //所有类的基类 因为类型不统一问题
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * A common base type lets the adapter be generic over one holder class. onBindViewHolder
         * casts to the concrete holder chosen by the view type.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);

        }
    }


}
