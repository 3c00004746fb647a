/*
 * Feeds a RecyclerView with two row kinds chosen per item by Tab1RecyclerViewData.viewType. Items
 * with viewType 0 become header rows from quickfunctioneditingadapter_top, and any other value
 * becomes a content row from quickfunctionediting2_content. The caller hands in the list with
 * setData and registers a listener with SetOnItemClickListener. onBindViewHolder then reads each
 * item's name and is_display flag, and for content rows also its func_no code, to set the text, a
 * yes/no indicator drawable and a leading icon. Taps on either row kind's ll container are
 * forwarded to the one shared listener as the bound position.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class QuickFunctionEditing2Adapter extends RecyclerView.Adapter  {
    private LayoutInflater inflater;
    /**
     * TYPE_Zeo and TYPE_One are the only values getItemViewType returns, and onCreateViewHolder
     * switches on the same two, so every created holder matches one of the two casts in
     * onBindViewHolder.
     */
    public static final int TYPE_Zeo= 0;
    public static final int TYPE_One = 1;
    Context context;
    /**
     * Assigned only through setData and held by reference, so the caller owns later changes to it;
     * it must be non-null before the RecyclerView first asks for getItemCount, which calls size()
     * on it.
     */
    List<Tab1RecyclerViewData> list;
    
    public QuickFunctionEditing2Adapter(Context context) {
        this.context=context;
        // Built once from the constructor context and reused to inflate every holder.
        inflater=LayoutInflater.from(context);
        
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        // Only swaps the reference and makes no notify call here, so the caller has to refresh the
        // adapter after passing a new list.
        list=mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null only for a view type other than TYPE_Zeo and TYPE_One, which
        // getItemViewType does not produce.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                // Passing parent with attachToRoot false gives the row the parent's layout params
                // while leaving the attaching to RecyclerView.
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.quickfunctioneditingadapter_top, parent,false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.quickfunctionediting2_content,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        // Only an exact 0 makes a header. For example, viewType 0 gives TYPE_Zeo, while 1, 2 or -1
        // all give TYPE_One.
        return moreTypeBean.viewType==0 ? TYPE_Zeo: TYPE_One;
    }
    /**
     * One listener shared by header and content rows. It stays null until SetOnItemClickListener
     * is called, and until then taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The type is recomputed from the item rather than read from the holder; the two agree
        // because both come from the same item's viewType.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv.setText(list.get(position).name);
                // is_display is compared as a string. "1" shows the yes drawable and "0" the no
                // drawable. Any other value leaves img2 as the layout or an earlier binding of
                // this holder set it, and a null is_display throws here.
                if(list.get(position).is_display.equals("1")){
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
                }
                if(list.get(position).is_display.equals("0")){
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.quickfunctioneditimgno));
                }
                //-------------------点击事件------------------------------
                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    // A new handler replaces the holder's old one on every bind, so a tap reports
                    // the position captured when this item was last bound.
                    @Override
                    public void onClick(View v) {
                        // The field is read when the tap happens, so a listener registered after
                        // binding still receives taps on rows already on screen.
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).name);
                // The content row uses the same is_display rule as the header, applied to its own
                // img2.
                if(list.get(position).is_display.equals("1")){
                    ((MyHolderONE) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
                }
                if(list.get(position).is_display.equals("0")){
                    ((MyHolderONE) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.quickfunctioneditimgno));
                }
                //-------------------点击事件---------------------------
                ((MyHolderONE) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }

                    }
                });
                // Each func_no string picks one leading icon for img. The checks are separate ifs,
                // but every compared code is different, so at most one matches; for example "1002"
                // sets tab1featuresimg2 and no other check fires. A code outside this chain leaves
                // img unchanged, and func_no must be non-null or the first equals call throws.
                if (list.get(position).func_no.equals("5105")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg3_60));
                }
                if (list.get(position).func_no.equals("5104")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg4_60));
                }
                if (list.get(position).func_no.equals("5102")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg2_60));
                }
                if (list.get(position).func_no.equals("5107")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg11_60));
                }
                if (list.get(position).func_no.equals("5108")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg10_60));
                }
                if (list.get(position).func_no.equals("5109")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg8_60));
                }
                if (list.get(position).func_no.equals("5110")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg5_60));
                }
                if (list.get(position).func_no.equals("5111")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg9_60));
                }
                if (list.get(position).func_no.equals("5113")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg12_60));
                }
                if (list.get(position).func_no.equals("5101")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg1_60));
                }
                if (list.get(position).func_no.equals("5006")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg6_60));
                }
                if (list.get(position).func_no.equals("5106")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg7_60));
                }
                if (list.get(position).func_no.equals("5112")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.merchantinstallationimg13_60));
                }
                //----------------公司设置----------------------------
                if (list.get(position).func_no.equals("5201")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg2_60));
                }
                // Same one-code-one-drawable pattern continues here, still writing only to img and
                // never to img2.
                if (list.get(position).func_no.equals("5202")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg3_60));
                }
                if (list.get(position).func_no.equals("5203")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.companysettingimg4_60));
                }
                //-----------------------系统设置---------------------
                if (list.get(position).func_no.equals("5301")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg1_60));
                }
                if (list.get(position).func_no.equals("5302")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg2_60));
                }
                if (list.get(position).func_no .equals("5303")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.systemsettingsimg3_60));
                }
                //----------------------系统设置意见反馈---------------------------
                if (list.get(position).func_no .equals("5304")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.sysfeedback_60));
                }
                //---------------------系统设置历史版本---------------------------
                if (list.get(position).func_no .equals("5305")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.syshistoricversion_60));
                }
                //---------------------系统设置关于---------------------------
                if (list.get(position).func_no.equals("5306")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.sysabout_60));
                }
                if (list.get(position).func_no .equals("2002")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab2img1));
                }
                if (list.get(position).func_no .equals("2003")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab2img2));
                }
                //---------------- 简单单模块-货品库存---------------------------
                if (list.get(position).func_no.equals("1001")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg1));
                }
                //----------------简单单模块-入库---------------------------------------
                if (list.get(position).func_no.equals("1002")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg2));
                }
                //---------------简单单模块-商品调拨----------------------------------
                if (list.get(position).func_no.equals("1003")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg3));
                }
                if (list.get(position).func_no.equals("2001")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg4));
                }
                if (list.get(position).func_no.equals("2006")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.tab1featuresimg5));
                }
                // These two codes map to the canusefalse60 and ispowerfalse60 drawables instead of
                // a feature icon, and, like the rest, they do not affect the click handling set
                // above.
                if (list.get(position).func_no.equals("9001")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.canusefalse60));
                }
                if (list.get(position).func_no.equals("9002")) {
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.ispowerfalse60));
                }

                break;



        }


    }

    @Override
    public int getItemCount() {
        // Throws if setData has not yet supplied a list.
        return list.size();
    }
    /**
     * Registering replaces any earlier listener; there is only one slot for both row kinds.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Receives the adapter position that was bound to the tapped row, not a data id.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);

    }
    /**
     * Holder for header rows. tv, img2 and ll are looked up after ScreenAdapterTools.loadView runs
     * on the inflated view, and the header layout must contain all three ids, since
     * onBindViewHolder uses each of them.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv;
        public ImageView img2;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv= (TextView) itemView.findViewById(R.id.tv);
            img2= (ImageView) itemView.findViewById(R.id.img2);
            ll= (LinearLayout) itemView.findViewById(R.id.ll);
        }

    }
    /**
     * Holder for content rows. tv1 comes from R.id.tv like the header's tv, img (the leading icon)
     * from R.id.img1, and img2 (the display indicator) from R.id.img2. Here ll is cast to
     * RelativeLayout, unlike the header's LinearLayout, so the cast must match the content layout.
     */
    class MyHolderONE extends RecyclerView.ViewHolder{
        public TextView tv1;
        public RelativeLayout ll;
        public ImageView img,img2;

        public MyHolderONE(View itemView) {

            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView) itemView.findViewById(R.id.tv);
            ll= (RelativeLayout) itemView.findViewById(R.id.ll);
            img= (ImageView) itemView.findViewById(R.id.img1);
            img2= (ImageView) itemView.findViewById(R.id.img2);

        }
    }

}
