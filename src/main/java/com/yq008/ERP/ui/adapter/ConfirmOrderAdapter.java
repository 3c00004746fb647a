/*
 * Binds a flat list of Tab1RecyclerViewData rows to a RecyclerView, and each row's viewType picks
 * one of six layouts: a company header, a product line, a remark field, two dividers and a
 * labelled input row. setData must supply the list before the RecyclerView asks for the count.
 * getItemViewType folds unknown values into the remark type, so onCreateViewHolder always has a
 * matching case. Edits in the remark and input rows go through TextSwitcher to the hosting Context
 * as SaveEditListener calls, with the row position read from the field's tag and an id taken from
 * the row data.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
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
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter {

    /**
     * These constants are compared with Tab1RecyclerViewData.viewType. There is no 3, and any
     * value not listed here is shown with the TYPE_Tow layout.
     */
    public static final int TYPE_Zeo = 0;             //商家view
    public static final int TYPE_One = 1;             //商品view
    public static final int TYPE_Tow = 2;             //备注Item
    public static final int TYPE_Four = 4;            //分割线view
    public static final int TYPE_Five = 5;            //所有分割线
    public static final int TYPE_Six  = 6;            //个人信息view

    /**
     * Used for inflating, for Glide requests and error drawables, and cast to SaveEditListener on
     * every text change in an edit field.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed to setData, not copied. getItemCount and every bind read it
     * directly, so it must be non-null before the adapter is attached.
     */
    List<Tab1RecyclerViewData> list;
    /**
     * Rebuilt on each SetNetwork call, so it only ever holds the settings of the latest image
     * request.
     */
    RequestOptions options;
    private OnItemClickListener onItemClickListener;

    private RecyclerView recyclerView;

    //自定义构造函数
    public ConfirmOrderAdapter(Context context) {
        // The context given here must implement SaveEditListener. TextSwitcher casts it on every
        // edit and would throw ClassCastException otherwise.
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public interface SaveEditListener{
       /**
        * Receives the adapter position of the edited row, the whole current text, and the id the
        * watcher was built with: shop_company_id for remark rows, key for input rows.
        */
       void SaveEdit(int position, String content, String company_id );
    }

    /**
     * One instance is made per bind and tied to its holder. The id is fixed when it is built, but
     * the position is read from the field's tag at the moment of each edit.
     */
    class TextSwitcher implements TextWatcher {
        private RecyclerView.ViewHolder mHolder;
        private String company_id;

        public TextSwitcher(RecyclerView.ViewHolder mHolder, String id) {
            this.mHolder = mHolder;
            company_id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            SaveEditListener listener = (SaveEditListener) context;
            if(s!=null) {
                // The tag is the Integer stored by onBindViewHolder, turned into text and parsed
                // back. The bind calls setText before adding this watcher and sets the tag right
                // after adding it, so a programmatic load never reaches this line without a tag.
                listener.SaveEdit(Integer.parseInt(mHolder.itemView.findViewById(R.id.et).getTag().toString()), s.toString(), company_id);
            }
        }
    }

    //set方法用于传递list
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }


    //根据自己的布局，自定义RecyclerView的ViewHolder
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public CircleImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // ScreenAdapterTools rescales the inflated view before the child lookups; every holder
            // here starts the same way.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (CircleImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Product line holder. tv1 to tv4 may be hidden per row, tv7 shows price, tvnum shows
     * sp_number and img shows the product picture.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1;  //  品名
        public TextView tv2;  //  厂家
        public TextView tv3;  //  批准文号
        public TextView tv4;  // 规格  单位
        public TextView tv7;  // 金额

        private TextView tvnum;
        private LinearLayout ll;
        public ImageView img;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tvnum = (TextView) itemView.findViewById(R.id.tvnum);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * watcher remembers the TextSwitcher currently attached to et, so the next bind can detach it
     * before attaching a new one.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public ClearWriteEditText et;
        TextSwitcher watcher;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            et = (ClearWriteEditText) itemView.findViewById(R.id.et);
        }
    }
    /**
     * Label plus input field. watcher plays the same role as in MyHolderTow.
     */
    class MyHolderSix extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public ClearWriteEditText et;
        TextSwitcher watcher;
        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            et = (ClearWriteEditText) itemView.findViewById(R.id.et);

        }
    }

    /**
     * Only rescales the divider layout. Its fields are never assigned, and onBindViewHolder has no
     * case for this type, so the row is shown as inflated.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public ImageView imgall;
        public ImageView img;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * Same as MyHolderFour for the full-width divider layout: no lookups and no bind step.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public ImageView imgall;
        public ImageView img;
        public LinearLayout ll;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a viewType outside the six cases, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.confirmorderadapteradapter1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.confirmorderadapteradapter2, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.confirmorderadapteradapter3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.fragment1adaptereit, parent, false));
                break;
        }

        return viewHolder;

    }

    /**
     * 这个方法用来返回不同布局
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        // Example: a row with viewType 0, 1, 4, 5 or 6 keeps that value, while 2, 3 or any other
        // number such as 7 falls through to TYPE_Tow and is shown as a remark field.
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == TYPE_Four) {
            type = TYPE_Four;
        } else if (moreTypeBean.viewType == TYPE_Five) {
            type = TYPE_Five;
        }  else if (moreTypeBean.viewType == TYPE_Six) {
            type = TYPE_Six;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }


    /**
     * 将数据绑定到ViewHolder上
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each case casts holder to the class onCreateViewHolder built for the same type, so the
        // two switches must stay in step.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).company_name);
                // The logo is requested at 80×80, with company_logo as both placeholder and error
                // image.
                SetNetwork(R.drawable.company_logo,80,80, list.get(position).company_logo_url,((MyHolderZEO)holder).img);
                break;
            case TYPE_One:
                // sp_name, manufactor, sp_pzwh_sp_gg and sp_gg_sp_unit must be non-null, since
                // equals is called on them. An empty string hides its line; otherwise visibility
                // is set back to VISIBLE, because a recycled holder may still carry GONE from an
                // earlier row.
                if (list.get(position).sp_name.equals("")){
                    ((MyHolderONE) holder).tv1.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv1.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv1.setText( list.get(position).sp_name );
                }
                if (list.get(position).manufactor.equals("")){
                    ((MyHolderONE) holder).tv2.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv2.setText( list.get(position).manufactor );
                }
                if (list.get(position).sp_pzwh_sp_gg.equals("")){
                    ((MyHolderONE) holder).tv3.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv3.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv3.setText( list.get(position).sp_pzwh_sp_gg );
                }
                if (list.get(position).sp_gg_sp_unit.equals("")){
                    ((MyHolderONE) holder).tv4.setVisibility(View.GONE);
                }else{
                    ((MyHolderONE) holder).tv4.setVisibility(View.VISIBLE);
                    ((MyHolderONE) holder).tv4.setText( list.get(position).sp_gg_sp_unit );
                }

                ((MyHolderONE) holder).tv7.setText( list.get(position).price );
                ((MyHolderONE) holder).tvnum.setText(list.get(position).sp_number);
                // The product picture is requested at 300×300. Like the logo call, the positive
                // height sends it down SetNetwork's first branch.
                SetNetwork(R.drawable.scimg1,300,300, list.get(position).sp_pic_url,((MyHolderONE)holder).img);
                break;
            // The previous TextSwitcher is removed before a new one is added on every bind, so a
            // recycled field reports through a single watcher.
            case TYPE_Tow:

                // setText runs while no watcher is attached, so loading the stored remark into a
                // new or recycled field does not call SaveEdit.
                if (((MyHolderTow) holder).watcher != null) {
                    ((MyHolderTow) holder).et.removeTextChangedListener(((MyHolderTow) holder).watcher);
                }
                ((MyHolderTow) holder).et.setText(list.get(position).remark);
                ((MyHolderTow) holder).watcher = new TextSwitcher( (MyHolderTow) holder,list.get(position).shop_company_id);
                ((MyHolderTow) holder).et.addTextChangedListener(((MyHolderTow) holder).watcher);
                ((MyHolderTow) holder).et.setTag(position);

                break;
            case TYPE_Six:

                ((MyHolderSix) holder).tv1.setText(list.get(position).name);
                // Follows the same detach, set text, attach, tag order as the remark case, so
                // neither the stored text nor the hint assignment triggers SaveEdit.
                if (((MyHolderSix) holder).watcher != null) {
                    ((MyHolderSix) holder).et.removeTextChangedListener(((MyHolderSix) holder).watcher);
                }
                // choice decides whether sp_name becomes the field's real text or only its hint.
                // In the false case, clearing the text keeps a recycled field from showing an
                // earlier row's entry.
                if (list.get(position).choice){
                    ( (MyHolderSix)holder ).et.setText( list.get(position).sp_name );
                }else{
                    ( (MyHolderSix)holder ).et.setText("");
                    ( (MyHolderSix)holder ).et.setHint( list.get(position).sp_name );
                }

                ((MyHolderSix) holder).watcher = new TextSwitcher( (MyHolderSix) holder,list.get(position).key);
                ((MyHolderSix) holder).et.addTextChangedListener(((MyHolderSix) holder).watcher);
                ((MyHolderSix) holder).et.setTag(position);

                break;
        }

    }

    //加载网络图片
    private void SetNetwork(int default_img, int width,int height,String img_url,ImageView img){
        // With height > 0, the image is resized to width×height and the resized result is kept in
        // the disk cache. Otherwise it loads at natural size with no disk caching, and width is
        // ignored. Both paths skip the memory cache, fit-center without animation, and use
        // default_img as placeholder and error image.
        if (height>0){
            options = new RequestOptions()
                    .placeholder(default_img)
                    .override(width, height)
                    .dontAnimate()
                    .fitCenter()
                    .error(context.getResources().getDrawable(default_img)); //设置错误图片;
            // The second apply layers the caching rules on top of the shared options.
            Glide.with(context).load(img_url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else{
            options = new RequestOptions()
                    .placeholder(default_img)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(default_img)); //设置错误图片;
            Glide.with(context).load(img_url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }

    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // Requires setData to have run first; a null list throws NullPointerException here.
        return list.size();
    }


    public void SetOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;

    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
