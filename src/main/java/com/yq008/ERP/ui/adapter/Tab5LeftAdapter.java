/*
 * Shows a list of Tab5TopData categories, draws the entry flagged isSelected as highlighted, and
 * forwards each tap to a listener by position. setData hands over the list, and getItemViewType
 * maps each entry to one of two row layouts. onBindViewHolder then fills in the text, icon and
 * selected or plain styling from the entry's fields. setSelectedPosition moves the isSelected flag
 * from the remembered row to a new one and rebinds both, so the flag inside the data list drives
 * the highlight. setData must run before the adapter is attached, because getItemCount reads the
 * list directly.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;
import java.util.List;

public class Tab5LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      /**
       * The caller owns this list, and count, type and bind calls all read it; setData replaces
       * the reference without notifying, so the caller must call a notify method after swapping
       * it.
       */
      List<Tab5TopData> list;
      Context context;
    private LayoutInflater inflater;
    private OnItemNextClickListener onItemNextClickListener;
    /**
     * Index of the row last highlighted through setSelectedPosition; it starts at 0, so the first
     * call clears the flag on item 0.
     */
    private int mSelectedPosition;
    /**
     * Row type codes; getItemViewType produces only TYPE_Tow and TYPE_Five, and onCreateViewHolder
     * builds holders for TYPE_Tow, TYPE_Four and TYPE_Five.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public  static final  int TYPE_Five = 5;
    public Tab5LeftAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }


    public void setData(List<Tab5TopData> mList){

        list=mList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_Zeo:
                break;
            case TYPE_One:
                break;
            case TYPE_Tow:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.towrecyclerview_top,parent,false));
                break;
            case TYPE_Three:
                break;
            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.towrecyclerview_top2,parent,false));
                break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.towrecyclerview_top3,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
          // Any entry whose viewType is not TYPE_Five falls back to the text-only layout; for
          // example, viewType values 0, 1 and 4 all give TYPE_Tow, and only 5 gives the icon
          // layout.
          int type = TYPE_Tow;
          if (list.get(position).viewType==TYPE_Five)
              type =TYPE_Five;
        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switching on getItemViewType keeps the cast in each branch matched to the holder class
        // that onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                break;
            case TYPE_One:
                break;
            case TYPE_Tow:
                ((MyHolderZEO)holder).tv1.setText(list.get(position).sort_name);
                // Selected rows get the drawable background with orange bold text; the else branch
                // must reset all three properties, because a recycled holder may still carry the
                // selected styling from another position.
                if (list.get(position).isSelected){
                    ((MyHolderZEO)holder).view.setBackground(context.getResources().getDrawable(R.drawable.sorthadapterback));
                    ((MyHolderZEO)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderZEO)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((MyHolderZEO)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ButtonUtils.isFastDoubleClick flags for this view id are
                        // dropped. The listener is read at click time, so it may be registered
                        // after rows are bound, and this branch reports the position captured at
                        // bind time.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener!=null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Three:
                break;
            case TYPE_Four:
                break;
            case TYPE_Five:
                ((MyHolderFive)holder).tv1.setText(list.get(position).sort_name);
                // The icon is looked up by the drawable name stored in sort_icon_label.
                SetLocalImg(((MyHolderFive)holder).img,list.get(position).sort_icon_label);
                if (list.get(position).isSelected){
                    ((MyHolderFive)holder).view.setBackground(context.getResources().getDrawable(R.drawable.sorthadapterback));
                    ((MyHolderFive)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderFive)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    ((MyHolderFive)holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderFive)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderFive)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
        }

    }
    /**
     * Resolves a drawable by field name on the generated R.drawable class and applies its id;
     * getInt ignores its argument for a static field. A name with no such field makes getField
     * throw, and the empty catch then leaves the ImageView as it was.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if(field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
            else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.b0001));
            }
        } catch (Exception e) { }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv1;
        public LinearLayout view;
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
        }
    }
    class MyHolderFour extends RecyclerView.ViewHolder{
        public TextView tv1;
        public LinearLayout view;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
        }
    }
    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;
        public ImageView img;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
            img=(ImageView)itemView.findViewById(R.id.img);
            // The whole row is the click target here, and getAdapterPosition is read at click time
            // rather than captured during binding.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener!=null){
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
    //菜单列表监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }
    /**
     * Example: with row 0 highlighted, setSelectedPosition(3) clears item 0 and rebinds it, flags
     * item 3 and rebinds it, then remembers 3. Passing the current index clears and then sets the
     * same flag, so that row stays selected. Both indexes must lie inside the list.
     */
    public void setSelectedPosition(int position) {
        list.get(mSelectedPosition).isSelected =false;
        notifyItemChanged(mSelectedPosition);
        list.get(position).isSelected =true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }
}
