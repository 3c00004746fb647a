/*
 * Shows a one-column list of role entries, each row holding a name, a check box and an icon chosen
 * by an index, and passes row taps to a registered listener. The caller supplies the list with
 * setData, which must happen before the RecyclerView asks for getItemCount, because list is read
 * with no null check. onBindViewHolder reads each entry's sort_name, ischoose and intimg.
 * setSelectedPosition rewrites ischoose across the list so that only one entry is marked, then
 * asks for a redraw, and the next bind copies that flag into the check box.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.RegisteredUserInformationRoleSettingData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class RegisteredUserInformationRoleSettingAdapter extends RecyclerView.Adapter {

    Context context;
    List<RegisteredUserInformationRoleSettingData> list;
    private LayoutInflater inflater;
    /**
     * The only view type. getItemViewType returns it for every position, so every row uses the
     * same layout and holder.
     */
    public static final int TYPE_Zeo = 0;

    public RegisteredUserInformationRoleSettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Keeps the caller's list object rather than a copy, so the flag changes made by
     * setSelectedPosition land in the caller's entries. Nothing is notified here, so new rows
     * appear only when a later notify call or attachment makes the view rebind.
     */
    public void setData(List<RegisteredUserInformationRoleSettingData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than TYPE_Zeo, but getItemViewType never produces
        // another value.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.registereduserinformationrolesettingitem, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                // The check box is set in both cases because holders are recycled, and a row left
                // untouched would keep the state of whatever entry it showed before.
                if ((list.get(position).ischoose)) {
                    ((MyHolderZEO) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderZEO) holder).checkBox.setChecked(false);
                }
                // intimg values 0 through 9 select drawables c0001 through c0010 in order, so
                // intimg 3 shows c0004. Any other value sets no drawable, and the image view keeps
                // what it last showed.
                if ((list.get(position).intimg == 0)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0001));
                }
                if ((list.get(position).intimg == 1)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0002));
                }
                if ((list.get(position).intimg == 2)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0003));
                }
                if ((list.get(position).intimg == 3)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0004));
                }
                if ((list.get(position).intimg == 4)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0005));
                }
                if ((list.get(position).intimg == 5)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0006));
                }
                if ((list.get(position).intimg == 6)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0007));
                }
                if ((list.get(position).intimg == 7)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0008));
                }
                if ((list.get(position).intimg == 8)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0009));
                }
                if ((list.get(position).intimg == 9)) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.c0010));
                }
                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is rebuilt on every bind and captures the position it was
                        // bound at. When ButtonUtils.isFastDoubleClick reports a rapid repeat for
                        // this view id, the tap is dropped.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        } else {
                            // The listener field is read at tap time, so setting a new listener
                            // also affects rows that are already bound.
                            if (onItemNextClickListener != null) {
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;


        }
    }

    @Override
    public int getItemCount() {
        // Needs setData to have been called first; list is null until then.
        return list.size();
    }

    //下一个条目的点击事件
    private OnItemNextClickListener onItemNextClickListener;

    //条目点击回调接口
    public interface OnItemNextClickListener {
        void onItemClick(int position);

    }


    /**
     * Each inflated row goes through ScreenAdapterTools.loadView before its four child views are
     * looked up and cached for binding.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public CheckBox checkBox;
        public RelativeLayout ll;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);

        }
    }



    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private int mSelectedPosition;
    /**
     * Marks only the entry at position as chosen and clears the rest. For a list of three and
     * position 1 the flags become false, true, false. A position outside the list clears every
     * flag. The bound check boxes follow after the redraw.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).ischoose = true;
            } else {
                list.get(i).ischoose = false;
            }
            notifyDataSetChanged();
        }


    }
}
