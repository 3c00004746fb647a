/*
 * Shows a list of Tab1RecyclerViewData rows in a RecyclerView using two layouts: rows whose
 * viewType is 5 draw a selectable text chip, and all other rows draw a label with an icon taken
 * from a local drawable or a URL. The list arrives by setData, which swaps it without any refresh,
 * or by replaceData. replaceData diffs the new list against the current one on a background task,
 * then pushes inserts, removes, moves and payload changes through listUpdateCallback. The
 * selection helpers set the ischoose flag on items and refresh the rows they touch. Row taps reach
 * the registered OnItemClickListener with the adapter position.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsParameter_newAdapter2 extends RecyclerView.Adapter<CommodityDetailsParameter_newAdapter2.BaseViewHolder>
{
    /**
     * Backing data, held by reference to whatever list was passed to setData. It stays null until
     * setData or replaceData has run, and getItemCount calls size() on it, so it must be set
     * before the RecyclerView asks for a count.
     */
    List<Tab1RecyclerViewData> list;
    Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private LayoutInflater inflater;
    /**
     * Last Glide options built by SetNetwork; each call overwrites it before using it.
     */
    RequestOptions options;

    public CommodityDetailsParameter_newAdapter2(Context context)
    {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Swaps the backing list without notifying, so visible rows only change on the next notify
     * call or rebind.
     */
    public void setData(List<Tab1RecyclerViewData> list)
    {
        this.list = list;
    }

    @Override
    public CommodityDetailsParameter_newAdapter2.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        CommodityDetailsParameter_newAdapter2.BaseViewHolder viewHolder = null;
        // getItemViewType returns only 5 or 6, so one of these two cases always creates the
        // holder.
        switch (viewType)
        {
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.splistpopuadapteritem8, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.splistpopuadapteritem5, parent, false));
                break;
        }
        return viewHolder;
    }

    //告诉recyclerview每个view的类型
    public int getItemViewType(int position)
    {
        // Any viewType other than 5 is shown with the type 6 layout; for example, an item with
        // viewType 3 gets a MyHolderSix.
        return list.get(position).viewType == 5 ? 5 : 6;
    }

    /**
     * These must equal the numbers getItemViewType returns, since the switches in
     * onCreateViewHolder and both bind methods compare against them.
     */
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;

    //局部刷新
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads)
    {
        // An empty payload list means a full bind. A non-empty one comes from
        // notifyItemRangeChanged with a payload, which here is the Bundle that
        // DiffCallBack.getChangePayload builds and listUpdateCallback.onChanged passes on.
        if (payloads.isEmpty())
        {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else
        {
            // Only the first payload is read; the cast holds for payloads from getChangePayload,
            // which always returns a Bundle.
            Bundle o = (Bundle) payloads.get(0);

            //对那个属性进行更新

            switch (getItemViewType(position))
            {
                case TYPE_Five:
                    MyHolderFive holderFive = (MyHolderFive) holder;
                    boolean ischoose = o.getBoolean("ischoose");
                    break;
                case TYPE_Six:

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(CommodityDetailsParameter_newAdapter2.BaseViewHolder holder, final int position)
    {
        switch (getItemViewType(position))
        {
            // Both branches set the text background and the image, so a recycled holder never
            // keeps the previous row's selected look.
            case TYPE_Five:
                ((MyHolderFive) holder).tv.setText(list.get(position).name);
                if (list.get(position).ischoose)
                {
                    ((MyHolderFive) holder).tv.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    ((MyHolderFive) holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else
                {
                    ((MyHolderFive) holder).tv.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderFive) holder).img.setBackground(null);
                }
                break;
            case TYPE_Six:
                ((MyHolderSix) holder).tv.setText(list.get(position).name);
                // An empty open URL selects the local drawable named by sort_icon_label; a null
                // URL throws here.
                if (list.get(position).sort_icon_url_open.equals(""))
                {
                    SetLocalImg(((MyHolderSix) holder).img, list.get(position).sort_icon_label);
                } else
                {
                    // Network icons use b0001 as both placeholder and error image and are scaled
                    // to 80 by 80.
                    SetNetwork(R.drawable.b0001, 80, 80, list.get(position).sort_icon_url_open, ((MyHolderSix) holder).img);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }



    /**
     * Holder for type 5 rows; only the text view reacts to taps.
     */
    class MyHolderFive extends BaseViewHolder
    {
        public TextView tv;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFive(View itemView)
        {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, and the listener receives that value as is.
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemClickListener != null)
                    {
                        //接口回调
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }

    }

    /**
     * Holder for type 6 rows; taps are taken on the whole ll container rather than on the text.
     */
    class MyHolderSix extends BaseViewHolder
    {
        public TextView tv;
        public ImageView img;
        public CheckBox checkBox;
        public LinearLayout ll;

        public MyHolderSix(View itemView)
        {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            img = (ImageView) itemView.findViewById(R.id.img);

            ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemClickListener != null)
                    {
                        //接口回调
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });


        }

    }

    //绑定到布局
    private void SetLocalImg(ImageView face_image, String labelname)
    {
        try
        {
            // getField throws NoSuchFieldException for an unknown name rather than returning null.
            // The empty catch then leaves the ImageView showing whatever it had before.
            Field field = R.drawable.class.getField(labelname);
            if (field != null)
            {
                // For a static field the object passed to getInt is ignored, so this reads the
                // drawable's resource id.
                int res_ID = field.getInt(field.getName());
                face_image.setImageResource(res_ID);
            } else
            {
                face_image.setImageDrawable(context.getResources().getDrawable(R.drawable.b0001));
            }

        } catch (Exception e)
        {
        }
    }

    /**
     * Loads imgurl into biao_image with Glide, showing img_default while loading and on failure.
     * The only caller in this class passes 80 and 80, so the first branch is the one that runs.
     */
    private void SetNetwork(int img_default, int overrideh, int overridew, String imgurl, ImageView biao_image)
    {
        // A positive height resizes to overridew by overrideh and keeps decoded resources on disk;
        // otherwise the image loads at its own size with no disk cache. Both branches skip the
        // memory cache, so each bind reloads from disk or network.
        if (overrideh > 0)
        {
            options = new RequestOptions()
                    .placeholder(img_default)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .error(context.getResources().getDrawable(img_default));
            Glide.with(context)
                    .load(imgurl)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(biao_image);
        } else
        {
            options = new RequestOptions()
                    .placeholder(img_default)
                    .fitCenter()
                    .error(context.getResources().getDrawable(img_default));
            Glide.with(context)
                    .load(imgurl)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(biao_image);
        }
    }


    /**
     * Inserts at curentPosition and reports the insert, so the rows below move down with their
     * content.
     */
    public void AddOneItem(int curentPosition, Tab1RecyclerViewData o)
    {
        // curentPosition must lie in 0..size; a larger value throws IndexOutOfBoundsException from
        // the list before any notify is sent.
        list.add(curentPosition, o);
        notifyItemInserted(curentPosition);
    }
    /**
     * Removes the item and animates its row out, then rebinds every row from index to the end so
     * their content matches the shifted data. For example, with 5 items, removing index 1 leaves 4
     * and rebinds rows 1 to 3.
     */
    public void RemoveOneItem(int index) {


        list.remove(index);
        notifyItemRemoved(index);

        // 两个参数: 起始的item位置，改变的数量
        notifyItemRangeChanged(index, list.size() - index);
    }
    
    
    
    
    
    

    /**
     * Clears the flag on every item and redraws all rows at once, without item animations.
     */
    public void ItemFalse()
    {
        for (int i = 0; i < list.size(); i++)
        {
            list.get(i).ischoose = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets one row's flag by position and rebinds only that row through the full bind, since
     * notifyItemChanged here carries no payload.
     */
    public void setSelectedPositionOne(int checkposition, boolean ischoose)
    {
        list.get(checkposition).ischoose = ischoose;
        notifyItemChanged(checkposition);
    }

    /**
     * Matches by id rather than by position: every item whose id equals pos2 gets the flag and has
     * its row rebound, and a null pos2 throws.
     */
    public void setSelectedPositionOne(int pos, boolean ischoose, String pos2)
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (pos2.equals(list.get(i).id))
            {
                list.get(i).ischoose = ischoose;
                notifyItemChanged(i);
            }
        }

    }

    /**
     * Receives row taps from both holder types, passing the adapter position.
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener
    {
        void onItemClick(int position);
    }

    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener)
    {
        this.onItemOneClickListener = onItemClickListener;
    }


    /**
     * Common parent, so the adapter's single type parameter covers both MyHolderFive and
     * MyHolderSix.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder
    {
        public BaseViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    /**
     * Forwards each DiffUtil update to the matching notify method, so RecyclerView animates only
     * the rows affected. onChanged keeps the payload, which then reaches the three-argument
     * onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback()
    {
        @Override
        public void onInserted(int position, int count)
        {
            notifyItemRangeInserted(position,count);
            System.out.println("----------onInserted------------------------------------position: " + position +  "  count: "+count);
        }

        @Override
        public void onRemoved(int position, int count)
        {
            notifyItemRangeRemoved(position,count);
            System.out.println("----------onRemoved-------------------------------------position: " + position +  "  count: "+count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition)
        {
            notifyItemMoved(fromPosition,toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition+  "  toPosition: "+toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload)
        {
            notifyItemRangeChanged(position,count,payload);
            System.out.println("----------onChanged--------------------------------------position: " + position +  "  count: "+count);
        }
    };

    /**
     * Diffs the current list against mlist on an AsyncTask and applies the result on the main
     * thread. If the list field is still null when doInBackground reads it, the old size is 0 and
     * every new item arrives as an insert; for example, 6 new items produce onInserted(0, 6). The
     * adapter then keeps its own ArrayList copy, so later adds or removes on mlist do not change
     * what it shows, though the item objects themselves are shared.
     */
    public void replaceData(final List<Tab1RecyclerViewData> mlist)
    {
        AsyncTask<Object, Void, DiffUtil.DiffResult> task  = new AsyncTask<Object, Void, DiffUtil.DiffResult>()
        {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params)
            {
                // params[0] is the same mlist passed to execute below.
                List<Tab1RecyclerViewData> listInfos = (List<Tab1RecyclerViewData>) params[0];//新数据
                // 利用DiffUtil.calculateDiff()方法，传入一个规则DiffUtil.Callback()对象，和是否检测数据移动的flag,得到补丁包
                return DiffUtil.calculateDiff(new DiffCallBack(list,listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result)
            {
                // The swap happens before dispatch, so when the notify calls make RecyclerView
                // bind rows, those rows read the new data.
                list = new ArrayList<>(mlist);//原始数据,如果直接mList = listInfos,会导致原始数据都被替换,那么ListInfos != mList,就不会检测到数据的变化
                // 利用补丁包就将需要改变的UI得到刷新。
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        };

        task.execute(mlist);

    }

    /**
     * Compares two snapshots for DiffUtil by reading fields on the item objects themselves. A type
     * 5 object present in both lists and changed in place therefore compares as unchanged.
     */
    private class DiffCallBack extends DiffUtil.Callback
    {
        private List<Tab1RecyclerViewData> mOldDatas, mNewDatas;

        DiffCallBack(List<Tab1RecyclerViewData> oldDatas, List<Tab1RecyclerViewData> newDatas)
        {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        // 改变之前list的大小
        @Override
        public int getOldListSize()
        {
            // A null list counts as empty, which lets a first replaceData run before any setData.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }
        // 改变之后list大小
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        // 判断是否是同一个对象，返回ture再判断areContentsTheSame()方法
        // 可以根据具体业务需求，选择比较对象中的固定唯一的变量,如id,name等
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
        {
            // Rows of different viewType are never the same item, so DiffUtil reports a remove and
            // an insert instead of changing the row in place.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType)
            {
                return false;
            }

            // Types 5 and 6 match by id string, and a null id on the old item throws
            // NullPointerException. Any other viewType falls through to true and counts as the
            // same item.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five)
            {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                return oldItem.equals(newItem);
            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_Six)
            {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                return oldItem.equals(newItem);
            }

            return true;
        }

        // 类型5只比较ischoose，其他类型一律视为内容已改变
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
        {
            // Example: an old ischoose of false and a new one of true returns false, so DiffUtil
            // reports onChanged with a Bundle carrying ischoose=true. Equal flags return true, and
            // that row is left alone.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five)
            {
                boolean oldItem = mOldDatas.get(oldItemPosition).ischoose;
                boolean newItem = mNewDatas.get(newItemPosition).ischoose;
                if (!oldItem && newItem == true)
                {
                    return false;
                }
                else if (oldItem && newItem == false)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_Six)
            {

            }

            // Because of this, every type 6 row that survives a replaceData is rebound, even when
            // none of its fields differ.
            return false;
        }

        // 相当于getView中的payloads参数中的对象，可以根据具体需求返回固定的对象或者null
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition)
        {
            // DiffUtil calls this only for pairs where areItemsTheSame is true and
            // areContentsTheSame is false. Type 5 rows get the new flag, while other rows get an
            // empty Bundle, which still counts as a payload and so takes the else branch of the
            // three-argument bind.
            Bundle diffBundle = new Bundle();//适用于model对象中有多个属性值,那么多个属性值改变刷新时使用
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five)
            {
                diffBundle.putBoolean("ischoose", mNewDatas.get(newItemPosition).ischoose);
            }


            if (mNewDatas.get(newItemPosition).viewType == TYPE_Six)
            {

            }
            return diffBundle;
        }

    }

}
