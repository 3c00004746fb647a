/*
 * Binds a list of Tab1RecyclerViewData rows to a RecyclerView and picks one of eight row layouts
 * for each item from its viewType field. setData must supply the list before the view asks for
 * counts or types. getItemViewType maps each item to a type constant, onCreateViewHolder inflates
 * the matching layout into a holder, and onBindViewHolder fills in text, visibility, backgrounds
 * and images from the item. Each item's ischoose flag is the state shared between the selection
 * methods and binding: the methods change the flag and notify, and the next bind redraws the row.
 * Row clicks reach OnItemClickListener as a position, and images come either from a drawable found
 * by name or from a URL loaded through Glide.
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

import java.lang.reflect.Field;
import java.util.List;

//商品详情界面的商品参数适配器
public class CommodityDetailsParameter_newAdapter extends RecyclerView.Adapter {
    /**
     * Type codes returned by getItemViewType. There is no code 3, so an item whose viewType is 3,
     * or any other unlisted value, is shown with the TYPE_Four layout.
     */
    public static final int TYPE_Zeo=0;
    public static final int TYPE_One=1;
    public static final int TYPE_Tow=2;
    public static final int TYPE_Four=4;
    public static final int TYPE_Five=5;
    public static final int TYPE_Six=6;
    public static final int TYPE_Seven=7;
    public static final int TYPE_Eight=8;
    /**
     * Used to inflate rows, to look up drawables during binding, and as the context for Glide
     * requests.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Rebuilt on every SetNetwork call, so it only holds the last request's placeholder and size
     * settings.
     */
    RequestOptions options;
    private OnItemClickListener onItemClickListener;//点击事件接口引用
    private OnItemOneClickListener onItemOneClickListener;///点击事件接口一引用
    /**
     * Null until setData runs; getItemCount, getItemViewType and every mutator dereference it, so
     * setData must come first. The adapter keeps the caller's list reference, so AddOneItem and
     * RemoveOneItem change that same list.
     */
    List<Tab1RecyclerViewData> list;
    private int mSelectedPosition ;
    public  CommodityDetailsParameter_newAdapter(Context context)
    {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    //传数据
    public void setData(List<Tab1RecyclerViewData> mList)
    {list=mList;
    }

    //onCreateViewHolder()：根据type创建Holder,加载对应的item布局，赋值给holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null. Every value getItemViewType can return has a case below, so the default
        // branch is not reached through it.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.splistpopuadapteritem4, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.splistpopuadapteritem6, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.splistpopuadapteritem7, parent, false));
                break;

            case TYPE_Four:
                viewHolder = new MyHolderfOUR(inflater.inflate(R.layout.splistpopuadapteritem9, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.splistpopuadapteritem8, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.splistpopuadapteritem5, parent, false));
                break;

            // Seven and Eight inflate the same layout but are bound differently: Seven gets an
            // image set, while Eight has no bind case.
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.splistpopuadapteritem10, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.splistpopuadapteritem10, parent, false));
                break;


            default:
                break;
        }
        return viewHolder;
    }

    @Override
    //根据位置返回对应的type值
    public int getItemViewType(int position) {
        // Chained ternary: viewType 0, 1, 2, 5, 6, 7 and 8 map to the constant with the same
        // value. Anything else, for example 3, 4 or -1, falls through to TYPE_Four and so uses
        // splistpopuadapteritem9.
        return list.get(position).viewType==0?TYPE_Zeo:list.get(position).viewType==1?TYPE_One: list.get(position).viewType==2?TYPE_Tow: list.get(position).viewType==5?TYPE_Five: list.get(position).viewType==6? TYPE_Six: list.get(position).viewType==7?TYPE_Seven: list.get(position).viewType==8?TYPE_Eight:TYPE_Four;
    }
    //onBindViewHolder()：将数据显示在屏幕上，在这个方法里可以实现我们想要的效果
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the recomputed type, so the cast in each case matches the holder that
        // onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO)holder). tv.setText(list.get(position).name);
                break;
            case TYPE_One:
                // The visibility pattern follows the adapter position modulo 4, and every branch
                // sets all four views, so a recycled holder never keeps an earlier row's pattern.
                // Example: position 5 gives 1, which shows tv5 to tv7 and hides tv8; positions 2
                // and 3 both hide tv5 and tv8. A position is never negative, so one branch always
                // runs.
                if (position%4==0)
                {
                ((MyHolderONE)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderONE)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv8.setVisibility(View.VISIBLE);
                }
                else if (position%4==1){
                    ((MyHolderONE)holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv8.setVisibility(View.GONE);
                }
                else if (position%4==2){
                    ((MyHolderONE)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderONE)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv8.setVisibility(View.GONE);
                }
                else if (position%4==3){
                    ((MyHolderONE)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderONE)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderONE)holder).tv8.setVisibility(View.GONE);
                }
                ((MyHolderONE)holder).tv.setText(list.get(position).name);
                ((MyHolderONE)holder).ll.setOnClickListener(new   View.OnClickListener() {
                    // This listener captures the position from bind time; AddOneItem and
                    // RemoveOneItem rebind the rows after the change.
                    @Override
                    public void onClick(View v)
                    {
                        //进行判断，判断是否是快速点击，如果不是，进行相应操作
                        if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        {
                            // Clicks that ButtonUtils.isFastDoubleClick reports for this view id
                            // are dropped. With no listener set, a click does nothing.
                            if (onItemClickListener!=null)
                                onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_Tow:
                // Uses the same four patterns as TYPE_One but keys them on the item's intimg
                // field, so the pattern moves with the data instead of the position. A negative
                // intimg gives a negative remainder in Java, which matches no branch, so the views
                // keep the visibility from the holder's previous row.
                if (list.get(position).intimg%4==0)
                {
                    ((MyHolderTOW)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderTOW)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv8.setVisibility(View.VISIBLE);
                }
                else if (list.get(position).intimg%4==1){
                    ((MyHolderTOW)holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv8.setVisibility(View.GONE);
                }
                else if (list.get(position).intimg%4==2){
                    ((MyHolderTOW)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderTOW)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv8.setVisibility(View.GONE);
                }
                else if (list.get(position).intimg%4==3){
                    ((MyHolderTOW)holder).tv5.setVisibility(View.GONE);
                    ((MyHolderTOW)holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderTOW)holder).tv8.setVisibility(View.GONE);
                }

                ((MyHolderTOW)holder). tv.setText(list.get(position).name);
                ((MyHolderTOW)holder).ll.setOnClickListener(new   View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        //进行判断，判断是否是快速点击，如果不是，进行相应操作
                        if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        {
                            if (onItemClickListener!=null)
                                onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;

            case TYPE_Four:
                ((MyHolderfOUR)holder). tv.setText(list.get(position).name);
                break;
            case TYPE_Five:
                ((MyHolderFive)holder). tv.setText(list.get(position).name);
                // A selected row gets the orange outline and an overlay image. An unselected row
                // resets both and clears the image background to null, so a recycled holder drops
                // the highlight.
                if(list.get(position).ischoose)
                {
                    ((MyHolderFive)holder).tv.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    ((MyHolderFive)holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                }
                else
                {
                    ((MyHolderFive)holder).tv.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderFive)holder).img.setBackground(null);
                }

                break;
            case TYPE_Six:
                // Set on every bind in both directions, because a reused holder may still show the
                // previous row's check state.
                if(list.get(position).ischoose)
                    ((MyHolderSix)holder).checkBox.setChecked(true);
                else
                    ((MyHolderSix)holder).checkBox.setChecked(false);
                ((MyHolderSix)holder). tv.setText(list.get(position).name);
                // An empty sort_icon_url_open picks a local drawable named by sort_icon_label. Any
                // other URL loads through Glide at 80 by 80 with b0001 as the placeholder and
                // error image. A null sort_icon_url_open throws NullPointerException here.
                if (list.get(position).sort_icon_url_open.equals(""))
                SetLocalImg(((MyHolderSix)holder).img,list.get(position).sort_icon_label);
                else
                SetNetwork(R.drawable.b0001,80,80, list.get(position).sort_icon_url_open,((MyHolderSix)holder).img);
                break;
            case TYPE_Seven:
                // Only a name of exactly "1" picks the first image; any other string, including an
                // empty one, picks the second, and a null name throws.
                if (list.get(position).name.equals("1"))
                {
                    ((MyHolderSeven)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.splistpopuadapteritembackimg2));
                }
                else
                {
                    ((MyHolderSeven)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.splistpopuadapteritembackimg4));
                }
                break;


            default:
                break;
        }
    }

    //onCreateViewHolder()返回的值，它的参数就是用这个方法产生的View
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv;

        /**
         * Each holder passes its inflated row to ScreenAdapterTools before looking up views, and
         * keeps only the views its bind case uses.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);

        }
    }
    //onCreateViewHolder()返回的值，它的参数就是用这个方法产生的View
    class MyHolderONE extends RecyclerView.ViewHolder{
        public TextView tv;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public LinearLayout ll;


        /**
         * The click listener for this layout is not set here; onBindViewHolder replaces it on each
         * bind.
         */
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);
            ll=(LinearLayout) itemView.findViewById(R.id.ll);
            tv5=(TextView) itemView.findViewById(R.id.tv5);
            tv6=(TextView) itemView.findViewById(R.id.tv6);
            tv7=(TextView) itemView.findViewById(R.id.tv7);
            tv8=(TextView) itemView.findViewById(R.id.tv8);

        }
    }
    class MyHolderTOW extends RecyclerView.ViewHolder{
        public TextView tv;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public LinearLayout ll;

        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);
            ll=(LinearLayout) itemView.findViewById(R.id.ll);
            tv5=(TextView) itemView.findViewById(R.id.tv5);
            tv6=(TextView) itemView.findViewById(R.id.tv6);
            tv7=(TextView) itemView.findViewById(R.id.tv7);
            tv8=(TextView) itemView.findViewById(R.id.tv8);
        }
    }



    class MyHolderfOUR extends RecyclerView.ViewHolder{
        public TextView tv;

        public MyHolderfOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);

        }
    }
    class MyHolderFive extends RecyclerView.ViewHolder{
        public TextView tv;
        public LinearLayout ll;
        public ImageView img;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);
            img=(ImageView) itemView.findViewById(R.id.img);
            // Attached once per holder. It reads getAdapterPosition at click time, so the position
            // stays correct after inserts and removals without a rebind, though it can be
            // RecyclerView.NO_POSITION while the row is being removed.
            tv.setOnClickListener(new   View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null)
                        onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    class MyHolderSix extends RecyclerView.ViewHolder{
        public TextView tv;
        public LinearLayout ll;
        public CheckBox checkBox;
        public ImageView img;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=(TextView) itemView.findViewById(R.id.tv1);
            ll=(LinearLayout) itemView.findViewById(R.id.ll);
            checkBox=(CheckBox) itemView.findViewById(R.id.checkBox);
            img=(ImageView) itemView.findViewById(R.id.img);
            // Here the whole row is the click target, not just the text. The checkbox gets no
            // listener of its own and only reflects ischoose on bind.
            ll.setOnClickListener(new   View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null)
                        onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
    class MyHolderSeven extends RecyclerView.ViewHolder{
        public ImageView img;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img=(ImageView) itemView.findViewById(R.id.img);
        }
    }
    /**
     * No bind case exists for TYPE_Eight, so its image stays as the layout inflates it.
     */
    class MyHolderEight extends RecyclerView.ViewHolder{
        public ImageView img;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img=(ImageView) itemView.findViewById(R.id.img);
        }
    }
    //判断集合大小！
    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called yet.
        return list.size();
    }

    /**
     * Looks up a public static field of R.drawable whose name equals the argument and shows the
     * int it holds. For an unknown or null name, Class.getField throws and the catch swallows the
     * exception, which leaves the ImageView's current image in place.
     */
    private void SetLocalImg(ImageView img,String name){
        //使用Java的反射机制来动态获取图片资源
        //首先在R.drawable中找到那个资源id
        try {
            //1、根据资源名称获取资源，获得资源对象
            Field field = R.drawable.class.getField(name);
            //如果资源存在，则获得相应的图片，否则显示默认图片
            if(field != null){
                //field.getName()返回field的名字；field.getInt(obj)返回field代表的整数值，obj可以为空；int res_ID通过反射的方式获得资源id（同下）
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else{
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.b0001));
            }
        } catch (Exception e) {
            //do nothing
        }
    }


    /**
     * Takes the height before the width, while override takes the width first. A positive height
     * applies the fixed size and caches the transformed resource on disk; zero or less loads at
     * the natural size with no disk cache. Both paths skip the memory cache.
     */
    private void SetNetwork(int placeholder, int overrideh, int overridew, String url, ImageView img){
        if(overrideh > 0){
            options = new RequestOptions().placeholder(placeholder).override(overridew,overrideh).fitCenter().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else{
            options = new RequestOptions().placeholder(placeholder).fitCenter().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }

    public void AddOneItem(int num,Tab1RecyclerViewData bigItem1)
    {
        // num must be between 0 and size, or List.add throws IndexOutOfBoundsException. Example:
        // with size 10 and num 3, the list grows to 11 and rows 3 through 10, eight in all, are
        // rebound.
        list.add(num,bigItem1);
        // The insert is reported and every row from num on is rebound, so bind-time positions and
        // the modulo-4 patterns stay in step.
        notifyItemInserted(num);
        notifyItemRangeChanged(num, list.size() - num);
    }
    public void RemoveOneItem(int i)
    {
        // An int argument selects remove(int), which removes by index. Example: with size 10 and i
        // 3, 9 items remain and rows 3 through 8, six in all, are rebound, so captured positions
        // after the gap shift down by one.
        list.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i,list.size()-i);
    }

    //点击改颜色
    public void ItemFalse()
    {
        // Clears every selection and redraws the whole list, because any row may have been
        // selected.
        for (int i = 0; i < list.size(); i++){
            list.get(i).ischoose=false;
        }
        notifyDataSetChanged();

    }
    //点击改颜色一
    public void setSelectedPositionOne(int position,boolean b){
        // Changes and redraws only this row. Unlike ItemFalse, it leaves other selected rows
        // flagged.
        list.get(position). ischoose=b;
        notifyItemChanged(position);

    }
    //点击改颜色
    public void setSelectedPositionOne(int position, boolean b, String id){
        // Updates every item whose id equals the given one, so duplicate ids all change, each with
        // its own notify. id must not be null, and items with a null id never match.
        for (int i = 0; i < list.size(); i++){
            if (id.equals(list.get(i).id))
            {
                list.get(i).ischoose=b;
                notifyItemChanged(i);
            }
        }

    }


    //设置监听器
    public  void  SetOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        // Shared by every row type that reports clicks. Passing null turns clicks off, because
        // each click path checks for null first.
        this.onItemClickListener=onItemClickListener;
    }
    //设置监听器一
    public  void  SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener)
    {
        this.onItemOneClickListener=onItemClickListener;
    }
    //自己定义的点击事件接口 规范添加点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    //自己定义的点击事件接口 规范添加点击事件
    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }
}
